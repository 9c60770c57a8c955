/*
 * Static parsers for several JSON feeds: id-and-name lists, live channel lists with their current
 * and next programmes, one channel's programme guide, and a lookup of the current programme time
 * by EPG id. It also builds the time token used in snapshot image paths. parseBaseBeans and
 * parseVideoList fetch their URL through HttpFetcher and block until the response string is
 * returned. The other two parse a string already in hand. AdCallback is the contract
 * AdResponseHandler2 delivers adverts through.
 */
package app.ui;

import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.model.EPGChannelDetailModel;
import com.cn.selnevan.model.VideoDetailBean;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BusDataParser2 {
	
	/**
	 * org.json's isNull is true for both a missing key and a JSON null, so either gives null here
	 * instead of an exception. Present values are URL-decoded by AppUtils.
	 */
	private static String getDecodedString(JSONObject object, String key) throws Exception {
		return object != null && !object.isNull(key) ? AppUtils.urlDecode(object.getString(key)) : null;
	}

	// Seconds into the current hour minus 10, zero-padded to four digits
	public static String getTimeToken() {
		SimpleDateFormat formatMinute = new SimpleDateFormat("mm");
		SimpleDateFormat formatSecond = new SimpleDateFormat("ss");
		int minutes = Integer.valueOf(formatMinute.format(new Date())).intValue();
		int seconds = Integer.valueOf(formatSecond.format(new Date())).intValue();
		// Example: minute 34 and second 56 give 34*60+56 = 2096, minus 10 = "2086". Minute 0,
		// second 15 gives 5, padded to "0005". The largest value is 3599-10 = 3589, so the result
		// never exceeds four digits.
		int timeSeconds = minutes * 60 + seconds;
		String secondsStr = String.valueOf(timeSeconds - 10);
		if (secondsStr.length() == 1) {
			secondsStr = "000" + secondsStr;
		} else if (secondsStr.length() == 2) {
			secondsStr = "00" + secondsStr;
		} else if (secondsStr.length() == 3) {
			secondsStr = "0" + secondsStr;
		}
		return secondsStr;
	}
	
	public static List<BusBaseBean> parseBaseBeans(String url) {
		List<BusBaseBean> beans = new ArrayList<BusBaseBean>();
		String content = new HttpFetcher(url).fetch();
		try {
			// A null fetch skips parsing and returns the empty list. Only a parse failure returns
			// null, so callers can tell no data from bad data.
			if (content != null) {
				JSONArray array = NBSJSONArrayInstrumentation.init(content);
				int len = array.length();
				for (int i = 0; i < len; i++) {
					BusBaseBean bean = new BusBaseBean();
					JSONObject object = array.getJSONObject(i);
					bean.setKey(getDecodedString(object, "id"));
					bean.setLineName(getDecodedString(object, "name"));
					beans.add(bean);
				}
				return beans;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return beans;
	}
	
	public static List<VideoDetailBean> parseVideoList(String url, long aOffset) {
		List<VideoDetailBean> videos = new ArrayList<VideoDetailBean>();
		// The snapshot suffix is computed once per call, so every channel in this list gets the
		// same time-based path appended to its img_url.
		String path = EpgHelper.getImagePath(aOffset);
		String content = new HttpFetcher(url).fetch();
		try {
			if (content != null) {
				JSONArray array = NBSJSONArrayInstrumentation.init(content);
				int len = array.length();
				for (int i = 0; i < len; i++) {
					VideoDetailBean video = new VideoDetailBean();
					JSONObject object = array.getJSONObject(i);
					video.channelId = getDecodedString(object, "channel_id");
					video.channelName = getDecodedString(object, "channel_name");
					
	                // flow_urls arrives as a string holding a JSON array, so it is decoded and
	                // then parsed again. Each entry is added to the bean's flowUrls, which must
	                // already be a list.
	                String flowUrlsJson = getDecodedString(object, "flow_urls");
	                if (flowUrlsJson != null) {
	                	JSONArray typesArr = NBSJSONArrayInstrumentation.init(flowUrlsJson);
	                	for (int j = 0; j < typesArr.length(); j++){
	                		String flowUrl = typesArr.getString(j);
	                		video.flowUrls.add(flowUrl);
	                	}
	                }
	                String imgUrl = getDecodedString(object, "img_url");
	                StringBuilder sb2 = new StringBuilder(String.valueOf(String.valueOf(imgUrl)));
					String fullImgUrl = sb2.append(path).toString();
					video.imgUrl = fullImgUrl;
					
					
	                
                    String sId  = getDecodedString(object, "s_id");
                    String epgId = getDecodedString(object, "epg_id");
                    String channelLogo = getDecodedString(object, "channel_logo");
                    String nowEpgName = getDecodedString(object, "now_epg_name");
                    String nowEpgTime = getDecodedString(object, "now_epg_time");
                    String nextEpgName = getDecodedString(object, "next_epg_name");
                    String nextEpgTime = getDecodedString(object, "next_epg_time");
                    video.sId = sId;
                    video.epgId = epgId;
                    video.channelLogo = channelLogo;
                    video.nowEpgName = nowEpgName;
                    video.nowEpgTime = nowEpgTime;
                    video.nextEpgName = nextEpgName;
                    video.nextEpgTime = nextEpgTime;
                    videos.add(video);
				}
				return videos;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return videos;
	}
	
	/**
	 * Scans in order and returns now_epg_time of the first entry whose epg_id equals anEpgId. No
	 * match, null input or a parse error all give null. Each entry before the match needs both
	 * keys, because getString throws on a missing one and that ends the scan with null.
	 */
	public static String findNowEpgTime(String aResponse, String anEpgId) {
		String nowEpgTime = null;
		try {
			if (aResponse != null) {
				JSONArray jsonarray1 = NBSJSONArrayInstrumentation.init(aResponse);

				for (int j = 0; j < jsonarray1.length(); j++) {
					JSONObject jsonobject = jsonarray1.getJSONObject(j);
					String epgId = jsonobject.getString("epg_id");
					String epgTime = jsonobject.getString("now_epg_time");
					if (anEpgId.equals(epgId)) {
						nowEpgTime = epgTime;
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return nowEpgTime;
	}
	
	public static List<EPGChannelDetailModel> parseEpgList(String aResponse) {
		// The literal text "null" is treated like an empty response.
		if (aResponse != null && !"".equals(aResponse) && !"null".equals(aResponse)) {
			try {
				List<EPGChannelDetailModel> epgModelList = new ArrayList<EPGChannelDetailModel>();

				JSONArray jsonArray = NBSJSONArrayInstrumentation.init(aResponse);
				if (jsonArray.length() == 0) {
					return epgModelList;
				}
				// Only the first array element is read. Its stream URLs and image URL are shared
				// by every programme in its "epg" array.
				JSONObject jsonObject = jsonArray.getJSONObject(0);
				
				List<String> flow_urls = new ArrayList<String>();
				if (jsonObject.has("flow_urls")) {
					JSONArray flow_arr = jsonObject.getJSONArray("flow_urls");
					if (flow_arr != null) {
						for (int j = 0; j < flow_arr.length(); j++) {
							String url = flow_arr.getString(j);
							if(url != null){
								// Every "streamabr" in a stream URL becomes "custream". replaceAll
								// takes a regex, but these literals contain no special characters.
								url = url.replaceAll("streamabr", "custream");
							}
							flow_urls.add(url);
						}
					}
				}
				String img_url = jsonObject.getString("img_url");
				
				// getJSONArray throws when "epg" is absent, so a channel without a guide gives
				// null rather than an empty list.
				JSONArray epgArray = jsonObject.getJSONArray("epg");
				if (epgArray != null) {
					JSONObject epgObject = null;
					for (int i = 0; i < epgArray.length(); i++) {
						epgObject = epgArray.getJSONObject(i);
						EPGChannelDetailModel epgChannelDetailModel = new EPGChannelDetailModel();
						epgChannelDetailModel.epgId = epgObject.getString("epg_id");
						epgChannelDetailModel.channelId = epgObject.getString("channel_id");
						epgChannelDetailModel.channelName = epgObject.getString("channel_name");
						epgChannelDetailModel.epgName = AppUtils.decodeHtmlUrl(epgObject.getString("epg_name"));
						epgChannelDetailModel.epgAllName = epgObject.getString("epg_allname");
						epgChannelDetailModel.epgDate = epgObject.getString("epg_date");
						epgChannelDetailModel.epgTime = epgObject.getString("epg_time");
						epgChannelDetailModel.eId = epgObject.getString("e_id");
						epgChannelDetailModel.flowUrls = flow_urls;
						epgChannelDetailModel.imgUrl = img_url;
						epgModelList.add(epgChannelDetailModel);
					}
					// Each model gets a reference to the whole list, so startVideoPlayer can
					// rebuild the full day's guide from any single entry.
					for (int i = 0; i < epgModelList.size(); i++){
						epgModelList.get(i).epgList = epgModelList; 
					}
				}
				return epgModelList;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			
		}
		return null;
	}
	
	/**
	 * Holds one shared instance. getTimeToken is static, so calling it through getInstance()
	 * behaves exactly like calling it on the class.
	 */
	public static final class InstanceHolder {
		private static BusDataParser2 INSTANCE = new BusDataParser2();
		public static BusDataParser2 getInstance() {
			return INSTANCE;
		}
	}
	
	/**
	 * Implemented by AdBannerCallback. It receives null rather than a list whenever the advert
	 * response could not be used.
	 */
	public interface AdCallback {
		void onAdsLoaded(List<BusAdBean> ads);
	}
}
