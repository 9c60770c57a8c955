package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The share page (platform list and edit page) that ShareSender loads by class name for its
 * theme; subclasses draw the page. The share itself goes back through the theme callback.
 */
abstract class GuideHost {

    interface ThemeShareCallback {
        void doShare(HashMap<Platform, HashMap<String, Object>> shareData);
    }

    interface AuthCallback {
        void onAuthResult(HashMap<String, Object> result);
    }

    HashMap<String, Object> shareParamsMap;
    boolean silent;
    ArrayList<Object> customerLogos;
    HashMap<String, String> hiddenPlatforms;
    AuthCallback authCallback;
    boolean dialogMode;
    View backgroundView;
    View.OnClickListener onShareButtonClickListener;
    ThemeShareCallback themeShareCallback;

    void setDialogMode(boolean dialogMode) {
        this.dialogMode = dialogMode;
    }

    void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    void setOnShareButtonClickListener(View.OnClickListener listener) {
        this.onShareButtonClickListener = listener;
    }

    void setThemeShareCallback(ThemeShareCallback callback) {
        this.themeShareCallback = callback;
    }

    abstract void showEditPage(Context context, ArrayList<Platform> platforms);

    abstract void show(Context context, Intent intent);
}
