/*
 * Handles one page of line-station data during LoadingDialog2's data update. It parses the JSON,
 * advances this step's progress bar, stores the rows through MyApplication.locationHelper, and
 * tracks the newest line_st_updated value. While pages remain, it asks the dialog for the next
 * page, so the pages arrive as a chain of requests. After the last page, it saves the newest
 * timestamp under "F_LINESTMAXTIMESTAMP" and posts message 14. A reply whose status is not "ok",
 * or any exception, also posts 14 but does not save the timestamp.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LineStationResponseHandler implements FormRequest.ResponseListener
{
    final LoadingDialog2 owner;

    LineStationResponseHandler(LoadingDialog2 dataupdatedialog)
    {
        owner = dataupdatedialog;
    }

    @Override
    public final void onResponse(String s)
    {
        try
        {
            // Any exception lands in the catch and ends this step, including a missing "status",
            // "result", "pages", "total" or "line_sts" key.
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
            if (jsonobject.getString("status").equals("ok"))
            {
                Object obj = jsonobject.getJSONObject("result");
                ((JSONObject) (obj)).getInt("page");
                ((JSONObject) (obj)).getInt("perpage");
                int k = ((JSONObject) (obj)).getInt("pages");
                // This sets the static page total that lineStPage is compared against below.
                owner.lineStTotalPages = k;
                int i = ((JSONObject) (obj)).getInt("total");
                // progressScale spreads maxWidth over the page count times stepCount: maxWidth 400
                // with 5 pages and stepCount 4 gives 20 per unit. A zero page count or total skips
                // this, which avoids dividing by zero.
                if (k > 0 && i > 0)
                {
                    LoadingDialog2 dataupdatedialog = owner;
                    dataupdatedialog.progressScale = (float)dataupdatedialog.maxWidth / (float)(k * owner.stepCount);
                    // Bar 4 is sized for the current lineStPage.
                    owner.setProgressWidth(owner.progressLine4, LoadingDialog2.lineStPage);
                }
                JSONArray jsonarray = ((JSONObject) (obj)).getJSONArray("line_sts");
                List<LineStation> list = new ArrayList<>();
                for (int j = 0; j < jsonarray.length(); j++)
                {
                    JSONObject item = jsonarray.getJSONObject(j);
                    LineStation linestation = new LineStation();
                    linestation.lineCode = StringUtils.getUrl(item, "line_code");
                    linestation.lineId = StringUtils.getUrl(item, "line_id");
                    linestation.lineInterval = StringUtils.getUrl(item, "line_interval");
                    linestation.status = StringUtils.getUrl(item, "line_st_status");
                    // i is reused here: from now on it holds each row's timestamp, not the total.
                    // maxLineStUpdated is a field on the dialog, so it keeps the largest value
                    // across every page of the chain.
                    i = StringUtils.getInt(item, "line_st_updated");
                    if (i > owner.maxLineStUpdated)
                    {
                        owner.maxLineStUpdated = i;
                    }
                    // updated keeps the string form of the field, while the int from getInt is
                    // used only to find the maximum.
                    linestation.updated = StringUtils.getUrl(item, "line_st_updated");
                    linestation.id = StringUtils.getUrl(item, "line_station_id");
                    linestation.stId = StringUtils.getUrl(item, "st_id");
                    linestation.stName = StringUtils.getUrl(item, "st_name");
                    linestation.stopLevel = StringUtils.getUrl(item, "st_stop_level");
                    linestation.updownType = StringUtils.getUrl(item, "updown_type");
                    linestation.isTrue = StringUtils.getInt(item, "is_true");
                    list.add(linestation);
                }

                // Rows are saved page by page, so pages already stored stay stored if a later page
                // fails.
                MyApplication.locationHelper.saveLineStations(list);
                // lineStPage is the last page requested. Each response asks for at most one more
                // page.
                if (LoadingDialog2.lineStPage < LoadingDialog2.lineStTotalPages)
                {
                    LoadingDialog2.lineStPage = LoadingDialog2.lineStPage + 1;
                    owner.updateLineSt(LoadingDialog2.lineStPage);
                    return;
                } else
                {
                    // The timestamp is written only after the final page, so a chain that stops
                    // early leaves the previously stored value in place.
                    MyApplication.locationHelper.putInt("F_LINESTMAXTIMESTAMP", owner.maxLineStUpdated);
                    owner.handler.obtainMessage(14).sendToTarget();
                    return;
                }
            } else
            {
                owner.handler.obtainMessage(14).sendToTarget();
            }
        }
        catch (Exception exception)
        {
            owner.handler.obtainMessage(14).sendToTarget();
            System.out.println((new StringBuilder("///err=")).append(exception.getMessage()).toString());
        }
    }
}
