package app.ui;

import android.content.Context;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses a single event from the "data" object. It reads the favourite, join, address and status
 * flags, and sets a localized price label.
 */
public final class EventDetailParser
  implements SignedRequest.ResponseListener
{
  final EventApi api;
  private final EventApi.EventCallback callback;
  private final Context context;

  public EventDetailParser(EventApi paramEventApi, Context paramContext, EventApi.EventCallback paramEventCallback)
  {
    this.api = paramEventApi;
    this.context = paramContext;
    this.callback = paramEventCallback;
  }

  @Override
  public final void onResponse(String paramString)
  {
    if (JsonUtils.isValid(paramString))
    {
      try
      {
        JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(paramString).getJSONObject("data");
        EventsBean localEventsBean = new EventsBean();
        localEventsBean.activityId = JsonUtils.getUrl(localJSONObject, "activityId");
        String str = JsonUtils.getUrl(localJSONObject, "thumb");
        if ((!JsonUtils.isValid(str)) || (str.startsWith("http://")))
          localEventsBean.thumbUrl = str;
        else
          localEventsBean.thumbUrl = (BaseUrls.staticImgUrl + str);
        localEventsBean.name = JsonUtils.getUrl(localJSONObject, "name");
        localEventsBean.isFavourite = JsonUtils.getBoolean(localJSONObject, "isFavourite");
        localEventsBean.isJoin = JsonUtils.getBoolean(localJSONObject, "isJoin");
        localEventsBean.isProvideAddress = JsonUtils.getBoolean(localJSONObject, "isProvideAddress");
        localEventsBean.status = JsonUtils.getInt(localJSONObject, "status");
        localEventsBean.priceUnit = JsonUtils.getInt(localJSONObject, "priceUnit");
        Context localContext = this.context;
        int i;
        // A priceUnit of 0 picks the Integral label. Any other value, negative included, picks
        // gold.
        if (localEventsBean.priceUnit == 0)
          i = R.string.Integral;
        else
          i = R.string.gold;
        // Needs a non-null context. A null one throws here, which lands in the catch, and no bean
        // is delivered.
        localEventsBean.priceText = localContext.getString(i);
        localEventsBean.price = JsonUtils.getUrl(localJSONObject, "price");
        localEventsBean.isEnd = JsonUtils.getBoolean(localJSONObject, "isEnd");
        localEventsBean.redirectUrl = JsonUtils.getUrl(localJSONObject, "redirectUrl");
        localEventsBean.isAdvertActivity = JsonUtils.getBoolean(localJSONObject, "isAdvertActivity");
        localEventsBean.thirdPartyUrl = JsonUtils.getUrl(localJSONObject, "thirdPartyUrl");
        if (this.callback != null)
          this.callback.onEventLoaded(localEventsBean);
        // Returning here keeps a delivered bean from falling through to the failure path.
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
