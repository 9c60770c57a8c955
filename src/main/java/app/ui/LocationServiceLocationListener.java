/*
 * Receives AMap location fixes for LocationService and turns each valid one into shared state and
 * follow-up work. Outside offline mode, a fix with nonzero coordinates is written into
 * MyApplication. It may trigger one info request to the server, updates the service's reference
 * point, and may report the user location or post message 0. Whatever the fix, the locator is then
 * released and the timeout task is scheduled after the service's interval. In offline mode,
 * handleOffline takes over instead. The plain Location callbacks are empty; only the AMap overload
 * does work.
 */
package app.ui;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.service.LocationService;
import com.loopj.android.http.RequestParams;

public final class LocationServiceLocationListener implements AMapLocationListener
{
  final LocationService service;
  
  public LocationServiceLocationListener(LocationService paramLocationService)
  {
    this.service = paramLocationService;
  }
  
  @Override
  public final void onLocationChanged(Location paramLocation) {}
  
  @Override
  public final void onLocationChanged(AMapLocation amapLocation)
  {
    // A fix arrived, so the pending poll task is cancelled before anything else.
    LocationService.handler.removeCallbacks(LocationService.getPollTask(this.service));
    boolean mode= LocationService.offlineMode;
    
    if (!mode) {
        // Zero latitude or longitude is treated as no fix. Such callbacks skip straight to
        // releasing the locator.
        if (amapLocation !=null && 0.0d != amapLocation.getLatitude() && 0.0d != amapLocation.getLongitude()) {
             MyApplication.location=amapLocation;
             double lat = amapLocation.getLatitude();
             double lon =amapLocation.getLongitude();
             MyApplication.latitude=lat ;
             MyApplication.longitude=lon ;
             // stateHolder is set before the request goes out, so only one info request is sent
             // per service while the holder stays set.
             if (this.service.stateHolder==null && AppConfig.updateEnabled) {
                 InfoCache holder = this.service.stateHolder = new InfoCache();
                 this.service.getApplicationContext();
                 ApiClient httpclient= new ApiClient();
                 RequestParams params=new RequestParams();
                 if (InfoCache.infoData != null) {
                      params.put("ID", InfoCache.infoData);
                 }
                 params.put("Code_Key", MyApplication.deviceId);
                 String value=null;
                 if (MyApplication.userCenter!=null){
                     value=MyApplication.userCenter.userId;
                     params.put("UserId", value);
                 }
                 params.put("XPoint", Double.valueOf(MyApplication.latitude));
                 params.put("YPoint",  Double.valueOf(MyApplication.longitude));
                 params.put("Client", 1);
                 // The outer check already rejects zero coordinates, so this is true exactly when
                 // a user id was added.
                 InfoCache.infoUpdated = !(value== null || 0.0d== MyApplication.latitude || 0.0d==MyApplication.longitude);
                 httpclient.postWithParams(ApiConfig.R, params, new InfoResponseCallback(holder));
             }
             
             com.amap.api.maps.model.LatLng currentLatLng=new com.amap.api.maps.model.LatLng(lat,lon);
             LatLonPoint point=new LatLonPoint(lat,lon);
             float lastDistance=LocationService.getLastDistance(this.service);
             int needUpdate=0;
             if ( LocationService.getLastPoint(this.service)!=null ) {
                 float distance = AMapUtils.calculateLineDistance(LocationService.getLastPoint(service), currentLatLng);
                 // Trace with a last point set: a first distance of 30 m is stored. A next one of
                 // 40 m changes nothing, since both are under 50. A 70 m one resets the stored
                 // distance to -1 and sets needUpdate, which moves the last point below.
                 if (-1.0f == lastDistance) {
                     LocationService.setLastDistance(service, distance);
                 } else if ((lastDistance < 50.0f) && (distance < 50.0f)) {
                     
                 } else {
                     LocationService.setLastDistance(service, -1.0f);
                     needUpdate = 1;
                 }
             }
                     
             if ((LocationService.getLastPoint(this.service)==null) || (needUpdate != 0)) {
                 LocationService.setLastPoint(this.service, currentLatLng);
             }
             
             if (null != MyApplication.latLng) {
                 // 获取上次定位的坐标，并判断位置变化。 
                 float dt =AMapUtils.calculateLineDistance(MyApplication.latLng, currentLatLng);
                 // More than 50 m from the previous fix reports the user location. More than 200 m
                 // also posts message 0.
                 if (dt > 50.0f) {
                     AdManager.Holder.getInstance().reportUserLocation();
                 }
                 if (dt > 2.0F*1e2F) {
                     LocationService.handler.sendEmptyMessage(0);
                 }
            } else {
               // 首次定位
               AdManager.Holder.getInstance().reportUserLocation();
            }
            MyApplication.latLng = currentLatLng;
            MyApplication.latLonPoint = point;
        
            Bundle params=amapLocation.getExtras();
            if (params!= null) {
                MyApplication.routeKey = params.getString("desc");
            }
        
            // The started flag makes message 0 go out once after startup; then the flag is
            // cleared.
            if (LocationService.isStarted(this.service)) {
                LocationService.handler.sendEmptyMessage(0);
                LocationService.clearStarted(this.service);
            }
        
            System.out.println("LocationService:" + lat +" "+ lon);
        }
         
        // Runs for valid and invalid fixes alike, so while online the next timeout is always
        // scheduled.
        this.service.releaseLocator();
        LocationService.handler.postDelayed(
                LocationService.getTimeoutTask(this.service), 
                LocationService.getInterval(this.service));
    } else {
        LocationService.handleOffline(this.service);
    }
    
  }
  
  @Override
  public final void onProviderDisabled(String paramString) {}
  
  @Override
  public final void onProviderEnabled(String paramString) {}
  
  @Override
  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {}
}
