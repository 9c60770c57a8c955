/*
 * Turns one ad JSON object from ApiClient into a BusAdBean and passes it to the AdLoadListener. A
 * missing object, a parse exception and an explicit error each end in onJsonError, which reports
 * null.
 */
package app.ui;

import com.cn.selnevan.model.BusAdBean;

import org.json.JSONObject;

public final class AdResponseHandler implements ApiClient.JsonCallback {
	  private final AdManager.AdLoadListener listener;
	  final AdManager manager;
	   public AdResponseHandler(AdManager adManager , AdManager.AdLoadListener loadListener){
		   manager = adManager;
		   listener = loadListener;
	   }

	  @Override
	  public final void onJson(JSONObject json) {
	    // A null object takes the error path, so the listener sees null rather than an empty bean.
	    if (json == null) {
	      onJsonError(null, null);
	      return;
	    }
	    BusAdBean busadbean = new BusAdBean();
	    try {
			busadbean.title = StringUtils.getUrl(json, "title");
			busadbean.pic = StringUtils.getUrl(json, "pic");
			busadbean.redirect = StringUtils.getUrl(json, "url");
			// Only an is_login value of exactly 1 sets selected; a missing field reads as 0 and
			// leaves it false.
			busadbean.selected = StringUtils.getInt(json, "is_login") == 1;
			if(listener!=null)
			  listener.onAdLoaded(busadbean);
		} catch (Exception e) {
			 e.printStackTrace();
			 onJsonError(e, null);  
		}
	   
	  }

	  @Override
	  public final void onJsonError(Throwable ex, String msg) {
		  // Failure is reported as a null ad, so listeners must null-check the bean they receive.
		  if(listener!=null)
		     listener.onAdLoaded(null);
	  }

}
