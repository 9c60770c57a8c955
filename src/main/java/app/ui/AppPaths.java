/*
 * Holds fixed storage paths and a default map position as statics, plus helpers that hash values
 * with Md5Util.md5. The paths are built once, when the class loads, from the external storage
 * directory at that moment.
 */
package app.ui;

import android.os.Environment;

import com.amap.api.maps.model.LatLng;

public final class AppPaths{
	
	public static LatLng defaultLocation = new LatLng(32.040992,118.784135);
	public static String sdcardPath = Environment.getExternalStorageDirectory().getPath();
	public static String appDir = sdcardPath + "/bushelper";
	public static String downloadImageDir = sdcardPath + "/bushelper/downimage";
	public static String tempDir = sdcardPath + "/bushelper/temp";
	public static String fileDir = sdcardPath + "/bushelper/file";
	public static String cacheDir = appDir + "/cache";	
	public static String mapDir = appDir + "/map";
	public static String splashDir = appDir + "/bushelper_splash" ;
	public static String keyParam = "&key=";
	public static String keyPath = "/key=";
	public static String separator = "#";	
	
	/**
	 * Returns "&" + keyName + "=" + md5(md5(key) + "#" + keyValue); with keyName "key" the result
	 * equals buildKeyParam's for the same inputs.
	 */
	public static String buildQueryParam(String keyName,String key,String keyValue) {
		key = Md5Util.md5(key);
		keyValue = key + separator + keyValue;
		keyValue = Md5Util.md5(keyValue);
		return  "&" + keyName + "=" + keyValue;
	}
	
	/**
	 * encodeSignature and encodeToken compute the same hash, md5(md5(value) + "#" + timeInMillis),
	 * and return it without any parameter name.
	 */
	public static String encodeSignature(String signature,String timeInMillis){
		signature = Md5Util.md5(signature);		
		return  Md5Util.md5(signature + separator + timeInMillis);
	}
	
	public static String encodeToken(String token,String timeInMillis){
		token = Md5Util.md5(token);		
		return  Md5Util.md5(token + separator + timeInMillis);
	}
	
	public static String buildKeyParam(String key,String keyValue) {		
		return  AppPaths.keyParam + Md5Util.md5(Md5Util.md5(key) + separator + keyValue);
	}

}
