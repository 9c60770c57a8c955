/*
 * Renders snatch list rows: product image, status styling, end time, counts, and a progress bar
 * with a label that follows the progress point. A caller can set keyword to a bean id and
 * selectedIndex to a count to override that bean's joined times on the next bind. Tapping a row
 * opens the detail screen through RobItemClickListener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.model.RobBean;

import java.util.ArrayList;

public final class RobListAdapter extends BaseListAdapter {
    public ArrayList<RobBean> beans;
    public String keyword;
    /**
     * -1 means no override. Any other value replaces joinedTimes on the bean whose id equals
     * keyword.
     */
    public int selectedIndex = -1;
    /**
     * Width given to every progress bar, and the span used to place the progress label.
     */
    int itemWidth;

    public RobListAdapter(Context context) {
        super(context);
        // Screen width minus 100dp. With maxWidth 1080 and a dipToPx result of 300, the bars are
        // 780 px wide.
        this.itemWidth = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 100.0f);
    }

    @Override
    public final int getCount() {
        return this.beans == null ? 0 : this.beans.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.rob_item, null);
        }
        ProgressBar progressBar = (ProgressBar) getCachedView(view, R.id.progress);
        View protextLayout = getCachedView(view, R.id.protext_layout);
        TextView descText = (TextView) getCachedView(view, R.id.robdesc_tv);
        TextView progressText = (TextView) getCachedView(view, R.id.progress_text);
        LinearLayout productImageLayout = (LinearLayout) getCachedView(view, R.id.product_imageview_layout);
        ImageView productImage = (ImageView) getCachedView(view, R.id.product_imageview);
        ImageView timeFlagImage = (ImageView) getCachedView(view, R.id.timeflag_imagview);
        TextView timeText = (TextView) getCachedView(view, R.id.time_tv);
        TextView joinedNumText = (TextView) getCachedView(view, R.id.joined_num_tv);
        TextView restJoinNumText = (TextView) getCachedView(view, R.id.restjoin_num_tv);
        TextView statusText = (TextView) getCachedView(view, R.id.robstatus_tv);
        ViewGroup.LayoutParams layoutParams = productImageLayout.getLayoutParams();
        // Keeps the image box at a 640:280 ratio of the screen width. A 1080 px screen gives
        // 1080*280/640 = 472 px after integer division.
        layoutParams.height = (ScreenUtils.maxWidth * 280) / 640;
        productImageLayout.setLayoutParams(layoutParams);
        RobBean bean = this.beans.get(position);
        // bean.id must not be null here because equals is called on it. The override writes into
        // the bean itself, so it stays after keyword is cleared.
        if (bean.id.equals(this.keyword) && -1 != this.selectedIndex) {
            bean.joinedTimes = this.selectedIndex;
        }
        boolean bol = false;
        // snatchState 2, 3 or 4 selects the finished look (grey icon, black text, "over" label).
        // Every other value shows the active red style.
        if (2 == bean.snatchState || 3 == bean.snatchState || 4 == bean.snatchState) {
            bol = true;
        }
        statusText.setBackgroundResource(bol ? R.drawable.rob_over : R.drawable.rob_on);
        statusText.setTextColor(bol ? getColor2(R.color.black_1) : getColor2(R.color.red));
        statusText.setText(bol ? R.string.rob_over : R.string.rob_on);
        timeFlagImage.setBackgroundResource(bol ? R.drawable.icon_greytime : R.drawable.icon_redtime);
        timeText.setTextColor(bol ? Color.rgb(166, 162, 163) : Color.rgb(240, 87, 117));
        if (StringUtils.isValid(bean.imageUrl)) {
            this.imageLoader.displayImage(bean.imageUrl, productImage, this.imageOptions, new RobImageLoadListener(this));
        }
        descText.setText(bean.name);
        timeText.setText(bean.endTime);
        int max = bean.totalTimes;
        int progress = bean.joinedTimes;
        // Number of digits in the progress value, for example 125 gives 3. It is used to estimate
        // the width of one character.
        int progressTextLength = new StringBuilder(String.valueOf(progress)).toString().length();
        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressText.setText(new StringBuilder(String.valueOf(progress)).toString());
        joinedNumText.setText(new StringBuilder(String.valueOf(bean.joinedTimes)).toString());
        restJoinNumText.setText(new StringBuilder(String.valueOf(bean.leftTimes)).toString());
        // Measured width of the label layout, taken before it is moved.
        int progressTextWidth = AppUtils.getMeasuredSize(protextLayout, 0);
        ViewGroup.LayoutParams params1 = progressBar.getLayoutParams();
        // The bar is set to itemWidth on every bind so its width matches the span used for the
        // label position.
        params1.width = this.itemWidth;
        progressBar.setLayoutParams(params1);
        // Move the progress label along the bar to the current progress point
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) protextLayout.getLayoutParams();
        // With progress 50, max 200, itemWidth 780, label width 60 and 2 digits: 0.25*780 = 195,
        // minus 60 is 135, plus 60/2*0.5 = 15, giving a 150 px margin. With max 0 and progress 0
        // the double division is NaN, which casts to 0.
        params2.leftMargin = ((((int) ((((double) progress) / ((double) max)) * ((double) this.itemWidth))) - progressTextWidth) + ((int) ((((double) progressTextWidth) / ((double) progressTextLength)) * 0.5d)));
        protextLayout.setLayoutParams(params2);
        // A fresh listener captures this bind's bean and position, so a recycled row opens the
        // right detail.
        view.setOnClickListener(new RobItemClickListener(this, bean, position));
        return view;
    }
}
