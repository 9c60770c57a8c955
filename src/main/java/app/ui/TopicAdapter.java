/*
 * Single-choice topic list: each topic_item row shows the topic name and a selected or unselected
 * icon, and TopicClickListener toggles selectedTopic and then rebinds the list.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.model.BusBBSBean;

import java.util.ArrayList;

public final class TopicAdapter extends BaseListAdapter {
	public BusBBSBean selectedTopic;
	public ArrayList<BusBBSBean> topics;

	public TopicAdapter(Context paramContext) {
		super(paramContext);
	}

	@Override
	public final int getCount() {
		return this.topics == null ? 0 : this.topics.size();
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.topic_item, null);

		final ImageView localImageView = (ImageView) getCachedView(convertView,
				R.id.selct_imageview);
		final TextView localTextView = (TextView) getCachedView(convertView,
				R.id.topicname_tv);
		final View line = getCachedView(convertView, R.id.line);

        BusBBSBean bean = topics.get(position);
		localTextView.setText(bean.name);

		// Selection is by object identity, so an equal but different BusBBSBean instance is not
		// marked selected.
		localImageView
				.setBackgroundResource(this.selectedTopic == bean ? R.drawable.icon_st_selected
						: R.drawable.icon_st_unselect);
		// The divider shows under every row but the last; with 4 topics, position 3 hides it.
		line.setVisibility(position < getCount() - 1
				? View.VISIBLE : View.INVISIBLE);

		convertView.setOnClickListener(new TopicClickListener(this, bean));

		return convertView;
	}
}
