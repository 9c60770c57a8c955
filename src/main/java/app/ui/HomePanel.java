/*
 * Builds and fills the home page panel from one index JSON document. The constructor sets up the
 * shared image loader, two display option sets and four blank news rows. loadAdverts then parses
 * the document, passes the adverts list to the caller's handler and starts HomeTickHandler, which
 * fills each section in turn through the fields kept here. The tick handler also calls back into
 * refreshTaskEntries, bindAdItem and bindNewsItem, so loadAdverts must run after construction, and
 * the root view must already hold the section layouts.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.CpmSwitchBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class HomePanel {
    View rootView;
    public Activity activity;
    Handler newsHandler;
    LinearLayout middleContainer;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Holds the parsed index document set by loadAdverts. The tick handler reads its "temp",
     * "icon", "activity", "acape" and "news" sections.
     */
    JSONObject indexJson;
    LayoutInflater inflater;
    DisplayImageOptions imageOptions;
    DisplayImageOptions smallImageOptions;
    /**
     * The tick handler's events step looks up these event image and text views and stores them
     * here; the constructor does not set them.
     */
    TextView eventText1;
    TextView eventText12;
    TextView eventText2;
    TextView eventText3;
    ImageView eventImage1;
    ImageView eventImage12;
    ImageView eventImage2;
    ImageView eventImage3;
    private Handler tickHandler = new HomeTickHandler(this);
    /**
     * Maps each icon-grid entry's name_en to its tip badge view; the grid step fills it.
     * refreshTaskEntries hides the "check" and "task" entries.
     */
    Map<String, TextView> tipViews = new HashMap<>();
    /**
     * Sets the delay in milliseconds between tick-handler steps: 50 when ScreenUtils.maxWidth is
     * at most 720, and 0 otherwise.
     */
    int refreshDelay;

    public HomePanel(Activity act, Handler news, View root) {
        if (ScreenUtils.maxWidth <= 720) {
            this.refreshDelay = 50;
        } else {
            this.refreshDelay = 0;
        }

        this.activity = act;
        this.rootView = root;
        this.newsHandler = news;
        this.inflater = LayoutInflater.from(this.activity);
        // Limits the memory cache to a square one third of the screen width; for example, a width
        // of 1080 gives 360 by 360.
        int imageSize = ScreenUtils.maxWidth / 3;
        ImageLoaderConfiguration titleParams = (new ImageLoaderConfiguration.Builder(act))
                .memoryCacheExtraOptions(imageSize, imageSize)
                .build();
        this.imageLoader.init(titleParams);
        DisplayImageOptions.Builder imageOptionsBuilder = new DisplayImageOptions.Builder();
        imageOptionsBuilder.cacheInMemory(true);
        DisplayImageOptions.Builder imageDefaults = imageOptionsBuilder.considerExifParams(true);
        imageDefaults.cacheOnDisk(false);
        this.imageOptions = imageDefaults.build();
        DisplayImageOptions.Builder smallOptionsBuilder = new DisplayImageOptions.Builder();
        smallOptionsBuilder.cacheInMemory(true);
        // Small images, used for events and street scapes, keep the memory cache and add a
        // RoundedBitmapDisplayer(10). Disk caching is off, as for the main options.
        smallOptionsBuilder.displayer(new RoundedBitmapDisplayer(10));
        DisplayImageOptions.Builder smallDefaults = smallOptionsBuilder.considerExifParams(true);
        smallDefaults.cacheOnDisk(false);
        this.smallImageOptions = smallDefaults.build();
        // Inflates four blank rows so the news step can fill them by position through getChildAt.
        this.middleContainer = (LinearLayout) this.rootView.findViewById(R.id.newspart_1);
        this.middleContainer.removeAllViews();
        this.middleContainer.addView(this.inflater.inflate(R.layout.indexnew_middle_item, null));
        this.middleContainer.addView(this.inflater.inflate(R.layout.indexnew_middle_item, null));
        this.middleContainer.addView(this.inflater.inflate(R.layout.indexnew_middle_item, null));
        this.middleContainer.addView(this.inflater.inflate(R.layout.indexnew_middle_item, null));
    }

    /**
     * A parse failure is printed and swallowed. An exception raised before the last line means the
     * tick handler never starts, so no section is filled.
     */
    public final void loadAdverts(String json) {
        try {
            indexJson = NBSJSONObjectInstrumentation.init(json);
            String advertsJson = StringUtils.getRawString(indexJson, "adverts");
            AdvertParser.Holder.getInstance();
            List<BusAdBean> adverts = AdvertParser.parseAdList(advertsJson);
            // Message 10200 carries the parsed list as its object.
            this.newsHandler.obtainMessage(10200, adverts).sendToTarget();
            // Message 0 starts the chain: keywords and temperature, then icons, events, street
            // scapes and news, with each step scheduling the next.
            this.tickHandler.sendEmptyMessage(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void refreshTaskEntries() {
        // Tip counts are fetched only when the verbose flag is on, MyApplication.userCenter is set
        // and the current advert settings enable the red dot. Otherwise the "check" and "task"
        // tips are hidden (8 is View.GONE), as long as the icon grid has registered them.
        if (ScreenUtils.verboseEnabled && MyApplication.userCenter != null && MyApplication.busAdBean != null && MyApplication.busAdBean.redDotEnabled) {
            (new ApiClient(this.activity)).get2(ApiEndpoints.homeTipUrl + MyApplication.getUserParam("mid"), new MessageCountCallback(this));
        } else {
            TextView tipView;
            if ((tipView = this.tipViews.get("check")) != null) {
                tipView.setVisibility(8);
            }

            if ((tipView = this.tipViews.get("task")) != null) {
                tipView.setVisibility(8);
            }
        }

    }

    /**
     * Passes the row's image, title and description views, the news object and the slot settings
     * to AdLoadCallback3. It then asks AdManager2 to load an ad using the slot's id, display count
     * and refresh interval, and the callback fills the row.
     */
    final void bindAdItem(Context context, View itemView, CpmSwitchBean switchBean, JSONObject newsObj) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageview);
        TextView titleView = (TextView) itemView.findViewById(R.id.title_textview);
        TextView descView = (TextView) itemView.findViewById(R.id.desc_textview);
        (new AdManager2()).loadHzAd(switchBean.adId, switchBean.displayCount, switchBean.refreshInterval, new AdLoadCallback3(this, titleView, imageView, descView, itemView, newsObj, context, switchBean));
    }

    /**
     * Fills one news row with the thumbnail (main options), title, source and a relative time,
     * plus a click listener that carries the news id, thumbnail, title and redirect URL. The
     * caller in the news step catches any exception thrown here.
     */
    final void bindNewsItem(View itemView, JSONObject newsObj) throws Exception {
        ImageView thumbView = (ImageView) itemView.findViewById(R.id.imageview);
        TextView titleView = (TextView) itemView.findViewById(R.id.title_textview);
        TextView sourceView = (TextView) itemView.findViewById(R.id.desc_textview);
        TextView timeView = (TextView) itemView.findViewById(R.id.newstime_textview);
        String thumbUrl = StringUtils.getUrl(newsObj, "SmallThumb");
        String redirectUrl = StringUtils.getUrl(newsObj, "RedirectUrl");
        this.imageLoader.displayImage(thumbUrl, thumbView, this.imageOptions);
        String title = StringUtils.getRawString(newsObj, "Title");
        titleView.setText(title);
        String source = StringUtils.getUrl(newsObj, "SourceName");
        sourceView.setText(source);
        String createTime = StringUtils.getUrl(newsObj, "CreateTime");
        String timeText = TimeFormatter.formatRelativeTime(this.activity, createTime + ":00");
        timeView.setText(timeText);
        String newsId = StringUtils.getUrl(newsObj, "NewsID");
        itemView.setOnClickListener(new NewsEntryClickListener(this, newsId, thumbUrl, title, redirectUrl));
    }
}
