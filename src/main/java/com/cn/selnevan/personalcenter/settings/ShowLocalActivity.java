package com.cn.selnevan.personalcenter.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.ShowLocalHandler;
import app.ui.ShowLocalPostTask;

import com.cn.selnevan.service.LocalService;

import java.util.ArrayList;

/**
 * Shows the distances to the alarm station that LocalService has recorded, one per location fix,
 * refreshed every 5 s (ShowLocalPostTask) and scrolled to the newest (ShowLocalHandler).
 */
public class ShowLocalActivity extends Activity {

	public ListView listView;
	public DistanceAdapter adapter;
	public ShowLocalHandler handler;
	public ShowLocalPostTask postTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = new ListView(this);
		adapter = new DistanceAdapter();
		adapter.items = LocalService.distances;
		listView.setAdapter(adapter);
		setContentView(listView);
		handler = new ShowLocalHandler(this);
		postTask = new ShowLocalPostTask(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.post(postTask);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(postTask);
		super.onPause();
	}

	/** One row per recorded distance, in metres. */
	public static class DistanceAdapter extends BaseAdapter {
		public ArrayList<Float> items = new ArrayList<Float>();

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView text = convertView instanceof TextView ? (TextView) convertView
					: new TextView(parent.getContext());
			text.setText((position + 1) + ": " + items.get(position) + " m");
			return text;
		}
	}
}
