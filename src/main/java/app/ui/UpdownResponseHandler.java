package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.model.UpdownBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of the up/down download: saves it, then requests the next page or, after the
 * last one, stores the newest timestamp.
 */
final class UpdownResponseHandler implements SignedRequest.ResponseListener
{
    final DataUpdateDialog owner;

    UpdownResponseHandler(DataUpdateDialog dataupdatedialog)
    {
        owner = dataupdatedialog;
    }

    @Override
    public final void onResponse(String s)
    {
        try
        {
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
            // Any status other than "ok" ends here with no further request and no message posted.
            if (jsonobject.getString("status").equals("ok"))
            {
                Object obj = jsonobject.getJSONObject("result");
                ((JSONObject) (obj)).getInt("page");
                ((JSONObject) (obj)).getInt("perpage");
                int k = ((JSONObject) (obj)).getInt("pages");
                // This writes the static page count that stPage is compared against below.
                owner.upDownPage = k;
                int i = ((JSONObject) (obj)).getInt("total");
                // Skipped when either count is zero, which also keeps the divisor above zero.
                // Example: maxWidth 600, pages 3, stepCount 2 gives 100 per step.
                if (k > 0 && i > 0)
                {
                    DataUpdateDialog dataupdatedialog = owner;
                    dataupdatedialog.progressScale = (float)dataupdatedialog.maxWidth / (float)(k * owner.stepCount);
                    owner.updateProgress(owner.progressLine2, DataUpdateDialog.stPage);
                }
                JSONArray jsonarray = ((JSONObject) (obj)).getJSONArray("updowns");
                List<UpdownBean> list = new ArrayList<>();
                for (i = 0; i < jsonarray.length(); i++)
                {
                    obj = jsonarray.getJSONObject(i);
                    String s1 = ((JSONObject) (obj)).getString("bus_start");
                    String s2 = ((JSONObject) (obj)).getString("bus_end");
                    // Keeps the largest updown_updated across all pages.
                    int j = JsonUtils.getInt(((JSONObject) (obj)), "updown_updated");
                    if (j > owner.lineStTotalPages)
                    {
                        owner.lineStTotalPages = j;
                    }
                    UpdownBean updownbean = new UpdownBean();
                    updownbean.busEnd = s2;
                    updownbean.busStart = s1;
                    updownbean.lineCode = JsonUtils.getUrl(((JSONObject) (obj)), "line_code");
                    updownbean.lineId = JsonUtils.getUrl(((JSONObject) (obj)), "line_id");
                    updownbean.lineInterval = JsonUtils.getUrl(((JSONObject) (obj)), "line_interval");
                    updownbean.stEndId = JsonUtils.getUrl(((JSONObject) (obj)), "st_end_id");
                    updownbean.stStartId = JsonUtils.getUrl(((JSONObject) (obj)), "st_start_id");
                    updownbean.updownId = JsonUtils.getUrl(((JSONObject) (obj)), "updown_id");
                    updownbean.updownStatus = JsonUtils.getUrl(((JSONObject) (obj)), "updown_status");
                    updownbean.updownType = JsonUtils.getUrl(((JSONObject) (obj)), "updown_type");
                    updownbean.updated = String.valueOf(j);
                    list.add(updownbean);
                }

                MyApplication.locationHelper.saveUpdowns(list);
                // stPage is the last page requested. With 3 pages, pages 2 and 3 are chained from
                // here before the final branch runs.
                if (DataUpdateDialog.stPage < DataUpdateDialog.upDownPage)
                {
                    DataUpdateDialog.stPage = DataUpdateDialog.stPage + 1;
                    owner.requestUpDownPage(DataUpdateDialog.stPage);
                    return;
                } else
                {
                    // The maximum is saved only after the last page is stored.
                    MyApplication.locationHelper.putInt("F_UPDOWNMAXTIMESTAMP", owner.lineStTotalPages);
                    owner.handler.obtainMessage(12).sendToTarget();
                    return;
                }
            }
        }
        catch (Exception exception)
        {
            // Any parse error or missing key posts the same message 12 as normal completion.
            owner.handler.obtainMessage(12).sendToTarget();
        }
    }
}
