/*
 * Date helpers for the programme guide, plus the launch of the video player. getImagePath builds
 * the time-stamped snapshot path that parseVideoList appends to image URLs. getEpgDateList lists
 * eleven days, seven before today, today and three after, as string maps. startVideoPlayer packs a
 * programme, its channel's stream URLs and its whole guide into a bundle for VideoPlayer. All
 * formatting uses the device's default time zone and locale.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cn.selnevan.fragment.video.VideoPlayer;
import com.cn.selnevan.model.EPGChannelDetailModel;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.widget.utils.Program;

@SuppressLint("SimpleDateFormat")
public final class EpgHelper {
	// Indexed by Calendar.DAY_OF_WEEK - 1
	static final String[] weekdays = {FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E6%97%A5"), FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E4%B8%80"), FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E4%BA%8C"), 
		FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E4%B8%89"), FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E5%9B%9B"), 
		FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E4%BA%94"), FormatUtil.decodeText("%E6%98%9F%E6%9C%9F%E5%85%AD")};
	
	/**
	 * With offset 0 the path is the yyyyMM/dd/HH/ folder, then "s_", the current yyyyMMddHH and
	 * the time token, then ".jpg". For example, token 2086 gives a file name ending in HH2086.jpg.
	 * Otherwise yyyyMMddHH and the token are joined into one fourteen-digit number, the offset is
	 * added, and the sum both names the file and is parsed back to rebuild the folder.
	 */
	public static String getImagePath(long aOffset) {
		String path = "";
		if (aOffset == 0) {
			SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMM/dd/HH/");
			Date date = new Date();
			String temp = formatter1.format(date);
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
			temp += "s_" + formatter.format(date);
			temp += BusDataParser2.InstanceHolder.getInstance().getTimeToken();
			temp += ".jpg";
			path = temp;
		} else {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHH");
			String d1 = f.format(new Date());
			Long sourceTime = Long.parseLong(d1 + BusDataParser2.InstanceHolder.getInstance().getTimeToken()) + aOffset;
	     
		    SimpleDateFormat f2 = new SimpleDateFormat("yyyyMMddHHmmss");
		    SimpleDateFormat f3 = new SimpleDateFormat("yyyyMM/dd/HH/");
		    String dateString = "";
		    try {
				// The default parser is lenient, so digit groups past their range, such as seconds
				// above 59, roll into the next unit instead of failing. A parse failure leaves
				// dateString empty, and the method then returns "".
				dateString = f3.format(f2.parse(String.valueOf(sourceTime)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		    if (!"".equals(dateString)) {
		    	dateString += "s_" + sourceTime + ".jpg";
		    	path = dateString;
		    }
		}
		return path;
	}
	
	/**
	 * Each string is split on spaces into four fields: a month-and-day label, dd/MM, the weekday
	 * name and yyyy-MM-dd. isToday is "0" only for the entry whose dd/MM equals today's and "1"
	 * for the rest. Because the eleven days are consecutive, exactly one entry gets "0".
	 */
	public static List<Map<String, String>> getEpgDateList() {
		Date date = new Date();
		SimpleDateFormat formatDate = new SimpleDateFormat("dd/MM");
		String todayDate = formatDate.format(date);
		List<Map<String, String>> maps = new ArrayList<Map<String, String>>();
		List<String> listString = getWeekDateStrings();
		for(int i = 0; i < listString.size(); i++){
			String d = listString.get(i);
			String epgDate = d.split(" ")[0];
			String date0 = d.split(" ")[1];
			String week = d.split(" ")[2];
			String date1 = d.split(" ")[3];
			Map<String, String> yearAndDate = new HashMap<String, String>();
			yearAndDate.put("epgDate", epgDate);
			yearAndDate.put("date", date0); //dd/MM
			yearAndDate.put("week", week);
			yearAndDate.put("yearDate", date1);//yyyy-MM-dd
			if(todayDate.equals(date0)){
				yearAndDate.put("isToday", "0");
			} else {
				yearAndDate.put("isToday", "1");
			}
			maps.add(yearAndDate);
		}
		return maps;
	}

	private static List<String> getWeekDateStrings() {
		ArrayList<String> dateStrings = new ArrayList<String>();
		// Runs seven days back (i from 7 to 1), then today and three days ahead (i from 0 to 3),
		// in ascending order. Each day uses a fresh Calendar so the offsets do not add up.
		for (int i = 7; i > 0; i--){ 
			 Calendar c = Calendar.getInstance();  
		     c.add(Calendar.DATE, - i);  
		     appendDateString(dateStrings, c);
		}  
		for (int i=0; i<4; i++) {
			Calendar c = Calendar.getInstance();  
		    c.add(Calendar.DATE, i);
		    appendDateString(dateStrings, c);
		}
		return dateStrings;
	}

	/**
	 * Calendar months are zero-based, hence +1, and month and day are both padded to two digits.
	 * Example: month index 2 and day 5 give "03" and "05", so the second field is "05/03" and the
	 * last ends "-03-05".
	 */
	private static void appendDateString(List<String> dateStrings, Calendar c) {
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DATE);
		String dateingStr1 = "";
		String dateingStr2 = "";
		if(month<10){
			dateingStr1 = "0"+month;
		}else{
			dateingStr1 = month+"";
		}
		 
		if(day<10){
			dateingStr2 = "0"+day;
		}else{
			dateingStr2 = day+"";
		}
		int week = c.get(Calendar.DAY_OF_WEEK); 
		// Fields are joined by single spaces, which getEpgDateList relies on when splitting. The
		// decoded label parts must therefore contain no spaces.
		dateStrings.add(dateingStr1 + FormatUtil.decodeText("%E6%9C%88") + dateingStr2 + FormatUtil.decodeText("%E6%97%A5") + " " + dateingStr2 + "/" + dateingStr1 + " " + weekdays[week - 1] + " " + year
				+ "-" + dateingStr1 + "-" + dateingStr2);
	}
	
	/**
	 * Returns without launching when the model has no stream URLs. Only the first URL is played,
	 * with ".m3u8" removed and "sora=7" changed to "sora=11". An empty first URL also shows a
	 * short toast.
	 */
	public static void startVideoPlayer(Context context, EPGChannelDetailModel model, int position, boolean isCurrent) {
		// The cast requires an ArrayList, which putStringArrayList needs. parseEpgList builds
		// flowUrls as one.
		ArrayList<String> urlList = (ArrayList<String>) model.flowUrls;
		if (urlList == null || urlList.isEmpty()) {
			return;
		}
		String channelId = model.channelId;
		String epgTime = model.epgTime;
		String epgDate = model.epgDate;
		List<EPGChannelDetailModel> epgList = model.epgList;
		
		String videoUrl = "" + urlList.get(0);
		            	
		if(videoUrl.compareTo("") == 0)
			Toast.makeText(context, FormatUtil.decodeText("%E6%92%AD%E6%94%BE%E5%9C%B0%E5%9D%80%E4%B8%BA%E7%A9%BA%E3%80%82"), Toast.LENGTH_SHORT).show();
					
		videoUrl = videoUrl.replace(".m3u8", "").replace("sora=7", "sora=11");
		String playTime = null;
		// For a past programme, playback starts at its date and time. For live playback, playtime
		// stays null.
		if (!isCurrent) {
			playTime = epgDate + " " + epgTime;
		}
		
		Intent intent = new Intent();
		intent.setClass(context, VideoPlayer.class);
		Bundle bundle = new Bundle();
		List<Program> progroms = new ArrayList<Program>();
		 
		// Each guide entry becomes a Program dated with this model's epgDate and the entry's own
		// time. epgList must be non-null; parseEpgList sets it on every model it returns.
		for (int i = 0; i < epgList.size(); i++){
			EPGChannelDetailModel item = epgList.get(i);
			Program pg = new Program();
			pg.epgtime = item.epgTime;
			pg.setProgramName(item.epgName);
			pg.setPlayDate(epgDate + " " + item.epgTime);
			progroms.add(pg);
		}
		bundle.putStringArrayList("urlList", urlList);
		bundle.putSerializable("progromlist",
				(Serializable) progroms);
		bundle.putString("reqtime", epgDate);
		bundle.putBoolean("isLive", isCurrent);
		bundle.putString("playtime", playTime);
		bundle.putString("epgReqTime", epgTime);
		bundle.putString("videourl", videoUrl);
		bundle.putInt("videotype", 0);
		bundle.putString("channel_id", channelId);
		bundle.putInt("index", position);
		bundle.putString("imageurl", model.imgUrl);
		bundle.putString("channel_name", model.channelName);
    	bundle.putString("epg_name", model.epgName);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	
}
