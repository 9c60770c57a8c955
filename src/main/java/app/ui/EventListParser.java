/*
 * Parses a response whose "data" field is an array of events into EventsBean objects and delivers
 * the whole list to an EventListCallback. Empty input, or any exception while parsing, calls
 * EventApi.notifyFailure, which hands the callback a null list. The caller therefore gets either
 * every event or none.
 */
package app.ui;

import com.cn.selnevan.fragment.event.EventsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class EventListParser
  implements FormRequest.ResponseListener
{
  final EventApi api;
  private final EventApi.EventListCallback callback;

  EventListParser(EventApi paramEventApi, EventApi.EventListCallback paramEventListCallback)
  {
    this.api = paramEventApi;
    this.callback = paramEventListCallback;
  }

  @Override
  public final void onResponse(String paramString)
  {
    if (StringUtils.isValid(paramString))
    {
      try
      {
        ArrayList<EventsBean> localArrayList = new ArrayList<EventsBean>();
        // An array with zero entries still succeeds and delivers an empty list, which differs from
        // the null sent on failure.
        JSONArray localJSONArray = NBSJSONObjectInstrumentation.init(paramString).getJSONArray("data");
        int i = localJSONArray.length();
        for (int j = 0; j < i; j++)
        {
          JSONObject localJSONObject = localJSONArray.getJSONObject(j);
          EventsBean localEventsBean = new EventsBean();
          // Adding the bean before its fields are filled does no harm, because the list is handed
          // on only after the loop ends. One bad entry throws and discards all of them.
          localArrayList.add(localEventsBean);
          localEventsBean.activityId = StringUtils.getUrl(localJSONObject, "activityId");
          String str = StringUtils.getUrl(localJSONObject, "thumb");
          // The same thumb rule as EventDetailParser applies: absolute http or https URLs and
          // invalid values stay as they are, and other values get Config.staticImgUrl in front.
          if ((!StringUtils.isValid(str)) || (str.startsWith("http://")) || (str.startsWith("https://")))
            localEventsBean.thumbUrl = str;
          else
            localEventsBean.thumbUrl = (Config.staticImgUrl + str);
          localEventsBean.name = StringUtils.getUrl(localJSONObject, "name");
          localEventsBean.address = StringUtils.getUrl(localJSONObject, "address");
          localEventsBean.followCount = StringUtils.getUrl(localJSONObject, "followCount");
          localEventsBean.joinCount = StringUtils.getUrl(localJSONObject, "joinCount");
          // List entries get no priceText, and none of the favourite, join, address-flag or status
          // fields that the detail parser sets.
          localEventsBean.priceUnit = StringUtils.getInt(localJSONObject, "priceUnit");
          localEventsBean.price = StringUtils.getUrl(localJSONObject, "price");
          localEventsBean.isEnd = StringUtils.getBoolean(localJSONObject, "isEnd");
          localEventsBean.redirectUrl = StringUtils.getUrl(localJSONObject, "redirectUrl");
        }
        if (this.callback != null)
          this.callback.onEventsLoaded(localArrayList);
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    EventApi.notifyFailure(this.callback);
  }
}
