/*
 * Click listener for the favourites screen's close button: it records the click with
 * NBSEventTrace, then finishes MyFavActivity.
 */
package app.ui;

import android.view.View;

import com.cn.selnevan.fragment.user.MyFavActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//收藏界面 关闭按钮
public final class MyFavCloseListener implements View.OnClickListener {

    final MyFavActivity fav;

    public MyFavCloseListener(MyFavActivity fav) {
        this.fav = fav;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fav.finish();
    }
}
