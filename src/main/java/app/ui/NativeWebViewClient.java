package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cn.selnevan.fragment.natives.NativeFragment;
import com.cn.selnevan.fragment.natives.RentalActivity;
import com.cn.selnevan.fragment.natives.SecondaryActivity;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public final class NativeWebViewClient extends WebViewClient {
	public NativeWebViewClient(NativeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (StringUtils.isValid(url)) {
            String PREFIX = "trade-service://";
            if (url.startsWith(PREFIX)) {
                url = url.substring(PREFIX.length());
                try {
                    JSONObject json = NBSJSONObjectInstrumentation.init(url);
                    // Types other than 0 and 1 match no case and open nothing.
                    switch (StringUtils.getInt(json, "type")) {
                    case 0: {
                        // Type 0 opens the secondary category screen and passes category_id as an
                        // extra.
                        String category_id = StringUtils.getUrl(json, "category_id");
                        Intent intent = new Intent(this.fragment.getActivity(), SecondaryActivity.class)
                                .putExtra("category_id", category_id);
                        this.fragment.startActivity(intent);
                    }
                        break;
                    case 1: {
                        FragmentActivity activity = this.fragment.getActivity();
                        Intent intent = new Intent(activity, RentalActivity.class);
                        if (json.has("direction")) {
                            String direction = StringUtils.getUrl(json, "direction");
                            intent.putExtra("direction", direction);
                        }

                        // Only the first key found, checked in the order district_id, origin,
                        // rooms, rent_type, decoration, is forwarded; direction above is added on
                        // its own regardless.
                        if (json.has("district_id")) {
                            String district_id = StringUtils.getUrl(json, "district_id");
                            intent.putExtra("district_id", district_id);
                        } else if (json.has("origin")) {
                            String origin = StringUtils.getUrl(json, "origin");
                            intent.putExtra("origin", origin);
                        } else if (json.has("rooms")) {
                            String rooms = StringUtils.getUrl(json, "rooms");
                            intent.putExtra("rooms", rooms);
                        } else if (json.has("rent_type")) {
                            String rent_type = StringUtils.getUrl(json, "rent_type");
                            intent.putExtra("rent_type", rent_type);
                        } else if (json.has("decoration")) {
                            String price = StringUtils.getUrl(json, "decoration");
                            intent.putExtra("decoration", price);
                        }
                        this.fragment.startActivity(intent);
                    }
                        break;
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failed lookup is only logged, and the URL still counts
                    // as handled.
                    e.printStackTrace();
                }
            }
        }
        // Returning true for every URL means the web view never navigates by itself, so links that
        // are not trade-service commands are dropped.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        NativeFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Finishing a page clears the fragment's loading flag and hides the bar that onPageStarted
        // made visible.
        this.fragment.setLoading(false);
        NativeFragment.getProgressBar(fragment).setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    final NativeFragment fragment;
}
