/*
 * Turns the category reply into NativePlateBean rows for callback. Success reports code 0 with the
 * list. Blank text, a missing "data" array or any other exception reports -1 with a null list
 * through onTextError.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.natives.model.NativePlateBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Async handler for loading the plate/category list data.
 *
 * Parses "data" entries with category_id and name fields,
 * builds NativePlateBean list, and puts an "All" entry first when non-empty.
 */
final class PlateListCallback implements ApiClient.TextCallback {
	final ListingApi host;
	private final Context context;
	private final ListCallback callback;

	PlateListCallback(ListingApi host, Context ctx, ListCallback cb) {
		this.host = host;
		context = ctx;
		callback = cb;
	}

	@Override
	public final void onText(String result) {
		if(StringUtils.isValid(result)) {
			try {
				JSONObject jsonObj = NBSJSONObjectInstrumentation.init(result);
				JSONArray dataArr = jsonObj.getJSONArray("data");
				ArrayList<NativePlateBean> results = new ArrayList<NativePlateBean>();
				int len = dataArr.length();
				for(int i1 = 0; i1 < len; i1++) {
					JSONObject dataObj = dataArr.getJSONObject(i1);
					NativePlateBean plateBean = new NativePlateBean();
					results.add(plateBean);
					// category_id fills both plateNumber and routeName, and name fills both
					// plateColor and startStation.
					plateBean.plateNumber = StringUtils.getUrl(dataObj, "category_id");
					plateBean.plateColor = StringUtils.getUrl(dataObj, "name");
					plateBean.routeName = StringUtils.getUrl(dataObj, "category_id");
					plateBean.startStation = StringUtils.getUrl(dataObj, "name");
					plateBean.status = 1;
				}
				// An empty "data" array adds no "All" row, and the empty list is still reported
				// with code 0.
				if(!results.isEmpty()) {
					NativePlateBean allBean = new NativePlateBean();
					results.add(0, allBean);
					// The "All" row has null ids and the resource label in both text fields. Two
					// server entries give a list of three, with "All" at index 0.
					allBean.plateNumber = null;
					allBean.plateColor = context.getString(R.string.All);
					allBean.routeName = null;
					allBean.startStation = allBean.plateColor;
				}
				if(callback != null) {
					callback.onResult(0, null, results);
				}
			} catch(Exception e) {
				e.printStackTrace();
				onTextError(e, null);
			}
		} else {
			onTextError(null, null);
		}
	}

	@Override
	public final void onTextError(Throwable t, String result) {
		if(callback != null) {
			callback.onResult(-1, null, null);
		}
	}
}
