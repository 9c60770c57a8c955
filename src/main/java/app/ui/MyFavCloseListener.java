package app.ui;

import android.view.View;

import com.cn.selnevan.personalcenter.MyFav;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

//收藏界面 关闭按钮
public final class MyFavCloseListener implements View.OnClickListener {

    final MyFav fav;

    public MyFavCloseListener(MyFav fav) {
        this.fav = fav;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Finishes the whole favorites activity, not just this view.
        fav.finish();
    }
}
