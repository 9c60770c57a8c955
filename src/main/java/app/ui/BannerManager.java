package app.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.selnevan.R;
import com.cn.selnevan.adapter.ViewPagerAdapter;
import com.cn.selnevan.fragment.mall.ProductDetailWap;
import com.cn.selnevan.fragment.mall.bean.ProductBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The mall's head banner: one page per ad (its picture), a dot per page, and a tap opens the
 * ad's product (title is the goods id, category its page address).
 */
public final class BannerManager {
    final Context context;

    public BannerManager(Context context) {
        this.context = context;
    }

    public void showAds(List<ProductBean> ads, ViewPager viewPager, LinearLayout dotLayout) {
        if (ads == null || ads.isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<View>();
        dotLayout.removeAllViews();
        for (int i = 0; i < ads.size(); i++) {
            final ProductBean ad = ads.get(i);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(ad.description, image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, ProductDetailWap.class)
                            .putExtra("id", ad.title).putExtra("RedirectUrl", ad.category));
                }
            });
            views.add(image);
            if (ads.size() > 1) {
                ImageView dot = new ImageView(context);
                dot.setBackgroundResource(i == 0 ? R.drawable.dot_bigselected : R.drawable.dot_normal);
                dotLayout.addView(dot);
            }
        }
        viewPager.setAdapter(new ViewPagerAdapter(views));
    }
}
