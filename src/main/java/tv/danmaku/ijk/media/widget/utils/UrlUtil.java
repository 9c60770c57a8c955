/*
 * Builds playback URLs. It removes ".m3u8", switches "sora=7" to "sora=3" and, for replay, adds or
 * replaces a "delay" parameter holding the seconds between now and the chosen start time.
 */
package tv.danmaku.ijk.media.widget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UrlUtil {
	public static String getPlayUrl(String url,String playTime,String playDate,boolean isLive) {
		// 修改源
		if (url != null) {
			url=url.replace(".m3u8", "").replace("sora=7", "sora=3");
			if(!isLive){
				String startUrl = url+"&delay=";
				String date = playDate+" "+playTime;
				long extreme = calcTimeDiff(date);
				// The distance is always positive. A start two minutes ago gives 120, and so does
				// one two minutes ahead, producing "&delay=120".
				long delay = 0>extreme?-extreme:extreme;
				url = startUrl+delay;
			}
		}
		return url;
    }
	
	public static String getPlayUrl(String url,String playTime) {
		// 修改源
		if (url != null) {
			url=url.replace(".m3u8", "").replace("sora=7", "sora=3");
			if(playTime != null && !"".equals(playTime.trim())){
				long extreme = calcTimeDiff(playTime);
				long delay = extreme<0?-extreme:extreme;
				url = getDelay(url,delay);
			}
		}
		return url;
    }
	
	private static String getDelay(String url,long delay)
    {
		String delayUrl = null;
    	if(url != null){
    		// An existing delay is cut after the last '=' in the URL, so "a?x=1&delay=50" with 30
    		// becomes "a?x=1&delay=30". A URL without one gets "&delay=30" appended.
    		if(-1 != url.lastIndexOf("&delay=")) {
                String startUrl = url.substring(0,
                        url.lastIndexOf('=') + 1);
                delayUrl = startUrl + delay;
    		}else{
    			delayUrl = url+"&delay="+delay;
    		}
    	}
        return delayUrl;
    }
	
	/**
	 * The input must match "yyyy-MM-dd HH:mm". Unparsable text returns 0, which yields "delay=0".
	 */
	public static long calcTimeDiff(String inTime) {
        long result = 0L;
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = sdf.parse(inTime);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        long tempTime = date.getTime();
        result = (currentTime - tempTime) / 1000;
        return result;
    }
}
