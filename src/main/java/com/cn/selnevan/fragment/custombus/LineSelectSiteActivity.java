/*
 * Hosts a selection web page for a line and turns the user's choice into a bus order. The page
 * address comes from the "url" extra and loads in onResume, so it reloads each time the activity
 * returns to the front. The static methods take the activity as an argument. showConfirmDialog
 * shows a PayTicketDialog for the chosen step and number. submitSelection sends the order through
 * a reused OrderRequester. showConfirmAlert shows a prompt that can only be closed with its
 * button.
 */
package com.cn.selnevan.fragment.custombus;

import app.ui.AppUtils;
import app.ui.Config;
import app.ui.LineSelectBackClickListener;
import app.ui.LineSelectChromeClient;
import app.ui.LineSelectDialogCallback;
import app.ui.LineSelectRefreshListener;
import app.ui.LineSelectSiteClickListener;
import app.ui.LineSelectWebClient;
import app.ui.OrderRequester;
import app.ui.PayTicketDialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;
import java.util.Map;

public class LineSelectSiteActivity extends BaseActivity {
    private PullToRefreshWebView webContainer; // webview的容器
    private WebView webView; // 展示HTML相关信息
    private ProgressBar progressBar; // 进度条
    private String url;
    private PayTicketDialog dialog; // 提交预订的信息对话框
    /**
     * Created on the first submit and reused for later ones.
     */
    private OrderRequester submitter;

    public static PullToRefreshWebView getWebContainer(LineSelectSiteActivity act) {
        return act.webContainer;
    }

    public static WebView getWebView(LineSelectSiteActivity act) {
        return act.webView;
    }

    public static ProgressBar getProgressBar(LineSelectSiteActivity act) {
        return act.progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.selectsite_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initView() {
        webContainer = (PullToRefreshWebView) findView(R.id.webview);
        webView = webContainer.getRefreshableView();
        progressBar = (ProgressBar) findView(R.id.progressbar);
    }

    /**
     * Enables JavaScript and attaches the selection clients to the inner WebView; the refresh
     * listener goes on the container.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected final void initListener() {
        webContainer.setOnRefreshListener(new LineSelectRefreshListener(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new LineSelectChromeClient(this));
        webView.setWebViewClient(new LineSelectWebClient(this));
    }

    @Override
    protected final void initData() {
        // Only stores the extra; loading waits for onResume.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume rather than once, so returning from another screen shows a fresh
        // page; the uid user parameter is added after the type-tagged URL.
        webView.loadUrl(AppUtils.addTypeParam(Config.baseUrlC,url) + MyApplication.getUserParam("uid"));
    }

    public static void showConfirmDialog(LineSelectSiteActivity act,
            String lineId, String step, String number) {
        // The previous dialog goes to dismissDialog before the field is overwritten, so the old
        // reference is not dropped while it may still be showing.
        act.dismissDialog(act.dialog);
        act.dialog= new PayTicketDialog(act, 
                number, new LineSelectSiteClickListener(act, lineId, step,
                        number));
        act.dialog.show();
    }

    public static void submitSelection(LineSelectSiteActivity act,
            String lineId, String step, String number) {
        if (act.submitter == null)
            act.submitter = new OrderRequester(act);
        Map<String, String> params = new HashMap<String, String>();
        params.put("line_id", lineId);
        params.put("step", step);
        params.put("number", number);
        // The mid parameter carries the phone held in MyApplication.userCenter, next to the line,
        // step and number chosen on the page.
        params.put("mid", MyApplication.userCenter.phone);
        act.submitter.requestBusOrder(params, new LineSelectDialogCallback(act));
    }

    public static void showConfirmAlert(LineSelectSiteActivity act) {
        AlertDialog.Builder builder = new AlertDialog.Builder(act);
        builder.setTitle(R.string.prompt)
                .setMessage(R.string.confrim_select)
                .setIcon(android.R.drawable.ic_dialog_info);
        // The alert is not cancelable and has only a button labeled R.string.ok, so the way out is
        // to press it, which runs LineSelectBackClickListener.
        builder.setCancelable(false);
        builder.setNegativeButton(R.string.ok, new LineSelectBackClickListener(
                act)).show();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
