/*
 * Parses one page of changed bus lines for the update dialog, stores them through the location
 * helper, and then either requests the next page or ends the line stage. It reads and writes the
 * dialog's shared paging fields, the progress scale and the highest line timestamp seen. When the
 * last page is stored, it saves that timestamp under F_LINEMAXTIMESTAMP and posts code 11 to start
 * the next stage.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.LineBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LineResponseCallback implements FormRequest.ResponseListener {
    
     final LoadingDialog2 dialog;
    
     LineResponseCallback(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }
    
    /**
     * Handles one page of line data. Any exception, including a parse error, moves on to stage 11,
     * and so does a status other than "ok".
     */
    public final void onResponse(String response) {
    	try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
			String status = jsonObject.getString("status");
			if (status.equals("ok")) {
				JSONObject result = jsonObject.getJSONObject("result");

				int page = result.getInt("page");
				int perpage = result.getInt("perpage");
				int pages = result.getInt("pages");
				// totalPages is static in the dialog, so it is shared across dialog instances.
				dialog.totalPages = pages;
				int total = result.getInt("total");

				if (pages > 0 && total > 0) {
					// Each page of each changed data set gets an equal slice of the width.
					// Example: maxWidth 670 with 5 pages and 2 steps gives 67 px per page, and
					// page 1 then draws 67 px. Requiring positive pages prevents a division by
					// zero here.
					dialog.progressScale = (float) dialog.maxWidth / (pages*dialog.stepCount);
					dialog.setProgressWidth(dialog.progressLine1, dialog.currentPage);
				}

				JSONArray array = result.getJSONArray("lines");
				List<LineBean> list = new ArrayList<LineBean>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					int line_id = obj.getInt("line_id");
					int line_code = obj.getInt("line_code");
					int line_interval = obj.getInt("line_interval");
					String line_name = obj.getString("line_name");
					int line_status = obj.getInt("line_status");
					int line_updated = obj.getInt("line_updated");
					// Keeps the newest line_updated across all pages, so the saved timestamp
					// covers the whole run.
					if(line_updated > dialog.maxLineUpdated){
						dialog.maxLineUpdated = line_updated;
					}
					int weiba_id = obj.getInt("weiba_id");

					LineBean lineBean = new LineBean();
					// ltd is optional: a value that is not an integer becomes "0", and an absent
					// key leaves the field unset. The other getInt calls throw on a missing key,
					// which abandons the page.
					if(obj.has("ltd")) {
						try {
							lineBean.ltd = String.valueOf(obj.getInt("ltd"));
						} catch (Exception e) {
							lineBean.ltd = "0";
						}
					}
					lineBean.lineCode = String.valueOf(line_code);
					lineBean.lineId = String.valueOf(line_id);
					lineBean.lineInterval = String.valueOf(line_interval);
					lineBean.lineName = line_name;
					lineBean.lineStatus = String.valueOf(line_status);
					lineBean.lineUpdated = String.valueOf(line_updated);
					lineBean.weibaId = String.valueOf(weiba_id);
					list.add(lineBean);
				}
				// The page is saved before the next request, so pages already stored stay stored
				// if a later page fails.
				MyApplication.locationHelper.saveLines(list);

				// Example: with 3 pages, pages 1 and 2 each request the next page, and page 3
				// saves the timestamp and posts 11.
				if (dialog.currentPage < dialog.totalPages) {
					dialog.currentPage++;
					dialog.requestLinePage(dialog.currentPage);
				} else {
					MyApplication.locationHelper.putInt("F_LINEMAXTIMESTAMP", dialog.maxLineUpdated);
					dialog.handler.obtainMessage(11).sendToTarget();
				}
			} else {
				dialog.handler.obtainMessage(11).sendToTarget();
			}
		} catch (Exception e) {
			dialog.handler.obtainMessage(11).sendToTarget();
		}
    }
}
