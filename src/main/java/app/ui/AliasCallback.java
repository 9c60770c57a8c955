/*
 * Receives the result of the JPush alias registration made after login, and only prints the
 * returned alias to standard output.
 */
package app.ui;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * 回调：推送别名
 */
final class AliasCallback implements TagAliasCallback {
    final LoginSuccessCallback parent;

    AliasCallback(LoginSuccessCallback parent) {
        this.parent = parent;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        System.out.println("gotResult:" + alias);
    }
}
