/*
 * Static helpers for an AMap map: removing markers, animating the camera to a point, and adding
 * markers whose icons are rendered from inflated views. Both add methods turn a view into a bitmap
 * through viewToBitmap before building the MarkerOptions. Any view passed in is therefore measured
 * and laid out here rather than by a parent.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.cn.selnevan.R;

/**
 * 地图工具类
 */

@SuppressLint("SimpleDateFormat")
public final class MapUtils
{

    public static void removeMarker(Marker marker)
    {
        // A null marker is ignored; otherwise it is taken off the map and then destroyed.
        if (marker != null)
        {
            marker.remove();
            marker.destroy();
        }
    }

    public static void moveCamera(AMap amap, LatLng latLng)
    {
        if (amap == null||latLng==null)
        {
            return;
        }

        // Zoom is 16, or 17 when DeviceInfo.screenWidth is at least 720. That field holds 480
        // until DeviceInfo.getScreenWidth updates it, so a 1080-wide screen only gets 17 after
        // that call.
        int zoom = 16;

        if (DeviceInfo.screenWidth >= 720)
        {
            zoom = 17;
        }

        amap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom)); // 定位到中心
    }

    public static Marker addStationMarker(Activity activity, AMap mAmap,
            LatLng latLng, String stationName, int lineDirection)
    {
        
        MarkerOptions options=new MarkerOptions().position(latLng).title(stationName);
        View view = activity.getLayoutInflater().inflate(R.layout.bitmap_view_layout,null);
        ImageView iconView =(ImageView)view.findViewById(R.id.bitmap_imagview);
        // lineDirection is used as a drawable resource id for the icon background.
        iconView.setBackgroundResource(lineDirection);
        Bitmap bitmap = viewToBitmap(view);  
        BitmapDescriptor icon= BitmapDescriptorFactory.fromBitmap(bitmap);
        options=options.icon(icon);
        
        return mAmap.addMarker(options);
    }

    public static Marker addViewMarker(AMap mAmap, LatLng latLng,
            String stationName, View view)
    {
        MarkerOptions options=new MarkerOptions().position(latLng).title(stationName);
        Bitmap bitmap = viewToBitmap(view);
        BitmapDescriptor icon= BitmapDescriptorFactory.fromBitmap(bitmap);
        options=options.icon(icon);
        return mAmap.addMarker(options);
    }

    public static View createStationMarkerView(Context context,
            String stationName)
    {
        // Inflated with a null parent, so layout params from the XML root are not applied. The
        // view gets its size in viewToBitmap.
        View view = LayoutInflater.from(context).inflate(
                R.layout.station_marker_layout, null);
        ((TextView) view.findViewById(R.id.station_name)).setText(stationName);
        return view;
    }
    
    private static Bitmap viewToBitmap(View addViewContent)
    {  
        int w = View.MeasureSpec.makeMeasureSpec(0,
               View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
               View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs let the view take its natural size, which then sets the layout bounds
        // and the bitmap size.
        addViewContent.measure(w, h);
        int width = addViewContent.getMeasuredWidth();
        int height = addViewContent.getMeasuredHeight();
        addViewContent.layout(0, 0, width, height);
        addViewContent.buildDrawingCache();
        return addViewContent.getDrawingCache();
    }
    
}
