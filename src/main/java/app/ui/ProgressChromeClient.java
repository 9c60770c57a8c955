/*
 * Chrome client for AdWebContainer that asks the user before granting geolocation and drives the
 * container's progress bar from page load progress. It fully overrides the parent's grant-all
 * behaviour and shares only the container's progressBar field.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

final class ProgressChromeClient extends PermissiveChromeClient {
    final AdWebContainer container;

    ProgressChromeClient(AdWebContainer container) {
        this.container = container;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        try {
            new AlertDialog.Builder(container.getContext())
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (container.progressBar != null) {
            if (newProgress == 100) {
                container.progressBar.setVisibility(View.GONE);
            } else {
                if (container.progressBar.getVisibility() == View.GONE) {
                    container.progressBar.setVisibility(View.VISIBLE);
                }
                container.progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }
}
