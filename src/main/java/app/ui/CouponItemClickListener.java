package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cn.selnevan.fragment.newmall.model.CouponsDetailActivity;
import com.cn.selnevan.fragment.newmall.model.CouponsFragment;

public final class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final CouponsFragment fragment;
    
    public CouponItemClickListener(CouponsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Position and id are not read, so every row opens the same detail screen.
        Intent intent = new Intent(fragment.getActivity(),
                CouponsDetailActivity.class);
        fragment.startActivity(intent);
    }

}
