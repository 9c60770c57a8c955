/*
 * Builds the ad page layout: a vertical LinearLayout with a thin horizontal progress bar above an
 * AdWebView2 that fills the rest. The container hands itself to a ProgressChromeClient, which
 * reads the package-private progressBar field to show, advance and hide the bar as pages load.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public final class AdWebContainer extends LinearLayout {
    ProgressBar progressBar;
    public AdWebView2 webView;
    private Context context;

    public AdWebContainer(Context context2) {
        super(context2);

        this.context = context2;
        setOrientation(VERTICAL);

        progressBar = new ProgressBar(this.context, null, android.R.attr.progressBarStyleHorizontal);  
        // The height of 5 is in pixels, because LayoutParams takes raw pixel sizes.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 5);
        progressBar.setLayoutParams(layoutParams);

        // A solid color wrapped in a left-gravity horizontal ClipDrawable fills from the left in
        // proportion to progress, because the bar sets the drawable's level.
        ClipDrawable d = new ClipDrawable(new ColorDrawable(Color.parseColor("#ee2f10")),  
                Gravity.LEFT, ClipDrawable.HORIZONTAL);  
        progressBar.setProgressDrawable(d);  
        
        this.addView(progressBar);

        webView = new AdWebView2(this.context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.addView(webView);
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Exceptions thrown while detaching are printed and dropped so they cannot crash teardown.
        try {
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
