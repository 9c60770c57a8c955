/*
 * Fetches ad JSON over HTTP and turns it into AdEntity and AdSourceTag objects. fetchContent reads
 * the whole response from FileDownloader2.openStream into one string. parseAd maps a JSON object
 * to an AdEntity and resolves some resource fields indirectly, through key names listed in a
 * nested special dictionary. parseSourceTag maps a tracking description to an AdSourceTag. For the
 * exceptions they catch, each method prints the stack trace and returns null.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdParser {
	/**
	 * Created lazily by getInstance. Every method here is static, so the instance carries no
	 * state.
	 */
	private static AdParser instance = null;
	
	/**
	 *  从服务器直接读取json字符串，并返回
	 * @param url
	 * @param params 请求参数
	 * @return String
	 */
	public static String fetchContent(String url,String params) {
		// Stays null when no stream comes back or when an IOException interrupts reading, and
		// callers see that null as the failure signal.
		String jsonData = null;
		try {
			InputStream inStream = FileDownloader2.getInstance().openStream(url,params);
			if (inStream != null) {
				// 下载不为空
				ByteArrayOutputStream outstream = new ByteArrayOutputStream();
				// 创建一个buffer
				byte[] buffer = new byte[1024];
				// 每次读取的字节长度，如果为-1，代表全部读取完毕
				int len = 0;
				// Copies the body 1024 bytes at a time until read returns -1, so the whole
				// response is buffered in memory before it is converted.
				while ((len = inStream.read(buffer)) != -1) {
					outstream.write(buffer, 0, len);
				}
				inStream.close();
				// 将读取到的全部数据转为字符串
				jsonData = outstream.toString();
			} else {
				Logger2.d("ReadInputSream::inStream==null");
				jsonData = null;
			}
			// Only logs a non-empty body. The return value is the same either way.
			if(SdkUtils.isNotEmpty(jsonData)){
				Logger2.d("Net jsonData==" + jsonData);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonData;
	}
	
	
	/***
	 * 解析数据
	 * @param jsonStr
	 * @return
	 * 
	 */
	public static AdEntity parseAd(String jsonStr) {
		// The entity is returned only if the whole parse completes. Any exception drops the
		// partial result and returns null, including a malformed top-level string or a special
		// block without dict.
		AdEntity ad = new AdEntity();
		// These hold key names, not values. The special dictionary names which top-level key
		// carries each resource, and all of them stay null when there is no special block.
		String resourceKey=null,shareTxtKey= null, titleKey=null,androidLinkKey=null, videoKey=null,adTxtKey = null;
		try {
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
			Logger2.d("parserPrivateJsonObj..."+jsonStr);
			// special is itself a JSON string, and its dict member is another JSON string, so it
			// is parsed twice. Example: if dict maps picture to img1, pictureResource is taken
			// from the top-level img1 key.
			if(jsonObject.has("special")){
				ad.hasSpecial = 0;
				String dataStr = jsonObject.getString("special");
				JSONObject init = NBSJSONObjectInstrumentation.init(dataStr);
				init = NBSJSONObjectInstrumentation.init(init.getString("dict"));
				if(init.has("picture")){
					resourceKey = init.getString("picture");
				}
				// Checked after picture, so loading_pic wins when both are present.
				if(init.has("loading_pic")){
					resourceKey = init.getString("loading_pic");
				}
				
				if(init.has("ad_txt")){
					adTxtKey = init.getString("ad_txt");
				}
				
				// Likewise, txt overrides ad_txt when both exist.
				if(init.has("txt")){
					adTxtKey = init.getString("txt");
				}
				if(init.has("share_txt")){
					shareTxtKey = init.getString("share_txt");
				}
				if(init.has("title")){
					titleKey = init.getString("title");
				}
				if(init.has("android_link")){
					androidLinkKey = init.getString("android_link");
				}
				if(init.has("video")){
					videoKey = init.getString("video");
				}
			}else{//无特数据
				ad.hasSpecial = 1;
			}
			
			// If a named key is missing from the top-level object, the field stays null and the
			// parse does not fail.
			if(SdkUtils.isNotEmpty(resourceKey)){
				//在json中
				if(jsonObject.has(resourceKey)){
					ad.pictureResource = jsonObject.getString(resourceKey);
				}
			}
			
			if(SdkUtils.isNotEmpty(shareTxtKey)){
				//在json中
				if(jsonObject.has(shareTxtKey)){
					ad.shareTxtResource = jsonObject.getString(shareTxtKey);
				}
			}
			
			if(SdkUtils.isNotEmpty(adTxtKey)){
				//在json中
				if(jsonObject.has(adTxtKey)){
					ad.adTxtResource = jsonObject.getString(adTxtKey);
				}
			}
			
			
			
			if(SdkUtils.isNotEmpty(titleKey)){
				//在json中
				if(jsonObject.has(titleKey)){
					ad.title = jsonObject.getString(titleKey);
				}
			}
			
			if(SdkUtils.isNotEmpty(androidLinkKey)){
				//在json中
				if(jsonObject.has(androidLinkKey)){
					ad.androidLink = jsonObject.getString(androidLinkKey);
				}
			}
			
			if(SdkUtils.isNotEmpty(videoKey)){
				//在json中
				if(jsonObject.has(videoKey)){
					ad.video = jsonObject.getString(videoKey);
				}
			}
			if(jsonObject.has("adid")){
				ad.adId = jsonObject.getString("adid");
			}
			
			if(jsonObject.has("form")){
				ad.form = jsonObject.getString("form");
			}
			if(jsonObject.has("impressionid")){
				ad.impressionId = jsonObject.getString("impressionid");
			}
			if(jsonObject.has("clickmonitor")){
				ad.clickMonitor = jsonObject.getString("clickmonitor");
			}
			if(jsonObject.has("viewmonitor")){
				ad.viewMonitor = jsonObject.getString("viewmonitor");
			}
			if(jsonObject.has("itemspaceid")){
				ad.itemSpaceId = jsonObject.getString("itemspaceid");
			}
			if(jsonObject.has("monitorkey")){
				ad.monitorKey = jsonObject.getString("monitorkey");
			}
			if(jsonObject.has("position")){
				ad.position = jsonObject.getString("position");
			}
			// If the offline text cannot be parsed, the error is printed and 0 is stored, without
			// aborting the rest of the parse.
			if(jsonObject.has("offline")){
				long offline = 0;
				try {
					offline = Long.parseLong(jsonObject.getString("offline"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				ad.offline = offline;
			}
			// getInt, and getLong for tag, throw when the value cannot be read as a number. That
			// aborts the whole parse and makes parseAd return null.
			if(jsonObject.has("onform")){
				ad.onForm = jsonObject.getInt("onform");
			}
			if(jsonObject.has("online")){
				long online = 0;
				try {
					online = Long.parseLong(jsonObject.getString("online"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				ad.online = online;
			}
			if(jsonObject.has("resource")){
				ad.resource = jsonObject.getString("resource");
			}
			if(jsonObject.has("weight")){
				ad.weight = jsonObject.getInt("weight");
			}
			
			if(jsonObject.has("tag")){
				ad.tag = jsonObject.getLong("tag");
			}
			
			if(jsonObject.has("error")){
			 	String error = jsonObject.getString("error");
			 	ad.error = error;
			}
			return ad;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 解析SourceTag，具体实现如下：
	 * @param sourceTag
	 * @return
	 * @throws JSONException
	 */
	public static AdSourceTag parseSourceTag(String sourceTag) throws JSONException {
		AdSourceTag ad = null;
		if(SdkUtils.isNotEmpty(sourceTag)){
			try {
				Logger2.d("parserSourceTag..."+sourceTag);
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(sourceTag);
				ad = new AdSourceTag();
				if(jsonObject.has("adcode")){
					ad.adCode = jsonObject.getString("adcode");
				}
				if(jsonObject.has("admaster_imp")){
					// getJSONArray throws when admaster_imp is not an array, and the catch below
					// then discards the whole tag.
					JSONArray jsonArray = jsonObject.getJSONArray("admaster_imp");
					for(int index=0;index<jsonArray.length();index++){
						String imp = jsonArray.getString(index);
						ad.admasterImpressions.add(imp);
					}
				}
				if(jsonObject.has("click")){
					ad.click = jsonObject.getString("click");
				}
				if(jsonObject.has("file")){
					ad.file = jsonObject.getString("file");
				}
				if(jsonObject.has("height")){
					ad.height = jsonObject.getInt("height");
				}
				
				//键值为空字符串对应的数组
				if(jsonObject.has("")){
					JSONArray jsonArray = jsonObject.optJSONArray("");
					if(jsonArray!=null){
						for(int index=0;index<jsonArray.length();index++){
							String keyByEmpty = jsonArray.getString(index);
							ad.emptyKeyList.add(keyByEmpty);
						}
					}
				}
				
				if(jsonObject.has("click_imp")){
					JSONArray jsonArray = jsonObject.getJSONArray("click_imp");
					if(jsonArray!=null){
						for(int index=0;index<jsonArray.length();index++){
							String imp = jsonArray.getString(index);
							ad.clickImpressions.add(imp);
						}
					}
				}
				if(jsonObject.has("tracking_imp")){
					JSONArray jsonArray = jsonObject.getJSONArray("tracking_imp");
					if(jsonArray!=null){
						for(int index=0;index<jsonArray.length();index++){
							String imp = jsonArray.getString(index);
							ad.trackingImpressions.add(imp);
						}
					}
				}
				
				//键值为空字符串对应的值
				if(jsonObject.has("")){
					ad.emptyKeyText = jsonObject.getString("");
				}
				if(jsonObject.has("miaozhen_imp")){
					JSONArray jsonArray = jsonObject.getJSONArray("miaozhen_imp");
					if(jsonArray!=null){
						for(int index=0;index<jsonArray.length();index++){
							String imp = jsonArray.getString(index);
							ad.miaozhenImpressions.add(imp);
						}
					}
				}
				if(jsonObject.has("text")){
					ad.text = jsonObject.getString("text");
				}
				if(jsonObject.has("type")){
					ad.type = jsonObject.getString("type");
				}
			} catch (Exception e) {
				ad = null;
				e.printStackTrace();
			}
		}
		return ad;
	}
	
	private AdParser(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static AdParser getInstance() {
		if (instance == null) {
			instance = new AdParser();
		}
		return instance;
	}
	
}
