/*
 * Shows a loaded passenger list: it clears the loading flag, ends the pull and gives the adapter
 * the new list.
 */
package app.ui;

import com.cn.selnevan.fragment.line.LinePassengerActivity;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;

import java.util.ArrayList;

public final class LinePassengerDataCallback implements ListCallback<UserCenter>
{
	final LinePassengerActivity activity;

	public LinePassengerDataCallback(LinePassengerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onResult(int statusCode, String message, ArrayList<UserCenter> list)
	{
		this.activity.setLoading(false);
		LinePassengerActivity.getListView(this.activity).onRefreshComplete();

		// The new list replaces the old one rather than being appended, and it may be null.
		LinePassengerActivity.getAdapter(this.activity).passengers = list;
		LinePassengerActivity.getAdapter(this.activity).notifyDataSetChanged();
	}
}
