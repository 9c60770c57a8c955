/*
 * Turns a JSON response whose "data" field holds one event into an EventsBean and passes it to an
 * EventApi.EventCallback. A response that parses is delivered once, and the method returns. Empty
 * input, or any exception while parsing, falls through to EventApi.notifyFailure. The Context is
 * used only to look up the price label.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.event.EventsBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * Parses a single event from the "data" object. It reads the follow and join counts, the favourite,
 * join, address and status flags, and sets a localized price label.
 */
public final class EventDetailParser
  implements FormRequest.ResponseListener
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
    if (StringUtils.isValid(paramString))
    {
      try
      {
        // getJSONObject throws when "data" is missing or is not an object, which sends the
        // response down the failure path.
        JSONObject localJSONObject = NBSJSONObjectInstrumentation.init(paramString).getJSONObject("data");
        EventsBean localEventsBean = new EventsBean();
        localEventsBean.activityId = StringUtils.getUrl(localJSONObject, "activityId");
        String str = StringUtils.getUrl(localJSONObject, "thumb");
        // Absolute http or https URLs, and values that fail isValid, are kept as they are. Any
        // other value is treated as a path under Config.staticImgUrl, so "img/a.png" becomes
        // staticImgUrl followed by "img/a.png".
        if ((!StringUtils.isValid(str)) || (str.startsWith("http://")) || (str.startsWith("https://")))
          localEventsBean.thumbUrl = str;
        else
          localEventsBean.thumbUrl = (Config.staticImgUrl + str);
        localEventsBean.name = StringUtils.getUrl(localJSONObject, "name");
        localEventsBean.followCount = StringUtils.getUrl(localJSONObject, "followCount");
        localEventsBean.joinCount = StringUtils.getUrl(localJSONObject, "joinCount");
        localEventsBean.isFavourite = StringUtils.getBoolean(localJSONObject, "isFavourite");
        localEventsBean.isJoin = StringUtils.getBoolean(localJSONObject, "isJoin");
        localEventsBean.isProvideAddress = StringUtils.getBoolean(localJSONObject, "isProvideAddress");
        localEventsBean.status = StringUtils.getInt(localJSONObject, "status");
        localEventsBean.priceUnit = StringUtils.getInt(localJSONObject, "priceUnit");
        Context localContext = this.context;
        int i;
        // Only a priceUnit of 0 selects the Integral string; every other value, including
        // unexpected ones, gets the gold string.
        if (localEventsBean.priceUnit == 0)
          i = R.string.Integral;
        else
          i = R.string.gold;
        localEventsBean.priceText = localContext.getString(i);
        localEventsBean.price = StringUtils.getUrl(localJSONObject, "price");
        localEventsBean.isEnd = StringUtils.getBoolean(localJSONObject, "isEnd");
        localEventsBean.redirectUrl = StringUtils.getUrl(localJSONObject, "redirectUrl");
        localEventsBean.isAdvertActivity = StringUtils.getBoolean(localJSONObject, "isAdvertActivity");
        localEventsBean.thirdPartyUrl = StringUtils.getUrl(localJSONObject, "thirdPartyUrl");
        // With a null callback, a parsed event is dropped but still counts as success, so the
        // failure path does not run.
        if (this.callback != null)
          this.callback.onEventLoaded(localEventsBean);
        return;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // notifyFailure acts only on ApiCallback and EventListCallback instances, so an EventCallback
    // that implements neither gets no call on this path.
    EventApi.notifyFailure(this.callback);
  }
}
