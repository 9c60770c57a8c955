/*
 * Handles one page of station data during LoadingDialog2's update. It reads each station's name,
 * coordinates and timestamps, saves the page through MyApplication.locationHelper, and moves this
 * step's progress bar. While pages remain, it requests the next page through requestCurrentPage.
 * After the last page, it stores the newest st_updated under "F_ST_MAXTIMESTAMP" and posts message
 * 13. A reply whose status is not "ok", or any exception, also posts 13 but does not store the
 * timestamp.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class StationResponseHandler implements FormRequest.ResponseListener
{
    final LoadingDialog2 owner;

    StationResponseHandler(LoadingDialog2 dataupdatedialog)
    {
        owner = dataupdatedialog;
    }

    @Override
    public final void onResponse(String s)
    {
        try
        {
            // i counts the stations parsed in this response only; it is printed after each row and
            // once more after the page.
            int i = 0;
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(s);
            if (jsonobject.getString("status").equals("ok"))
            {
                Object obj = jsonobject.getJSONObject("result");
                ((JSONObject) (obj)).getInt("page");
                ((JSONObject) (obj)).getInt("perpage");
                int k = ((JSONObject) (obj)).getInt("pages");
                // This sets the static page total that stPage is compared against below.
                owner.stTotalPages = k;
                int l = ((JSONObject) (obj)).getInt("total");
                // Each progress unit is maxWidth divided by pages times stepCount: 300 with 3
                // pages and stepCount 5 gives 20. If either count is 0, the scale and bar 3 are
                // left unchanged.
                if (k > 0 && l > 0)
                {
                    LoadingDialog2 dataupdatedialog = owner;
                    dataupdatedialog.progressScale = (float)dataupdatedialog.maxWidth / (float)(k * owner.stepCount);
                    owner.setProgressWidth(owner.progressLine3, LoadingDialog2.stPage);
                }
                JSONArray jsonarray = ((JSONObject) (obj)).getJSONArray("stations");
                List<Station> list = new ArrayList<>();
                for (int m = 0; m < jsonarray.length(); m++)
                {
                    JSONObject item = jsonarray.getJSONObject(m);
                    // st_name, st_real_lat, st_real_lon and st_updated are read with the strict
                    // JSONObject getters, so a row missing any of them sends the whole page to the
                    // catch. The other fields go through StringUtils.
                    String s1 = item.getString("st_name");
                    String s2 = item.getString("st_real_lat");
                    String s3 = item.getString("st_real_lon");
                    int j = item.getInt("st_updated");
                    // maxStUpdated is a field on the dialog, so it carries the largest timestamp
                    // across every page of the chain.
                    if (j > owner.maxStUpdated)
                    {
                        owner.maxStUpdated = j;
                    }
                    Station station = new Station();
                    station.stId = StringUtils.getUrl(item, "st_id");
                    // lat and lon are stored as the raw strings from the reply.
                    station.stName = s1;
                    station.lat = s2;
                    station.lon = s3;
                    station.status = StringUtils.getUrl(item, "st_status");
                    station.weibaId = StringUtils.getUrl(item, "weiba_id");
                    station.updated = StringUtils.getUrl(item, "st_updated");
                    station.isTrue = StringUtils.getInt(item, "is_true");
                    list.add(station);
                    i++;
                    System.out.println((new StringBuilder("///ss=")).append(String.valueOf(i)).toString());
                }

                // Each page is saved before the next request is made, so a later failure does not
                // undo earlier pages.
                MyApplication.locationHelper.saveStations(list);
                // stPage is the last page requested, so each response triggers at most one
                // further request.
                if (LoadingDialog2.stPage < LoadingDialog2.stTotalPages)
                {
                    LoadingDialog2.stPage = LoadingDialog2.stPage + 1;
                    owner.requestCurrentPage(LoadingDialog2.stPage);
                } else
                {
                    // Reached once stPage equals stTotalPages; with 4 pages, this runs for the
                    // response to page 4.
                    MyApplication.locationHelper.putInt("F_ST_MAXTIMESTAMP", owner.maxStUpdated);
                    owner.handler.obtainMessage(13).sendToTarget();
                }
            } else
            {
                owner.handler.obtainMessage(13).sendToTarget();
            }
            System.out.println((new StringBuilder("///sslast=")).append(String.valueOf(i)).toString());
        }
        catch (Exception exception)
        {
            owner.handler.obtainMessage(13).sendToTarget();
            System.out.println((new StringBuilder("///sserrstation=")).append(exception.getMessage()).toString());
        }
    }
}
