/*
 * Builds a fixed-size banner ad view. The constructor maps the size string to width and height in
 * density-independent units and scales them by screen density. It then stacks an ad web view under
 * a small close button inside a wrap-content layout. load() sends the base request parameters plus
 * this size through AdSession, and the callback either renders markup in onContentReady or reports
 * onAdError. onShow re-applies the showClose flag each time, so disableCloseButton takes effect at
 * the next show.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.jd.jdadsdk.BaseAds.AdParamKey;
import com.jd.ui.AdWebView;

import java.util.Map;

public final class AdContainer extends AdSession {

	boolean showClose = true;
	private String adSize;
	private AdWebView webView;
	private RelativeLayout container;
	private ImageButton closeButton;
	int width;
	int height;

	public AdContainer(Activity activity, String posId, String adSize) {
		super(activity, posId);

		AdResources.init(activity.getApplication());

		this.adSize = adSize;
		// Any size string not listed here leaves width and height at 0, so the web view gets zero
		// size and the request reports a 0x0 ad.
		if ("320x48".equals(this.adSize)) {
			width = 320;
			height = 48;
		} else if ("320x50".equals(this.adSize)) {
			width = 320;
			height = 50;
		} else if ("480x75".equals(this.adSize)) {
			width = 480;
			height = 75;
		} else if ("640x100".equals(this.adSize)) {
			width = 640;
			height = 100;
		}

		// Example: size 320x50 at density 2.0 gives a 640 by 100 pixel web view; the int cast
		// drops fractional pixels.
		int _width = (int) (width * DeviceInfo.getDensity(activity));
		int _height = (int) (height * DeviceInfo.getDensity(activity));

		container = new RelativeLayout(activity);
		container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		webView = new AdWebView(activity);
		webView.setLayoutParams(new RelativeLayout.LayoutParams(_width, _height));

		closeButton = new ImageButton(activity);
		closeButton.setBackgroundDrawable(AdResources.loadAsset(
				activity, "jd_banner_close.png"));

		// At density 1.5 the close button is 18 px square, placed 7 px from the top and right
		// edges.
		int closeRadius = (int) (12 * DeviceInfo.getDensity(activity));
		RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(
				closeRadius, closeRadius);
		clp.topMargin = (int) (5 * DeviceInfo.getDensity(activity));
		clp.rightMargin = (int) (5 * DeviceInfo.getDensity(activity));
		clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeButton.setLayoutParams(clp);

		// Hidden until onShow, so the button cannot be tapped before content is shown.
		this.closeButton.setVisibility(View.INVISIBLE);
		this.closeButton.setOnClickListener(new RetryClickListener2(this));

		// Index 0 puts the web view at the bottom of the z-order, so the close button at index 1
		// draws over its top-right corner.
		container.addView(webView, 0);
		container.addView(closeButton, 1);

		if (webView != null) {
			webView.callback = new ViewStateListener(this);
		}
	}

	public final void disableCloseButton() {
		showClose = false;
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

	public final View getContainer() {
		return this.container;
	}

	@Override
	protected final void onShow() {
		// Setting visibility in both branches means a disableCloseButton call made after an
		// earlier show still hides the button at the next show.
		if (showClose) {
			this.closeButton.setVisibility(View.VISIBLE);
		} else {
			this.closeButton.setVisibility(View.INVISIBLE);
		}

		if (container != null)
			container.setVisibility(View.VISIBLE);
		
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected final void onDestroy() {
		// After this, container is null, so getContainer returns null and a later onShow skips it;
		// the null check lets repeated destroy calls pass.
		if (container != null) {
			container.removeAllViews();
			container.destroyDrawingCache();
			container = null;
		}
	}

	@Override
	protected final void onContentReady(AdMarkup markup) {
		super.onContentReady(markup);
		new StringBuilder("tag html:").append(markup.markup);
		// A null base URL leaves relative links in the markup with no page base to resolve
		// against.
		webView.loadDataWithBaseURL(null, markup.markup, "text/html", "UTF-8", null);
		// Listeners learn of loaded content through onStop and of load errors through onPause.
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
