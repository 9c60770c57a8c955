/*
 * Builds a simple in-app browser screen as a vertical layout: a toolbar row of fixed height across
 * the top, and a web view that fills the rest. The toolbar holds back, forward, update and close
 * icons and a single-line title. Every size and margin is a density-independent value multiplied
 * by the density from DeviceInfo. The constructor only creates and places views and attaches no
 * listeners; the package-private fields expose the views so that other code can swap icons and
 * drive the page.
 */
package com.jd.jdadsdk;

import app.ui.AdResources;
import app.ui.DeviceInfo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.ui.AdWebView;

public class BrowserView extends LinearLayout {

  /**
   * Declared as WebView but always holds an AdWebView, which the constructor creates.
   */
  WebView webView;
  /**
   * Each active/inactive pair sits at the same spot with the same layout params, so which one
   * shows depends on visibility and on the order of addView.
   */
  ImageView backActiveIcon, forwardActiveIcon;
  ImageView backInactiveIcon, forwardInactiveIcon;
  ImageView updateActiveIcon, updateInactiveIcon, closeIcon;
  TextView titleView;
  private RelativeLayout toolbar;
  /**
   * Kept so that every child view is created with the same Context that was passed in.
   */
  private Context context;

  public BrowserView(final Context context) {
    this(context, null);
  }

  public BrowserView(final Context context, AttributeSet attrs) {
    super(context, attrs);
		this.context = context;
    setOrientation(VERTICAL);
    setBackgroundColor(Color.WHITE);

    // Scales the dp values below to pixels, for example at density 2.0 the toolbar is 80 px high
    // and each icon is 46 px square.
    float density = DeviceInfo.getDensity(this.context);

    toolbar = new RelativeLayout(this.context);
    toolbar.setBackgroundColor(0xFFEBEBEB);
    LinearLayout.LayoutParams toolbarLayoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density));
    toolbar.setLayoutParams(toolbarLayoutParams);
    addView(toolbar);

    // Side length of every square icon; the back icon's height recomputes the same value.
    int assetSize = (int) (23 * density);
    backInactiveIcon = new ImageView(this.context);
    RelativeLayout.LayoutParams backImageLayoutParams =
        new RelativeLayout.LayoutParams(assetSize, (int) (23 * density));
    backImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    backImageLayoutParams.leftMargin = (int) (10 * density);
    backInactiveIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_back_inactive.png"));
    backInactiveIcon.setLayoutParams(backImageLayoutParams);
    // The inactive back icon starts hidden, and the active one is added after it, so the active
    // icon draws on top.
    backInactiveIcon.setVisibility(View.INVISIBLE);
    toolbar.addView(backInactiveIcon);

    backActiveIcon = new ImageView(this.context);
    // Shares one LayoutParams instance with backInactiveIcon, so changing a margin on one moves
    // both.
    backActiveIcon.setLayoutParams(backImageLayoutParams);
    backActiveIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_back_active.png"));
    toolbar.addView(backActiveIcon);

    forwardInactiveIcon = new ImageView(this.context);
    RelativeLayout.LayoutParams fowardImageLayoutParams =
        new RelativeLayout.LayoutParams(assetSize, assetSize);
    fowardImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // 43 = 10 margin + 23 back icon + 10 gap, which places forward just right of back.
    fowardImageLayoutParams.leftMargin = (int) (43 * density);
    forwardInactiveIcon.setLayoutParams(fowardImageLayoutParams);
    forwardInactiveIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_forward_inactive.png"));
    toolbar.addView(forwardInactiveIcon);

    forwardActiveIcon = new ImageView(this.context);
    // forwardInactiveIcon is not hidden, but this view shares its params and is added later, so it
    // covers it.
    forwardActiveIcon.setLayoutParams(fowardImageLayoutParams);
    forwardActiveIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_forward_active.png"));
    toolbar.addView(forwardActiveIcon);

    closeIcon = new ImageView(this.context);
    RelativeLayout.LayoutParams closeImageLayoutParams =
        new RelativeLayout.LayoutParams(assetSize, assetSize);
    closeImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // Anchors close to the right edge, mirroring back on the left.
    closeImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    closeImageLayoutParams.rightMargin = (int) (10 * density);
    closeIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_close.png"));
    closeIcon.setLayoutParams(closeImageLayoutParams);
    toolbar.addView(closeIcon);

    updateActiveIcon = new ImageView(this.context);
    RelativeLayout.LayoutParams updateImageLayoutParams =
        new RelativeLayout.LayoutParams(assetSize, assetSize);
    updateImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    updateImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    // Same 43 dp spacing from the right, so update sits just left of close.
    updateImageLayoutParams.rightMargin = (int) (43 * density);
    updateActiveIcon.setLayoutParams(updateImageLayoutParams);
    updateActiveIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_update_active.png"));
    toolbar.addView(updateActiveIcon);

    updateInactiveIcon = new ImageView(this.context);
    updateInactiveIcon.setLayoutParams(updateImageLayoutParams);
    updateInactiveIcon.setBackgroundDrawable(AdResources.loadAsset(this.context, "jd_browser_update_inactive.png"));
    // Added after updateActiveIcon at the same spot, so at this point the inactive icon draws over
    // the active one.
    toolbar.addView(updateInactiveIcon);

    titleView = new TextView(this.context);
    RelativeLayout.LayoutParams titleLayoutParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // 76 = 43 + 23 + 10 clears the two icons on each side, for example 152 px per side at density
    // 2.0.
    titleLayoutParams.leftMargin = (int) (76 * density);
    titleLayoutParams.rightMargin = (int) (76 * density);
    titleView.setTextColor(0xFF777777);
    titleView.setLayoutParams(titleLayoutParams);
    // Keeps the title on one line inside the fixed-height toolbar.
    titleView.setSingleLine();
    toolbar.addView(titleView);

    webView = new AdWebView(this.context);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
    webView.setLayoutParams(layoutParams);
    addView(webView);
  }
}
