package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.station.WaitPeopleActivity;
import com.cn.selnevan.fragment.station.fragment.ShopsFragment;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.WaitPeopleBean;
import com.cn.selnevan.view.segmentcontrol.SegmentControl;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Random;

/**
 * The lower panel of the station screen: the people waiting at the station (refreshed every 10 s
 * while shown) and the shops / street-view pages under a segment control. Also holds the default
 * avatars shown for users without a picture.
 */
public final class AvatarResources {
    /** The 20 default avatars. */
    public static final int[] defaultAvatars = {R.drawable.avator_0, R.drawable.avator_1, R.drawable.avator_2,
            R.drawable.avator_3, R.drawable.avator_4, R.drawable.avator_5, R.drawable.avator_6, R.drawable.avator_7,
            R.drawable.avator_8, R.drawable.avator_9, R.drawable.avator_10, R.drawable.avator_11, R.drawable.avator_12,
            R.drawable.avator_13, R.drawable.avator_14, R.drawable.avator_15, R.drawable.avator_16,
            R.drawable.avator_17, R.drawable.avator_18, R.drawable.avator_19};

    /** The people waiting at the station last shown, read by WaitPeopleActivity. */
    public static List<WaitPeopleBean> waitPeopleList;

    /** How many waiting people the panel shows before "more". */
    private static final int SHOWN_PEOPLE = 6;

    public final BusStationBean station;
    public TextView waitNumText;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayImageOptions displayOptions;
    public FragmentManager fragmentManager;
    public Resources resources;
    public Context context;
    public Handler handler;
    public SegmentControl segmentControl;
    public LinearLayout passPeople;
    public LinearLayout passPeopleLayout;
    public LinearLayout togetherWaitLayout;
    public LinearLayout passPeopleLine;
    public View view1;
    public Fragment currentFragment;
    public ShopsFragment shopsFragment;

    /** Asks the server again for the people waiting here. */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            requestWaitPeople();
        }
    };

    /** Opens the full list of waiting people. */
    public final View.OnClickListener showMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            context.startActivity(new Intent(context, WaitPeopleActivity.class).putExtra("stationId", station.address2));
        }
    };

    public AvatarResources(BusStationBean station) {
        this.station = station;
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }

    void requestWaitPeople() {
        new FormRequest().getSigned(new String[] {"st_id" + station.address2},
                ApiUrls.waitPeopleUrl + "?st_id=" + station.address2, new WaitDataCallback(this));
    }

    /** Shows the count and the first avatars of the waiting people. */
    void showWaitPeople(List<WaitPeopleBean> list) {
        waitPeopleList = list;
        int count = list == null ? 0 : list.size();
        waitNumText.setText(String.valueOf(count));
        passPeople.removeAllViews();
        int size = AppUtils.dipToPx(context, 36.0F);
        for (int i = 0; i < count && i < SHOWN_PEOPLE; i++) {
            WaitPeopleBean people = list.get(i);
            ImageView avatar = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = AppUtils.dipToPx(context, 5.0F);
            avatar.setLayoutParams(params);
            avatar.setBackgroundResource(people.avatarResId == 0 ? defaultAvatars[new Random().nextInt(20)] : people.avatarResId);
            passPeople.addView(avatar);
        }
        int visibility = count == 0 ? View.GONE : View.VISIBLE;
        passPeopleLayout.setVisibility(visibility);
        passPeopleLine.setVisibility(visibility);
    }

    /** Shows page index of the segment control: 0 the shops, 1 the street views. */
    void showPage(int index) {
        Fragment page;
        if (index == 0) {
            if (shopsFragment == null) {
                shopsFragment = new ShopsFragment();
                shopsFragment.longitude = station.longitude;
                shopsFragment.latitude = station.latitude;
                shopsFragment.keyword = station.address2;
            }
            page = shopsFragment;
        } else {
            page = new com.cn.selnevan.fragment.station.fragment.StreetViewFragment(station.address2,
                    station.latitude, station.longitude);
        }
        currentFragment = page;
        fragmentManager.beginTransaction().replace(R.id.othercontent, page).commit();
    }
}
