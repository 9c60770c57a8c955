/*
 * Runs H5AuthActivity.a on a separate thread with the owner's activity.
 */
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

final class AuthThread extends Thread {

    final AuthOwner owner;

    AuthThread(AuthOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The activity is read when the thread runs, not at construction.
        H5AuthActivity.a(owner.activity);
    }

}
