package app.ui;

import android.content.Intent;
import android.view.View;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.line.LineDetailActivity;
import com.cn.selnevan.fragment.search.adapter.SearchBean;
import com.cn.selnevan.fragment.station.StationDetailActivity;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * Handles a tap on a search result. When lineName2 is "line", it records the search and opens
 * LineDetailActivity with every line of that name plus the tapped line's fields. Otherwise it
 * resolves a BusStationBean, records it and opens StationDetailActivity. Both paths use the
 * adapter's context and the MyApplication helpers.
 */
final class SearchResultClickListener implements View.OnClickListener
{
	private final SearchBean bean;

	SearchResultClickListener(SearchResultAdapter adapter, SearchBean bean)
	{
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	final SearchResultAdapter adapter;

	@Override
	public void onClick(View v) 
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent;
		if("line".equals(bean.lineName2))
		{
			// Every line sharing the tapped name is passed along, not only the tapped one.
			ArrayList<LineBean> list = MyApplication.locationHelper.findLinesByName(bean.name);
			
			intent = new Intent(adapter.context, LineDetailActivity.class);
			String currentLineName = null;
			String currentDirection = null;
			String currentLineId = null;
			String currentLineCode = null;
			// A LineBean supplies its own line fields; a plain SearchBean falls back to its
			// generic name, id, code and direction.
			if(bean instanceof LineBean)
			{
				LineBean lineBean = (LineBean)bean;
				currentLineName = lineBean.lineName;
				currentLineId = lineBean.lineId;
				currentLineCode = lineBean.lineCode;
				currentDirection = lineBean.direction;
			}
			else
			{
				currentLineName = bean.name;
				currentLineId = bean.id;
				currentLineCode = bean.code;
				currentDirection = bean.direction;
			}
			
			// A missing direction defaults to "0". The value must be a decimal integer string,
			// because Integer.parseInt turns it into the int extra.
			if(!StringUtils.isValid(currentDirection))
			{
				currentDirection = "0";
			}
			
			// deleteSearch is given bean.direction, not the defaulted value, and runs before
			// saveSearch stores the bean.
			MyApplication.dbHelper.deleteSearch(bean.id, bean.direction, "line");
			MyApplication.dbHelper.saveSearch(bean, bean.lineName2);
			
			intent.putExtra("passLineList", list);
			intent.putExtra("currentLineName", currentLineName);
			intent.putExtra("currentLineId", currentLineId);
			intent.putExtra("currentLineCode", currentLineCode);
			intent.putExtra("currentDirection", Integer.parseInt(currentDirection));
			adapter.context.startActivity(intent);
		}
		else
		{
			intent = new Intent(adapter.context, StationDetailActivity.class);
			BusStationBean currentStation = null;
			if(bean instanceof BusStationBean)
			{
				currentStation = (BusStationBean)bean;
			}
			else
			{
				currentStation = MyApplication.locationHelper.findStationById(bean.id, (BusStationBean) null);
			}
			
			// If the station lookup finds nothing, no search is saved and no screen opens.
			if(currentStation!=null)
			{
				MyApplication.dbHelper.deleteSearch(bean.id, null, "station");
				MyApplication.dbHelper.saveSearch(currentStation, bean.lineName2);
				intent.putExtra("data", currentStation);
				adapter.context.startActivity(intent);
			}
		}
	}
}
