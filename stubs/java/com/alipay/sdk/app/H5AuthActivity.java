// Stand-in for the Alipay SDK's H5 sign-in activity H5AuthActivity: the same page as the stand-in
// AuthActivity (no Alipay service; the sign-in answers canceled). The tree's listeners and tasks
// call its static steps (a, b, c, d, i) through this name.
package com.alipay.sdk.app;

import com.alipay.sdk.auth.AuthActivity;

public class H5AuthActivity extends AuthActivity {
}
