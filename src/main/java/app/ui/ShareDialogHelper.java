/*
 * Entry points that start a share. shareAfterPrepare and shareAsync show a ready_share progress
 * dialog and run PrepareShareTask with it. shareWithCachedImage keeps its dialog in the dialog
 * field, downloads the image through ShareImageLoader, and lets ShareImageCallback close the
 * dialog and build a ShareSender. shareDirect builds a ShareSender at once. The progressDialog
 * field is replaced or closed by the ShareProgressListener and ShareContextProgressListener
 * instances.
 */
package app.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

/** 分享弹出界面 */
 public final class ShareDialogHelper {
	Dialog dialog;
	Context context;
	ProgressDialog progressDialog;
	
	public ShareDialogHelper(Context context){
		this.context = context;
	}
	
	public ShareDialogHelper() {
	}

	public final void shareAfterPrepare(Context paramContext,
			String paramString1, String paramString2, String paramString3,
			String paramString4) {
		Dialog localDialog = showProgressDialog(paramContext,
				paramContext.getString(R.string.ready_share));
		// The four strings fill the same slots as shareAsync's title, content, image path and
		// target URL.
		PrepareShareTask prepareTask = new PrepareShareTask(this,paramContext, paramString1, localDialog, paramString2,
				paramString3, paramString4);
		String[] params = new String[] { "" };
		// When PrepareShareTask is an AsyncTask it is started through the NBS instrumentation;
		// otherwise its execute is called directly. Either way it gets a single empty-string
		// parameter.
		if (!(prepareTask instanceof AsyncTask)) {
			prepareTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) prepareTask, params);
		}
	}
	

	 public final void shareWithCachedImage(String imgUrl,String title,String content,String url){
		   // Reads this.context, so this needs the context constructor; with the no-argument
		   // constructor that field is null.
		   dialog = showProgressDialog(this.context, this.context.getString(R.string.ready_share));
		   ShareImageLoader.InstanceHolder.getInstance().downloadImage(context, AppPaths.tempDir, imgUrl, new ShareImageCallback(this, imgUrl, title, content, url));
	   }
	    
	    
	    /**
	     * 使用异步任务来分享
	     */
	    public final void shareAsync(Context context,String title,String content,String imgPath,String targeturl){
	    	Dialog dialog = showProgressDialog(context, context.getString(R.string.ready_share));
	    	PrepareShareTask asyncTask = new PrepareShareTask(this, context, title, dialog, content, imgPath, targeturl);
	    	String[] params = new String [] {""};
	    	if (!(asyncTask instanceof AsyncTask)) {
	    		asyncTask.execute(params);
	    	} else {
	    		NBSAsyncTaskInstrumentation.execute((AsyncTask) asyncTask, params);
	    	}
	    }
	    
	    
	    /**
	     * 直接进行分享
	     * 
	     * @param context
	     * @param imgPath  图片路径
	     * @param title 标题
	     * @param content  文本内容
	     * @param targeturl 分享链接
	     * @param imgUrl 图片链接
	     */
	    public final void shareDirect(Context context, String imgPath, String title, String content, String targeturl, String imgUrl )
	    {
	     new ShareSender(context, title, content, imgPath, targeturl,imgUrl,new ShareContextProgressListener(this, context),null);
	    }

    

	/**
	 * 显示进度对话框
	 * 
	 * @param context
	 * @param message
	 * @return
	 */
	private static Dialog showProgressDialog(final Context context, String message) {
		ProgressDialog dialog = ProgressDialog.show(context,
				null, message);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 对话框处理
	 * 
	 * @param dialog
	 */
	protected static void dismissDialog(Dialog dialog) {
		// Null-safe; cancel also dismisses the dialog.
		if (dialog != null) {
			dialog.cancel();
		}
	}

}
