/*
 * Lists the user's past snatches, showing image, progress and counts per row. Tapping a row opens
 * MyRobAwardActivity for that bean. A null list yields no rows, so getView only runs with a valid
 * index.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.rob.model.RobBean;

import java.util.ArrayList;

public final class RobHistoryAdapter extends BaseListAdapter {
    public ArrayList<RobBean> beans;

    public RobHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getCount() {
        return this.beans == null ? 0 : this.beans.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = this.inflater.inflate(R.layout.myrobhistory_item, null);
        }
        ImageView robImageView = (ImageView) getCachedView(view, R.id.robimageview);
        ProgressBar progressBar = (ProgressBar) getCachedView(view, R.id.progress);
        TextView joinedNumText = (TextView) getCachedView(view, R.id.joined_num_tv);
        TextView restJoinNumText = (TextView) getCachedView(view, R.id.restjoin_num_tv);
        TextView robDescText = (TextView) getCachedView(view, R.id.robdesc_tv);
        RobBean bean = this.beans.get(position);
        if (StringUtils.isValid(bean.imageUrl)) {
            // The image is requested only when the bean has a usable URL.
            this.imageLoader.displayImage(bean.imageUrl, robImageView, this.imageOptions);
        }
        // Max is set before progress because ProgressBar clamps progress to the current max. With
        // an old max of 10, setting progress 50 first would be cut to 10.
        progressBar.setMax(bean.totalTimes);
        progressBar.setProgress(bean.joinedTimes);
        // Numbers are turned into strings because TextView.setText(int) would treat them as
        // resource ids.
        joinedNumText.setText(new StringBuilder(String.valueOf(bean.joinedTimes)).toString());
        restJoinNumText.setText(new StringBuilder(String.valueOf(bean.leftTimes)).toString());
        robDescText.setText(bean.name);
        // A new listener is attached on every bind so that a recycled row opens the bean it now
        // shows.
        view.setOnClickListener(new RobHistoryItemClickListener(this, bean));
        return view;
    }
}
