/*
 * Handles one page of up/down route data during LoadingDialog2's update. It parses the JSON, sizes
 * progress bar 2, and builds UpdownBean rows that it saves through MyApplication.locationHelper,
 * while tracking the largest updown_updated value. If upDownPage is below the page total, it asks
 * the dialog for the next page. Otherwise it saves that maximum under "F_UPDOWNMAXTIMESTAMP" and
 * posts message 12. The catch posts 12 as well, so every response that does not request another
 * page posts 12.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.UpdownBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class UpdownResponseHandler implements FormRequest.ResponseListener
{
    final LoadingDialog2 owner;

    UpdownResponseHandler(LoadingDialog2 dataupdatedialog)
    {
        owner = dataupdatedialog;
    }

    @Override
    public final void onResponse(String s)
    {
        try
        {
            // A reply that is not JSON, or that lacks any required key, lands in the catch.
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
            // Any status other than "ok" ends here with no further request and posts message 12.
            if (jsonobject.getString("status").equals("ok"))
            {
                Object obj = jsonobject.getJSONObject("result");
                ((JSONObject) (obj)).getInt("page");
                ((JSONObject) (obj)).getInt("perpage");
                int k = ((JSONObject) (obj)).getInt("pages");
                // This writes the static page count that upDownPage is compared against below.
                owner.upDownTotalPages = k;
                int i = ((JSONObject) (obj)).getInt("total");
                // Example: maxWidth 360 with 6 pages and stepCount 3 gives 360 / 18 = 20 per unit.
                // Zero pages or zero rows leave the scale and bar unchanged.
                if (k > 0 && i > 0)
                {
                    LoadingDialog2 dataupdatedialog = owner;
                    dataupdatedialog.progressScale = (float)dataupdatedialog.maxWidth / (float)(k * owner.stepCount);
                    owner.setProgressWidth(owner.progressLine2, LoadingDialog2.upDownPage);
                }
                JSONArray jsonarray = ((JSONObject) (obj)).getJSONArray("updowns");
                List<UpdownBean> list = new ArrayList<>();
                // i is reused as the loop index, and obj is reused for each row, so the result
                // object is no longer needed from this point.
                for (i = 0; i < jsonarray.length(); i++)
                {
                    obj = jsonarray.getJSONObject(i);
                    // bus_start and bus_end use the strict getters, so a row missing either one
                    // throws and sends the whole page to the catch.
                    String s1 = ((JSONObject) (obj)).getString("bus_start");
                    String s2 = ((JSONObject) (obj)).getString("bus_end");
                    // The timestamp comes from StringUtils.getInt, and updated is built from this
                    // same int with String.valueOf rather than read as a string.
                    int j = StringUtils.getInt(((JSONObject) (obj)), "updown_updated");
                    if (j > owner.maxUpDownUpdated)
                    {
                        owner.maxUpDownUpdated = j;
                    }
                    UpdownBean updownbean = new UpdownBean();
                    updownbean.busEnd = s2;
                    updownbean.busStart = s1;
                    updownbean.lineCode = StringUtils.getUrl(((JSONObject) (obj)), "line_code");
                    updownbean.lineId = StringUtils.getUrl(((JSONObject) (obj)), "line_id");
                    updownbean.lineInterval = StringUtils.getUrl(((JSONObject) (obj)), "line_interval");
                    updownbean.stEndId = StringUtils.getUrl(((JSONObject) (obj)), "st_end_id");
                    updownbean.stStartId = StringUtils.getUrl(((JSONObject) (obj)), "st_start_id");
                    updownbean.updownId = StringUtils.getUrl(((JSONObject) (obj)), "updown_id");
                    updownbean.updownStatus = StringUtils.getUrl(((JSONObject) (obj)), "updown_status");
                    updownbean.updownType = StringUtils.getUrl(((JSONObject) (obj)), "updown_type");
                    updownbean.updated = String.valueOf(j);
                    list.add(updownbean);
                }

                // Saved page by page, before the next request goes out.
                MyApplication.locationHelper.saveUpdowns(list);
                // upDownPage is the last page requested. With 3 pages, pages 2 and 3 are chained from
                // here before the final branch runs.
                if (LoadingDialog2.upDownPage < LoadingDialog2.upDownTotalPages)
                {
                    LoadingDialog2.upDownPage = LoadingDialog2.upDownPage + 1;
                    owner.updateUpDown(LoadingDialog2.upDownPage);
                    return;
                } else
                {
                    // The timestamp is stored only once the chain reaches the last page.
                    MyApplication.locationHelper.putInt("F_UPDOWNMAXTIMESTAMP", owner.maxUpDownUpdated);
                    owner.handler.obtainMessage(12).sendToTarget();
                    return;
                }
            }
            owner.handler.obtainMessage(12).sendToTarget();
        }
        catch (Exception exception)
        {
            owner.handler.obtainMessage(12).sendToTarget();
        }
    }
}
