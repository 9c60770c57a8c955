/*
 * Carries a share's title, content, target URL and remote image URL across an image download.
 */
package app.ui;

final class ShareImageCallback implements ShareImageLoader.DownloadCallback {
	final ShareDialogHelper shareDialogHelp;
	private final String imgUrl;
	private final String title;
	private final String content;
	private final String url;
	
	ShareImageCallback(ShareDialogHelper paramShareDialogHelper, String paramString1, String paramString2, String paramString3, String paramString4) {
		this.shareDialogHelp = paramShareDialogHelper;
		this.imgUrl = paramString1;
		this.title = paramString2;
		this.content = paramString3;
		this.url = paramString4;
	}
	
	@Override
	public final void onDownloaded(String localImgPath) {
		ShareDialogHelper.dismissDialog(this.shareDialogHelp.dialog);
		new ShareSender(this.shareDialogHelp.context, this.title, this.content, localImgPath, this.url, this.imgUrl, new ShareProgressListener(this.shareDialogHelp), null);
	}
}
