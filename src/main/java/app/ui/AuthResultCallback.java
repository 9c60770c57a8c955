/*
 * Callback receiving user data per sharing platform, one field map for each Platform.
 */
package app.ui;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface AuthResultCallback {
    void onAuthResult(HashMap<Platform, HashMap<String, Object>> users);
}
