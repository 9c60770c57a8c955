/*
 * Shows one custom bus line: the line's page loads into a JavaScript-enabled pull-to-refresh
 * WebView, while native controls at the bottom handle inviting friends, signing up or cancelling,
 * and applying to be bus manager. The line arrives as a serializable "data" extra. When it is
 * present, the sign-up status is fetched through a signed POST, and the static setters and update
 * methods let other classes push results back into the views. Sign-up, the manager action and the
 * login screen all use request code 1000, and a RESULT_OK for that code re-fetches the status and
 * reloads the page.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.ApiConfig;
import app.ui.AppUtils;
import app.ui.ApplyCountCallback;
import app.ui.CancelApplyClickListener;
import app.ui.CancelResultCallback;
import app.ui.ScreenUtils;
import app.ui.Config;
import app.ui.CustomLineChromeClient;
import app.ui.CustomLinePageClient;
import app.ui.CustomLineProgressCallback;
import app.ui.CustomLineRefreshListener;
import app.ui.ErrorCodeJsonCallback;
import app.ui.FormRequest;
import app.ui.LineDataService;
import app.ui.ShareDialogHelper;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.custombus.model.CustomLineBean;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 进入定制线路的详情的页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class CustomLineDetailActivity extends BaseActivity {
    private View inviteFriendTv; // 邀请好友的控件
    private WebView webView; // 展示HTML相关信息的控件
    private ProgressBar progressBar;
    /**
     * Set in initData from the intent and left null when the extra is missing; the click and
     * refresh paths that read lineId need it set.
     */
    private CustomLineBean lineBean;
    private View signUpLayout; // 我要报名的控件
    private View busManagerLayout; // 我要当车长的控件
    private TextView applyBusManagerTv; // 申请当车长的文本控件
    private ImageView applyManagerImage; // 我要当车长的图片
    private TextView signTv; // 报名信息提示文本
    /**
     * Exposed only through getBottomLayout; nothing in this class changes it after lookup.
     */
    private View bottomLayout;
    /**
     * Only 0 opens the sign-up screen on click; any other value offers cancellation instead. It is
     * written from outside through setSignState.
     */
    private int signState; // 是否报名，0表示未报名，1表示报名

    /**
     * Static accessors expose private views to other classes, which pass the activity in as an
     * argument.
     */
    public static ProgressBar getProgressBar(CustomLineDetailActivity act) {
        return act.progressBar;
    }

    public static View getBottomLayout(CustomLineDetailActivity act) {
        return act.bottomLayout;
    }

    public static WebView getWebView(CustomLineDetailActivity act) {
        return act.webView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, so view lookups made during that call
        // find these views.
        setContentView(R.layout.customline_detail_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        inviteFriendTv = findView(R.id.invotefriend_tv);
        // The pull-to-refresh wrapper hosts the real WebView, which getRefreshableView returns;
        // the refresh listener goes on the wrapper, not the WebView.
        PullToRefreshWebView container = (PullToRefreshWebView) findView(R.id.webview);
        webView = container.getRefreshableView();
        progressBar = (ProgressBar) findView(R.id.progressbar);
        container.setOnRefreshListener(new CustomLineRefreshListener(this,
                container));

        applyManagerImage = (ImageView) findView(R.id.applymanager_imageview);
        signUpLayout = findView(R.id.signup_layout);
        busManagerLayout = findView(R.id.busmanager_layout);
        applyBusManagerTv = (TextView) findView(R.id.applybusmanager_tv);

        signTv = (TextView) findView(R.id.sign_tv);

        bottomLayout = findView(R.id.bottom);
    }

    @Override
    protected final void initListener() {
        inviteFriendTv.setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Progress and page events go to the two clients, each of which is given this activity.
        webView.setWebChromeClient(new CustomLineChromeClient(this));
        webView.setWebViewClient(new CustomLinePageClient(this));
    }

    /**
     * Only stores the value the sign-up click reads; it redraws nothing, and updateSignState
     * handles the views.
     */
    public static void setSignState(CustomLineDetailActivity act,
            int signState) {
        act.signState = signState;
    }

    @Override
    protected final void initData() {
        // Without a "data" extra nothing loads, and the sign-up and manager layouts are not made
        // visible here.
        lineBean = (CustomLineBean) getIntent().getSerializableExtra("data");
        if (lineBean != null) {
            signUpLayout.setVisibility(View.VISIBLE);
            busManagerLayout.setVisibility(View.VISIBLE);
            // The page address joins Config.baseUrlC with the bean's url through
            // AppUtils.buildClientUrl.
            webView.loadUrl(AppUtils.buildClientUrl(Config.baseUrlC,
                    lineBean.url));
            loadSignStatus();
        }
    }

    /**
     * Fetches the sign-up status unless the line's status is 3, in which case no request is made.
     * Each signature key is a name with its value run straight on, so lineId "42" gives
     * "line_id42", and the URL becomes signStatusUrl + "?line_id=42" + the user parameter.
     * ApplyCountCallback wraps the shared LineDataService and the progress callback.
     */
    private void loadSignStatus() {
        if (3 != lineBean.status) {
            String lineId = lineBean.lineId;
            // 认证参数
            String[] keys = new String[] { "line_id" + lineId,
                    MyApplication.appendUserId("user_id") };
            LineDataService dataService = LineDataService.SingletonHolder
                    .getInstance();
            CustomLineProgressCallback callback = new CustomLineProgressCallback(
                    this);
            String url = new StringBuilder(String.valueOf(ApiConfig.signStatusUrl))
                    .append("?line_id=").append(lineId)
                    .append(MyApplication.getUserParam("user_id")).toString();
            FormRequest request = new FormRequest(this);
            FormRequest.postWithSignature(keys, url, new ApplyCountCallback(
                    dataService, callback));
        }
    }

    /**
     * Only applyState 1 counts as applied: the layout is disabled and shows the ok icon and
     * has_apply_manager text. Any other value restores the enabled layout, the plain icon and the
     * apply_manager text.
     */
    public static void updateBusManagerState(CustomLineDetailActivity act,
            int applyState) {
        // 如果已经申请，那么将按钮置为不可用
        act.busManagerLayout.setEnabled(1 != applyState);
        // 更新背景图片
        act.applyManagerImage
                .setBackgroundResource(1 == applyState ? R.drawable.icon_busmanager_ok
                        : R.drawable.icon_busmanager);
        // 如果已经申请，应该显示告诉用户已申请的信息
        act.applyBusManagerTv
                .setText(1 == applyState ? R.string.has_apply_manager
                        : R.string.apply_manager);
    }

    /**
     * With signState 1 the label reads has_sign in white on a gray_3 background; any other value
     * shows signline in rgb(244,89,107) on a transparent background. This only redraws, so the
     * signState field is kept separately through setSignState.
     */
    public static void updateSignState(CustomLineDetailActivity act,
            int signState) {
        // 显示已报名的消息
        act.signTv.setText(1 == signState ? R.string.has_sign
                : R.string.signline);
        // 背景设置为灰色
        act.signUpLayout
                .setBackgroundColor(1 == signState ? act.getColorById(R.color.gray_3): Color.TRANSPARENT);
        act.signTv
                .setTextColor(1 == signState ? Color.WHITE : Color.rgb(244,89,107));
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.invotefriend_tv:
            // 邀请好友的事件
            ShareDialogHelper dialog = new ShareDialogHelper();
            dialog.shareDirect(this, null, getString(R.string.customshare_title),
                    getString(R.string.customshare_content), null, null);
            break;
        case R.id.busmanager_layout:
            // When ScreenUtils.verboseEnabled is false, login opens instead under request code
            // 1000, so a RESULT_OK from it triggers the same refresh as a finished action.
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLoginForResult(this, 1000);
                break;
            }
            // SignUpConfirmActivity is shared: this path passes flag 3, the sign-up path passes
            // flag 0, and LineRelativeFragment passes flags 1 and 2.
            Intent toManager = new Intent(this, SignUpConfirmActivity.class)
                    .putExtra("flag", 3)
                    .putExtra("line_id", lineBean.lineId);
            startActivityForResult(toManager, 1000);
            break;
        case R.id.signup_layout:
            if (!ScreenUtils.verboseEnabled) {
                MyApplication.startLoginForResult(this, 1000);
                break;
            }
            Intent toConfirm;
            // Without a line, this click does nothing.
            if (lineBean != null) {
                if (0 == signState) {
                    toConfirm = new Intent(this, SignUpConfirmActivity.class)
                            .putExtra("flag", 0)
                            .putExtra("line_id", lineBean.lineId);
                    // 点击报名事件
                    startActivityForResult(toConfirm, 1000);
                } else {
                    // 取消报名
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.cancel_apply)
                            .setMessage(R.string.cancel_apply_confirm)
                            .setIcon(android.R.drawable.ic_dialog_alert);
                    // Confirming sits on the negative button labeled R.string.ok and runs
                    // CancelApplyClickListener; the positive button labeled R.string.no has no
                    // listener and just closes the dialog.
                    builder.setNegativeButton(R.string.ok,
                            new CancelApplyClickListener(this)).setPositiveButton(
                            R.string.no, null).show();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Shows the loading state and posts a signed request to lineDetailUrl, keyed and queried the
     * same way as loadSignStatus; ErrorCodeJsonCallback wraps the shared service and a
     * CancelResultCallback. lineBean must be set, or reading lineId throws a NullPointerException.
     */
    public static void refreshLineDetail(CustomLineDetailActivity act) {
        act.setLoading(true);
        String lineId = act.lineBean.lineId;
        // 认证参数
        String[] keys = new String[] { "line_id" + lineId,
                MyApplication.appendUserId("user_id") };
        LineDataService dataService = LineDataService.SingletonHolder
                .getInstance();
        CancelResultCallback callback = new CancelResultCallback(act);
        String url = new StringBuilder(String.valueOf(ApiConfig.lineDetailUrl))
                .append("?line_id=").append(lineId)
                .append(MyApplication.getUserParam("user_id")).toString();
        FormRequest request = new FormRequest(act);
        FormRequest.postWithSignature(keys, url, new ErrorCodeJsonCallback(
                dataService, callback));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result leaves the status and the page as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // 重新获取报名状态并刷新页面
            case 1000:
                // Both the native sign-up status and the web page are refreshed after a sign-up,
                // cancel, manager or login round trip.
                loadSignStatus();
                webView.reload();
                break;

            default:
                break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
