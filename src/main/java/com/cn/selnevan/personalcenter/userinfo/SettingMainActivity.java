/*
 * Shows the app version and the size of the cache directory, toggles the stored "showbusid"
 * preference, and opens the password, help and about screens. It also starts the cache-clearing
 * and version-check tasks, or a logout popup. initView finds the views, initData makes this
 * activity the click listener, and initListener fills in values and measures the cache. The size
 * comes from a recursive walk of the directory and is printed in 1024-based units.
 * refreshCacheSize lets outside code measure again, and deleteRecursively removes a file tree.
 */
package com.cn.selnevan.personalcenter.userinfo;

import app.ui.CheckVersionTask;
import app.ui.ClearCacheTask;
import app.ui.LogoutListener;
import app.ui.LogoutPopupWindow;
import app.ui.SettingHandler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.personalcenter.settings.AboutUs;
import com.cn.selnevan.personalcenter.settings.Help;
import com.cn.selnevan.personalcenter.settings.ModifyPass;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 功能描述:设置主界面类
 * 
 */
public class SettingMainActivity extends BaseActivity {
	private TextView versionTextView, cacheTextView, logoutTextView;
	private ImageView busIdSwitch;
	/**
	 * Fixed path to the app's cache directory, set in initListener before the first size
	 * calculation.
	 */
	private File cacheDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.settings_layout);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initView() {
		versionTextView = (TextView) findView(R.id.nowversion_tv);
		cacheTextView = (TextView) findView(R.id.nowcache_tv);
		logoutTextView = (TextView) findView(R.id.logout_tv);
		busIdSwitch = (ImageView) findView(R.id.showbusid_btn);
	}

	@Override
	protected final void initData() {
		logoutTextView.setOnClickListener(this);
		busIdSwitch.setOnClickListener(this);
		// These five rows share this activity as click listener, and onClick tells them apart by
		// id.
		for (int id : new int[] {R.id.modifypass, R.id.clearcache, R.id.checkversion, R.id.userhelp, R.id.aboutus}) {
			findView(id).setOnClickListener(this);
		}
	}

	@Override
	protected final void initListener() {
		cacheDir = new File("/data/data/com.cn.selnevan/cache/");
		versionTextView.setText("V" + MyApplication.appVersion);
		// The switch shows open when the preference holds any value and closed when it is null, so
		// no stored value means off.
		busIdSwitch.setBackgroundResource(MyApplication.getPreference(this, "showbusid", null) == null ? R.drawable.icon_switch_close
				: R.drawable.icon_switch_open);
		updateCacheSizeText();
	}

	/**
	 * Any failure while measuring is printed, and the previous text stays in place.
	 */
	private void updateCacheSizeText() {
		try {
			cacheTextView.setText(sizeFormat(calculateSize(cacheDir)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void refreshCacheSize(SettingMainActivity act) {
		act.updateCacheSizeText();
	}

	/**
	 * Adds up file sizes and descends into subdirectories. A path that cannot be listed, such as a
	 * missing one, counts as 0.
	 */
	private static long calculateSize(File dir) throws Exception {
		long dirSize = 0;
		File[] fileList = dir.listFiles();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				if (fileList[i].isDirectory()) {
					dirSize = dirSize + calculateSize(fileList[i]);
				} else {
					dirSize = dirSize + getFileSize(fileList[i]);
				}
			}
		}
		return dirSize;
	}

	/**
	 * Uses the largest unit the size reaches and prints two decimals. 512 gives "512.00B", 1536
	 * gives "1.50KB" and 3145728 gives "3.00MB". Exactly 0 gives "0B".
	 */
	private static String sizeFormat(long size) {
		String formatted = null;
		DecimalFormat df = new DecimalFormat("#.00");
		if (0 != size) {
			if (size < 1024) {
				formatted = df.format((double) size) + "B";
			} else if (size < (1024 * 1024)) {
				formatted = df.format((double) size / 1024) + "KB";
			} else if (size < (1024 * 1024 * 1024)) {
				formatted = df.format((double) size / (1024 * 1024)) + "MB";
			} else {
				formatted = df.format((double) size / (1024 * 1024 * 1024)) + "GB";
			}
		} else {
			formatted = "0B";
		}
		return formatted;
	}

	/**
	 * Size comes from FileInputStream.available, which for a freshly opened file is the number of
	 * bytes left to read. A missing file, or one that cannot be opened, counts as 0.
	 */
	private static long getFileSize(File file) {
		long size = 0;
		FileInputStream fis = null;
		try {
			if (file.exists()) {
				try {
					fis = new FileInputStream(file);
					size = fis.available();
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					if (fis != null) {
						fis.close();
					}
				}

			} else {
				size = 0;
			}
			return size;
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
		return size;

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.modifypass:
			startActivity(new Intent(this, ModifyPass.class));
			break;
		case R.id.clearcache:
			// Loading is shown before the task starts. Each task gets an empty string as its only
			// argument.
			showLoading(true);
			new ClearCacheTask(this).execute("");
			break;

		case R.id.checkversion:
			showLoading(true);
			new CheckVersionTask(this).execute("");
			break;
		case R.id.userhelp:
			startActivity(new Intent(this, Help.class));
			break;
		case R.id.aboutus:
			startActivity(new Intent(this, AboutUs.class));
			break;
		case R.id.showbusid_btn:
			// 切换是否显示车辆ID
			String hasshowbusid = MyApplication.getPreference(this, "showbusid", null);
			busIdSwitch.setBackgroundResource(hasshowbusid == null ? R.drawable.icon_switch_open
					: R.drawable.icon_switch_close);
			MyApplication.putPreference(this, "showbusid", hasshowbusid == null ? "1" : null);
			break;
		case R.id.logout_tv:
			LogoutPopupWindow logoutPopupWindow = new LogoutPopupWindow(this, new LogoutListener(this));
			// The popup is shown at the bottom centre of the window holding logoutTextView, with
			// no offset.
			logoutPopupWindow.showAtLocation(logoutTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	/**
	 * Removes children depth-first and deletes a directory only once it is empty. A child that
	 * cannot be deleted therefore keeps all its parents. A null or empty path does nothing.
	 */
	public final void deleteRecursively(String path) throws IOException {
		if (TextUtils.isEmpty(path)) {
			return;
		}

		File file = new File(path);
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0, count = files.length; i < count; i++) {
				deleteRecursively(files[i].getAbsolutePath());
			}
		}
		if (!file.isDirectory()) {
			file.delete();
		} else {
			if (file.listFiles().length == 0) {
				file.delete();
			}
		}
	}

	public static Handler getHandler(SettingMainActivity activity) {
		return activity.handler;
	}

	/**
	 * Created at construction, before onCreate, so getHandler returns it from the start.
	 */
	private Handler handler = new SettingHandler(this);

}
