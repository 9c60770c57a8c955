// Stand-in for the Alipay SDK's holder of its H5 sign-in page (absent from app.ui): AuthThread and
// AuthDialogState reach the activity through it.
package app.ui;

import com.alipay.sdk.app.H5AuthActivity;

final class AuthOwner {
    final H5AuthActivity activity;

    AuthOwner(H5AuthActivity activity) {
        this.activity = activity;
    }
}
