/*
 * Shows a full-size ad in a modal dialog. The constructor maps a size string to width and height,
 * scales them by density, and puts an ad web view and a close button in a layout. That layout
 * becomes the content of a title-less dialog that ignores outside touches. load() requests an ad
 * of this size through AdSession, and the callback renders returned markup via onContentReady or
 * reports onAdError. onShow displays the dialog and calls the listener's onStart; onDestroy
 * cancels it if showing.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jd.jdadsdk.BaseAds.AdParamKey;
import com.jd.ui.AdWebView;

import java.util.Map;

public final class AdOverlay extends AdSession {

	private String adSize;
	private int width;
	private int height;

	private Dialog dialog;
	private AdWebView webView;
	private RelativeLayout container;
	ImageButton closeButton;

	public AdOverlay(Activity activity, String posId, String adSize) {
		super(activity, posId);

		AdResources.init(activity.getApplication());

		this.adSize = adSize;
		// Unlisted sizes leave width and height at 0, giving a zero-size web view and dialog
		// content.
		if ("320x480".equals(this.adSize)) {
			width = 320;
			height = 480;
		} else if ("600x500".equals(this.adSize)) {
			width = 600;
			height = 500;
		} else if ("640x960".equals(this.adSize)) {
			width = 640;
			height = 960;
		}

		container = new RelativeLayout(activity);
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		webView = new AdWebView(activity);
		webView.setLayoutParams(new RelativeLayout.LayoutParams(
				(int) (width * DeviceInfo.getDensity(activity)),
				(int) (height * DeviceInfo.getDensity(activity))));

		closeButton = new ImageButton(activity);
		// Example: at density 1.5 the close button is 30 px square with 12 px margins from the top
		// and right.
		RelativeLayout.LayoutParams closeButtonParam = new RelativeLayout.LayoutParams(
				(int) (20 * DeviceInfo.getDensity(activity)),
				(int) (20 * DeviceInfo.getDensity(activity)));
		closeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButtonParam.topMargin = (int) (8 * DeviceInfo.getDensity(activity));
		closeButtonParam.rightMargin = (int) (8 * DeviceInfo.getDensity(activity));
		closeButton.setLayoutParams(closeButtonParam);
		closeButton.setBackgroundDrawable(AdResources.loadAsset(
				activity, "jd_banner_close.png"));

		container.addView(webView);
		container.addView(closeButton);

		dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog);
		// The dialog stays open on outside taps, so it closes only through code or the dialog's
		// own cancel handling.
		dialog.setCanceledOnTouchOutside(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Dialog content gets the same pixel size as the web view; for example, 640x960 at density
		// 2.0 gives 1280 by 1920 px.
		dialog.addContentView(container, new ViewGroup.LayoutParams(
				(int) (width * DeviceInfo.getDensity(activity)),
				(int) (height * DeviceInfo.getDensity(activity))));
		
		if (webView != null) {
			webView.callback = new ButtonStateListener(this);
		}
	}

	@Override
	protected final Map buildParams() {
		Map params = super.buildParams();
		params.put(AdParamKey.AdWidth, String.valueOf(width));
		params.put(AdParamKey.AdHeight, String.valueOf(height));

		return params;
	}

	public final void load() {
		this.loadAd("http://adx.example/adx/sdk", buildParams());
	}

	@Override
	public final void onShow() {
		if (dialog != null) {
			dialog.show();
			
			if (listener != null) {
				listener.onStart();
			}
		}
	}

	
	@Override
	public final void onDestroy() {
		if (dialog.isShowing())
			dialog.cancel();
	}

	@Override
	protected final void onContentReady(AdMarkup markup) {
		super.onContentReady(markup);

		// A null base URL leaves relative links in the markup with no page base.
		webView.loadDataWithBaseURL(null, markup.markup, "text/html", "UTF-8", null);
		
		// Loaded content is reported through onStop and errors through onPause, as in the banner.
		if (listener != null) {
			listener.onStop();
		}
	}
	
	@Override
	protected final void onAdError(int errorCode, String error) {
		super.onAdError(errorCode, error);
		
		if (listener != null) {
			listener.onPause();
		}
	}
}
