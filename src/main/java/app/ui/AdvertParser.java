/*
 * Converts server JSON strings into the app's model beans: ad lists, real-time bus positions,
 * station info, line pricing, favourites, line details and waiting users. Each parser first
 * screens its input with StringUtils.isValid and reads fields through StringUtils getters, which
 * give null or 0 for missing fields. Several nested values arrive as JSON text inside a string
 * field and are parsed a second time. Exceptions are printed and swallowed. Depending on the
 * method, the caller then gets null or a partly filled bean. Station, line and run-time names are
 * looked up in, and stations stored into, MyApplication.locationHelper.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.model.LineDetailInfo;
import com.cn.selnevan.fragment.model.StationInfoBean;
import com.cn.selnevan.fragment.shops.model.ShopBean;
import com.cn.selnevan.model.BusAdBean;
import com.cn.selnevan.model.BusLinesBean;
import com.cn.selnevan.model.BusStationBean;
import com.cn.selnevan.model.CollectBean;
import com.cn.selnevan.model.RealTimeBean;
import com.cn.selnevan.model.WaitPeopleBean;
import com.geekernel.utils.geoconvJNI;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdvertParser {
	public static final class Holder {
		private static AdvertParser instance = new AdvertParser();

		public static AdvertParser getInstance() {
			return instance;
		}
	}

	/**
	 * Returns null for invalid input. If an element fails to parse, the list still holds the ads
	 * read before it, with no signal that the input was cut short.
	 */
	public static List<BusAdBean> parseAdList(String data) {
		if (!StringUtils.isValid(data)) {
			return null;
		}
		List<BusAdBean> busadlist = new ArrayList<BusAdBean>();
		try {
			JSONArray jsonArray = NBSJSONArrayInstrumentation.init(data);
			int i = jsonArray.length();
			for (int j = 0; j < i; j++) {
				BusAdBean busadbean = new BusAdBean();
				JSONObject json = jsonArray.getJSONObject(j);
				busadbean.typeId = StringUtils.getUrl(json, "typeid");
				busadbean.advertId = StringUtils.getUrl(json, "advert_id");
				// advert_id serves both as the bean key and as advertId.
				busadbean.setKey(StringUtils.getUrl(json, "advert_id"));
				busadbean.title = StringUtils.getUrl(json, "title");
				busadbean.type = StringUtils.getInt(json, "type");
				busadbean.pic = StringUtils.getUrl(json, "pic");
				// redirect and url are read raw, so unlike the getUrl fields they skip HTML
				// decoding.
				busadbean.redirect = StringUtils.getRawString(json, "redirect");
				busadbean.selected = 1 == StringUtils.getInt(json, "is_login");
				busadbean.note = StringUtils.getRawString(json, "url");
				busadlist.add(busadbean);
			}

			return busadlist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return busadlist;
	}

	/**
	 * Expects a JSON array of bus entries, each with a Level that identifies its stop. Only
	 * entries whose Level is at most count are passed to addStationId and addLineId. Every entry,
	 * whatever its Level, is grouped under that Level in busesByStop. On an exception, the bean
	 * keeps whatever was parsed before it.
	 */
	public static RealTimeBean parseRealTime(String data, int count) {
		RealTimeBean realtimebean = new RealTimeBean();
		try {
			if (StringUtils.isValid(data)) {
				JSONArray ja = NBSJSONArrayInstrumentation.init(data);
				List<RealTimeBean> ltb = null;
				Map<Integer, List<RealTimeBean>> mapbean = new HashMap<Integer, List<RealTimeBean>>();
				realtimebean.busesByStop = mapbean;
				int size = ja.length();
				for (int index = 0; index < size; index++) {
					JSONObject json = ja.getJSONObject(index);
					int seq = StringUtils.getInt(json, "Level");
					int countDv = count - seq;
					// Example: with count 10, Levels 3 and 7 qualify (10-3 and 10-7 are not
					// negative), while Level 12 gives -2 and is skipped here but still goes into
					// the map below.
					if (countDv >= 0) {
						realtimebean.addStationId(seq);
						realtimebean.addLineId(Integer.valueOf(seq));
					}
					ltb = (List<RealTimeBean>) mapbean.get(seq);
					if (ltb == null) {
						ltb = new ArrayList<RealTimeBean>();
						mapbean.put(seq, ltb);
					}
					RealTimeBean realtimebean1 = new RealTimeBean();
					// Inserting at index 0 leaves each stop's list in the reverse of the input
					// order.
					ltb.add(0, realtimebean1);
					realtimebean1.stationName = StringUtils.getUrl(json, "Id");
					realtimebean1.distance = StringUtils.getDouble(json, "Spd");
					if (json.has("Gps")) {
						JSONObject gps = json.getJSONObject("Gps");
						realtimebean1.time = StringUtils.getDouble(gps, "lat");
						realtimebean1.speed = StringUtils.getDouble(gps, "lon");
						realtimebean1.latitude = StringUtils.getDouble(gps, "lat");
						realtimebean1.longitude = StringUtils.getDouble(gps, "lon");
					}
					realtimebean1.count = StringUtils.getInt(json, "Off");
					realtimebean1.index = StringUtils.getInt(json, "Dis");
					realtimebean1.sequence = seq;
					realtimebean1.plateNumber = StringUtils.getUrl(json, "T");
					// Coordinates are converted only after lat/lon have been read from the Gps
					// object.
					if (AppConfig.realCoorEnabled) {
						convertCoordinates(realtimebean1);
					}
				}

				if (realtimebean.lineIds != null
						&& !realtimebean.lineIds.isEmpty()) {
					// After reversal the first element becomes currentStopIndex; a lineIds list of
					// [3, 7] becomes [7, 3], giving 7.
					Collections.reverse(realtimebean.lineIds);
					realtimebean.currentStopIndex = (realtimebean.lineIds.get(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return realtimebean;
	}

	/**
	 * Same parsing as parseRealTime, except that the bus array sits under the "buses" key of a
	 * root object. A missing key throws, which leaves an empty map and no current stop.
	 */
	public static RealTimeBean parseRealTimeBuses(String data, int count) {
		RealTimeBean realtimebean = new RealTimeBean();
		try {
			if (StringUtils.isValid(data)) {
				JSONObject root = NBSJSONObjectInstrumentation.init(data);
				JSONArray ja = root.getJSONArray("buses");
				List<RealTimeBean> ltb = null;
				Map<Integer, List<RealTimeBean>> mapbean = new HashMap<Integer, List<RealTimeBean>>();
				realtimebean.busesByStop = mapbean;
				int size = ja.length();
				for (int index = 0; index < size; index++) {
					JSONObject json = ja.getJSONObject(index);

					int seq = StringUtils.getInt(json, "Level");
					int countDv = count - seq;
					if (countDv >= 0) {
						realtimebean.addStationId(seq);
						realtimebean.addLineId(Integer.valueOf(seq));
					}
					ltb = (List<RealTimeBean>) mapbean.get(seq);
					if (ltb == null) {
						ltb = new ArrayList<RealTimeBean>();
						mapbean.put(seq, ltb);
					}
					RealTimeBean realtimebean1 = new RealTimeBean();
					ltb.add(0, realtimebean1);
					realtimebean1.stationName = StringUtils.getUrl(json, "Id");
					realtimebean1.distance = StringUtils.getDouble(json, "Spd");
					if (json.has("Gps")) {
						JSONObject gps = json.getJSONObject("Gps");
						realtimebean1.time = StringUtils.getDouble(gps, "lat");
						realtimebean1.speed = StringUtils.getDouble(gps, "lon");
						realtimebean1.latitude = StringUtils.getDouble(gps, "lat");
						realtimebean1.longitude = StringUtils.getDouble(gps, "lon");
					}
					realtimebean1.count = StringUtils.getInt(json, "Off");
					realtimebean1.index = StringUtils.getInt(json, "Dis");
					realtimebean1.sequence = seq;
					realtimebean1.plateNumber = StringUtils.getUrl(json, "T");
					if (AppConfig.realCoorEnabled) {
						convertCoordinates(realtimebean1);
					}
				}

				if (realtimebean.lineIds != null
						&& !realtimebean.lineIds.isEmpty()) {
					Collections.reverse(realtimebean.lineIds);
					realtimebean.currentStopIndex = (realtimebean.lineIds.get(0));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return realtimebean;
	}

	/**
	 * The JNI call writes its results into one-element arrays, which are then copied back over the
	 * bean's latitude and longitude.
	 */
	private static void convertCoordinates(RealTimeBean realtimebean) {
		double outLat[] = new double[1];
		double outLon[] = new double[1];
		geoconvJNI.real2google(realtimebean.latitude, realtimebean.longitude, outLat, outLon);
		realtimebean.latitude = outLat[0];
		realtimebean.longitude = outLon[0];
	}

	/**
	 * Builds a StationInfoBean from a root object whose station, advert and lines fields are
	 * themselves JSON text. It returns null only for invalid input; after a parse error it returns
	 * the fields filled so far.
	 */
	public static StationInfoBean parseStationInfo(String data) {
		if (!StringUtils.isValid(data)) {
			return null;
		}
		StationInfoBean sib = new StationInfoBean();
		try {
			JSONObject root = NBSJSONObjectInstrumentation.init(data);
			String tmpString = StringUtils.getUrl(root, "station");
			if (StringUtils.isValid(tmpString)) {
				JSONObject jsonOb = NBSJSONObjectInstrumentation.init(tmpString);
				sib.stationId = StringUtils.getUrl(jsonOb, "st_id");
				sib.stationName = StringUtils.getUrl(jsonOb, "station_name");
				sib.realLat = StringUtils.getDouble(jsonOb, "st_real_lat");
				sib.realLon = StringUtils.getDouble(jsonOb, "st_real_lon");
				sib.stationId3 = StringUtils.getInt(jsonOb, "st_status");
				sib.stlteFlag = StringUtils.getInt(jsonOb, "islte");
				sib.weibaId = StringUtils.getUrl(jsonOb, "weiba_id");
				sib.stationName4 = StringUtils.getUrl(jsonOb, "st_updated");
			}
			sib.collectState = StringUtils.getInt(root, "collect");
			tmpString = StringUtils.getUrl(root, "advert");
			if (StringUtils.isValid(tmpString)) {
				JSONArray adArray = NBSJSONArrayInstrumentation.init(tmpString);
				int len = adArray.length();
				for (int i = 0; i < len; i++) {
					JSONObject tmpJsonOb = adArray.getJSONObject(i);
					BusAdBean busadbean = new BusAdBean();
					busadbean.setKey(StringUtils.getUrl(tmpJsonOb, "advert_id"));
					busadbean.advertId = StringUtils.getUrl(tmpJsonOb, "advert_id");
					busadbean.typeId = StringUtils.getUrl(tmpJsonOb, "typeid");
					busadbean.title = StringUtils.getUrl(tmpJsonOb, "title");
					busadbean.pic = StringUtils.getUrl(tmpJsonOb, "pic");
					busadbean.type = StringUtils.getInt(tmpJsonOb, "type");
					busadbean.redirect = StringUtils.getUrl(tmpJsonOb, "redirect");
					// adList is created only when at least one ad is present, so it stays null for
					// a station without ads.
					if (sib.adList == null) {
						sib.adList = new ArrayList<BusAdBean>();
					}
					sib.adList.add(busadbean);
				}
			}
			tmpString = StringUtils.getUrl(root, "lines");
			if (StringUtils.isValid(tmpString)) {
				JSONArray lineArray = NBSJSONArrayInstrumentation.init(tmpString);
				int size = lineArray.length();
				ArrayList<String> LineList = new ArrayList<String>();
				for (int index = 0; index < size; index++) {
					// Each line id is mapped to a display name through locationHelper, and ids
					// with no valid name are dropped.
					String tmpLineId = lineArray
							.getString(index);
					tmpLineId = MyApplication.locationHelper
							.getLineName(tmpLineId);
					if (StringUtils.isValid(tmpLineId)) {
						LineList.add(tmpLineId);
					}
				}
				sib.lineNames = LineList;
			}
			if (root.has("shopData")) {
				JSONObject shopObj = root
						.getJSONObject("shopData");
				ShopBean ld = new ShopBean();
				sib.shop = ld;
				ld.type = 1;
				ld.today = StringUtils.getUrl(shopObj, "totay");
				ld.average = StringUtils.getUrl(shopObj, "average");
				ld.redirectUrl = StringUtils.getUrl(shopObj, "url");
				ld.name = StringUtils.getUrl(shopObj, "name");
				String url = StringUtils.getUrl(shopObj, "pic");
				ld.thumbUrl = url;
				if (StringUtils.isValid(url)
						&& !url.startsWith("http://") && !url.startsWith("https://")) {
					StringBuilder stringbuilder = new StringBuilder();
					ld.thumbUrl = stringbuilder.append(Config.staticImgUrl).append(ld.thumbUrl).toString();
				}
			}
			sib.lineCount2 = StringUtils.getInt(root, "waiters");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sib;
	}

	/**
	 * Unlike parseStationInfo, any exception discards the whole result and returns null. This
	 * includes a missing advert key, because getJSONArray throws.
	 */
	public static BusLinesBean parseBusLines(String data) {
		if (!StringUtils.isValid(data)) {
			return null;
		}
		BusLinesBean buslinesbean = null;
		try {
			JSONObject json = NBSJSONObjectInstrumentation.init(data);
			buslinesbean = new BusLinesBean();
			buslinesbean.lineType = StringUtils.getInt(json, "collect");
			// 解析下面的广告信息
			JSONArray jsonAdArray = json.getJSONArray("advert");
			int adSize = jsonAdArray.length();
			for (int index = 0; index < adSize; index++) {
				JSONObject jsonAd = jsonAdArray.getJSONObject(index);
				BusAdBean busadbean1 = new BusAdBean();
				busadbean1.setKey(StringUtils.getUrl(jsonAd, "advert_id"));
				busadbean1.advertId = StringUtils.getUrl(jsonAd, "advert_id");
				busadbean1.title = StringUtils.getUrl(jsonAd, "title");
				busadbean1.pic = StringUtils.getUrl(jsonAd, "pic");
				busadbean1.type = StringUtils.getInt(jsonAd, "type");
				busadbean1.typeId = StringUtils.getUrl(jsonAd, "typeid");
				busadbean1.redirect = StringUtils.getUrl(jsonAd, "redirect");
				buslinesbean.adList.add(busadbean1);
			}
			// 解析广告之外的其它信息
			String tmpString = StringUtils.getUrl(json, "price");
			if (StringUtils.isValid(tmpString)) {
				// price is a JSON string nested inside the root, so it is parsed again before gold
				// and score are read.
				JSONObject priceJson = NBSJSONObjectInstrumentation
						.init(tmpString);
				buslinesbean.gold = StringUtils.getUrl(priceJson,
						"gold");
				buslinesbean.score = StringUtils.getInt(priceJson,
						"score");
			}
			buslinesbean.setLineName(StringUtils.getUrl(json, "notice"));
		} catch (Exception e) {
			e.printStackTrace();
			buslinesbean = null;
		}
		return buslinesbean;
	}

	/**
	 * Reads favourite lines from line_sts and favourite stations from stations, both JSON text
	 * fields. Line code and run time come from locationHelper, and every station is registered
	 * there with putStation. Invalid input or any exception gives null, discarding lines already
	 * read.
	 */
	public static CollectBean parseCollect(String data) {
		if (StringUtils.isValid(data)) {
			try {
				CollectBean collectbean = new CollectBean();
				JSONObject json = NBSJSONObjectInstrumentation.init(data);
				String sData = StringUtils.getUrl(json, "line_sts");
				if (StringUtils.isValid(sData)) {
					JSONArray lineArray = NBSJSONArrayInstrumentation.init(sData);
					int len = lineArray.length();
					for (int index = 0; index < len; index++) {
						JSONObject jsonLine = lineArray.getJSONObject(index);
						BusLinesBean buslinesBean = new BusLinesBean();
						buslinesBean.setKey(StringUtils.getUrl(jsonLine, "id"));
						buslinesBean.stationId = StringUtils.getUrl(jsonLine, "st_id");
						buslinesBean.stationName = StringUtils.getUrl(jsonLine, "st_name");
						buslinesBean.setRouteId(StringUtils.getUrl(jsonLine, "line_id"));
						buslinesBean.setLineId(StringUtils.getUrl(jsonLine, "line_name"));
						buslinesBean.direction = StringUtils.getUrl(jsonLine, "updown_type");
						buslinesBean.lineCode = MyApplication.locationHelper.queryField("line_code", "line_id", buslinesBean.routeId);
						buslinesBean.runTime = MyApplication.locationHelper.getRunTime(buslinesBean);
						collectbean.lines.add(buslinesBean);
					}
				}

				sData = StringUtils.getUrl(json, "stations");
				if (StringUtils.isValid(sData)) {
					JSONArray stationArray = NBSJSONArrayInstrumentation.init(sData);
					int sLen = stationArray.length();
					for (int x = 0; x < sLen; x++) {
						JSONObject jsonStation = stationArray.getJSONObject(x);
						BusStationBean busStationBean = new BusStationBean();
						busStationBean.setKey(StringUtils.getUrl(jsonStation, "id"));
						busStationBean.address2 = StringUtils.getUrl(jsonStation, "st_id");
						// putStation runs before stationName3 and stationId2 are filled, so it
						// receives the bean with only its key and address2 set.
						MyApplication.locationHelper.putStation(busStationBean.address2, busStationBean);
						busStationBean.stationName3 = StringUtils.getUrl(jsonStation, "st_name");
						busStationBean.stationId2 = MyApplication.locationHelper.getStationId(busStationBean.stationName3);
						collectbean.stations.add(busStationBean);
					}
				}
				return collectbean;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Fills line data from the nested line text and start/end data from updown. Start and end
	 * stations are resolved by id through locationHelper. A missing section leaves its fields
	 * unset rather than failing; an exception gives null.
	 */
	public static LineDetailInfo parseLineDetail(String data) {
		if (StringUtils.isValid(data)) {
			try {
				JSONObject root = NBSJSONObjectInstrumentation.init(data);
				LineDetailInfo linedetailinfo = new LineDetailInfo();
				String tmpString =
						StringUtils.getUrl(root, "line");
				if (StringUtils.isValid(tmpString)) {
					JSONObject tmpjson = NBSJSONObjectInstrumentation.init(tmpString);
					linedetailinfo.lineId = StringUtils.getUrl(tmpjson, "line_id");
					linedetailinfo.lineTitle = StringUtils.getUrl(tmpjson, "line_name");
					linedetailinfo.lineName = StringUtils.getUrl(tmpjson, "line_organ");
					linedetailinfo.direction =
							StringUtils.getUrl(tmpjson, "line_ticket");
				}
				tmpString = StringUtils.getUrl(root, "updown");
				if (StringUtils.isValid(tmpString)) {
					JSONObject tmpjson = NBSJSONObjectInstrumentation.init(tmpString);
					linedetailinfo.busStart = StringUtils.getUrl(tmpjson, "bus_start");
					linedetailinfo.busEnd = StringUtils.getUrl(tmpjson, "bus_end");
					String t = StringUtils.getUrl(tmpjson, "st_start_id");
					linedetailinfo.startStation = MyApplication.locationHelper.getStation(t);
					t = StringUtils.getUrl(tmpjson, "st_end_id");
					linedetailinfo.endStation = MyApplication.locationHelper.getStation(t);
				}
				return linedetailinfo;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null when the waiters field is missing, and also for invalid input or any parse
	 * error. An empty waiters array gives an empty list.
	 */
	public static List<WaitPeopleBean> parseWaitPeople(String data) {
		if (StringUtils.isValid(data)) {
			try {
				JSONObject root = NBSJSONObjectInstrumentation.init(data);

				String tmpString =
						StringUtils.getUrl(root, "waiters");
				if (!StringUtils.isValid(tmpString)) {
					return null;
				}
				List<WaitPeopleBean> list = new ArrayList<WaitPeopleBean>();
				JSONArray waiterArray =
						NBSJSONArrayInstrumentation.init(tmpString);
				int size = waiterArray.length();
				for (int index = 0; index < size; index++) {
					JSONObject tmpjson = waiterArray
							.getJSONObject(index);
					WaitPeopleBean waitpeoplebean1 = new WaitPeopleBean();
					// The bean is added before it is filled, so a later exception still discards
					// the whole list, because the catch returns null.
					list.add(waitpeoplebean1);
					waitpeoplebean1.lineName = StringUtils.getUrl(tmpjson, "uid");
					waitpeoplebean1.distance = StringUtils.getInt(tmpjson, "islte");
					waitpeoplebean1.stationName = StringUtils.getUrl(tmpjson, "identify");
					waitpeoplebean1.latitude = StringUtils.getDouble(tmpjson, "lat");
					waitpeoplebean1.longitude = StringUtils.getDouble(tmpjson, "lon");
					String userString = StringUtils.getUrl(tmpjson, "user");
					if (StringUtils.isValid(userString)) {
						JSONObject userjson = NBSJSONObjectInstrumentation.init(userString);
						waitpeoplebean1.plateNo = StringUtils.getUrl(userjson, "uname");
						String st = StringUtils.getUrl(userjson, "avatar");
						if (StringUtils.isValid(st)) {
							waitpeoplebean1.direction = st;
						} else {
							Random rd = new Random();
							// nextInt(20) yields 0 to 19, so AvatarResources.defaultAvatars needs
							// at least 20 entries.
							int r = rd.nextInt(20);
							waitpeoplebean1.avatarResId = AvatarResources.defaultAvatars[r];
						}
						waitpeoplebean1.seatCount = StringUtils.getInt(userjson, "sex");
					}
				}
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Yields 0 for invalid input, a missing field or a parse error, so callers cannot tell these
	 * apart from a real 0.
	 */
	public static int getIntField(String data, String fieldName) {
		if (StringUtils.isValid(data)) {
			try {
				JSONObject json = NBSJSONObjectInstrumentation.init(data);
				return StringUtils.getInt(json, fieldName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
}
