/*
 * Opens the profile screen of the contact whose avatar was tapped in the conversation list.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.privateletter.PrivateLetterModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 打开用户个人信息点击监听器
 */
final class ProfileOpenListener implements View.OnClickListener {
    private final PrivateLetterModel model;
    final PrivateLetterAdapter adapter;

    ProfileOpenListener(PrivateLetterAdapter adapter, PrivateLetterModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Bundle bundle = new Bundle();
        // content holds the to_uid value from the parser. Unlike in ChatOpenListener, the id is
        // passed without URL-encoding, placed in a Bundle under current_userid.
        bundle.putString("current_userid", this.model.content);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this.adapter.context, personal_main_activity.class);
        this.adapter.context.startActivity(intent);
    }
}
