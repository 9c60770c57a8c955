// Stand-in for OnekeyShare's theme choice (the look of the share page).
package com.android.onekeyshare.util;

public enum OnekeyShareTheme {
    CLASSIC,
    SKYBLUE
}
