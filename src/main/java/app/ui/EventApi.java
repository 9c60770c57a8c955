/*
 * Sends event requests through FormRequest.getWithSignature against Config.activityUrl and hands
 * each response to a parser that reports to the caller's callback. fetchEventList gets a parsed
 * list through EventListParser, and joinActivity gets a status code through JoinResultParser.
 * notifyFailure is the shared failure path that the parsers call when a response is empty or can't
 * be parsed.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.event.EventsBean;
import com.cn.selnevan.model.BusBaseBean;

import java.util.ArrayList;

public final class EventApi
{
  // Only loaded on first use
  public static final class InstanceHolder {
      private static final EventApi instance = new EventApi();
      public static EventApi getInstance() {
          return instance;
      }
  }

  public final void fetchEventList(String paramString1, String[] paramArrayOfString, EventListCallback paramEventListCallback)
  {
    // The request string and signature parameters pass through unchanged; EventListParser hands
    // the callback a list, or null on failure.
    FormRequest.getWithSignature(Config.activityUrl, paramArrayOfString, paramString1, new EventListParser(this, paramEventListCallback));
  }

  // Reports a failed request to the callback, whichever of the known kinds it is
  static void notifyFailure(Object paramObject)
  {
    // A null callback is ignored. An object that implements both interfaces gets both calls, and
    // one that implements neither gets none.
    if (paramObject != null)
    {
      if ((paramObject instanceof ApiCallback))
        ((ApiCallback)paramObject).onResult(-1, null, null);
      if ((paramObject instanceof EventListCallback))
        ((EventListCallback)paramObject).onEventsLoaded(null);
    }
  }

  public final void joinActivity(Context paramContext, String paramString1, String paramString2, ResultCallback<BusBaseBean> paramValueCallback)
  {
    String[] arrayOfString = new String[3];
    // Each signature entry joins a name and a value with no separator, so activity 42 gives
    // "activityId42". An address that fails isValid adds an empty value both here and in the query
    // string.
    arrayOfString[0] = "activityId" + paramString1;
    arrayOfString[1] = "addressId" + (StringUtils.isValid(paramString2) ? paramString2 : "");
    arrayOfString[2] = MyApplication.appendUserIdOrDefault("euid");
    String str = EventUrls.joinUrl + "?activityId=" + paramString1 + "&addressId=" + (!StringUtils.isValid(paramString2) ? "" : paramString2) + MyApplication.getUserParamOrDefault("euid");
    // The full join URL goes into the same argument that fetchEventList fills with its caller's
    // string, so both requests share one call shape.
    FormRequest.getWithSignature(Config.activityUrl, arrayOfString, str, new JoinResultParser(this, paramValueCallback));
  }

  public static abstract interface EventCallback
  {
    public abstract void onEventLoaded(EventsBean paramEventsBean);
  }

  public static abstract interface EventListCallback
  {
    public abstract void onEventsLoaded(ArrayList<EventsBean> paramArrayList);
  }
}
