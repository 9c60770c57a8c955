/*
 * The deferred step of ExandsLoginTask.connect. When run, it creates a new LoginWebView in the
 * task's context and loads the built login URL into it, with the task passed along to receive the
 * result.
 */
package com.pingan.wifi;

import com.pingan.pinganwificore.connector.exands.LoginWebView;

final class LoginRunnable implements Runnable {

    final ExandsLoginTask owner;

    private final String loginUrl;

    LoginRunnable(final ExandsLoginTask paramExandsLoginTask, final String paramString) {
        owner = paramExandsLoginTask;
        loginUrl = paramString;
    }

    @Override
    public final void run() {
        new LoginWebView(owner.context).loadLoginPage(loginUrl, owner);
    }
}
