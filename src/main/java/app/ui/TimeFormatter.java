/*
 * Formats time stamps for display. formatTimestamp turns seconds since the epoch into a full
 * date-time text. formatRelativeTime turns a yyyy-MM-dd HH:mm:ss text into a relative phrase from
 * string resources (now, minutes, hours, yesterday) or into a Chinese month-day or year-month-day
 * form. It reads the current time through the shared fullFormat and cuts day, month and year
 * numbers out of fixed character positions. It then uses parseToMillis to compare both times in
 * whole seconds and both days at midnight.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.R;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获取人性化时间/时间戳
 */
public final class TimeFormatter
{
	private static String PATTERN_FULL = "yyyy-MM-dd HH:mm:ss";
	private static String PATTERN_MINUTE = "yyyy-MM-dd HH:mm";
	private static String PATTERN_CHINESE = "yyyy年MM月dd日 HH:mm:ss";
	private static SimpleDateFormat fullFormat = new SimpleDateFormat(PATTERN_FULL);
	private static SimpleDateFormat minuteFormat = new SimpleDateFormat(PATTERN_MINUTE);
	private static SimpleDateFormat chineseFormat = new SimpleDateFormat(PATTERN_CHINESE);

	/**
	 * Parses the full pattern into epoch milliseconds in the default time zone.
	 */
	private static Long parseToMillis(String time)
    {
    	String s_time = time;
    	Date n_date = null;

    	try
    	{
    		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		Date date = simpleDateFormat.parse(s_time);
    		n_date = new Date(date.getTime());

    	}
    	catch (ParseException e)
    	{
			e.printStackTrace();
		}
    	
    	return n_date.getTime();
    }

    /**
     * Input is in seconds: 90 becomes 90000 ms, which is 00:01:30 after the epoch in UTC, shown in
     * the device time zone.
     */
    public static String formatTimestamp(long time)
    {
    	//使用Timestamp格式化时间
    	Timestamp timestamp = new Timestamp(time*1000);
    	
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	String str = sdf.format(timestamp);
    	return str;
    }
    
    public static String formatRelativeTime(Context context, String time)
    {
    	Date d1 = new Date();
    	String cTime = fullFormat.format(d1);
    	String mTime = time;
    	String rTime = null;

    	Date date2 = null;
    	try
    	{  
    		date2 = fullFormat.parse(mTime);

    	}
    	catch (Exception ex)
    	{
    		ex.printStackTrace();
    		return null;
    	}
    	int cDay = Integer.valueOf(cTime.substring(8, 10));
    	int mDay = Integer.valueOf(mTime.substring(8, 10));

    	// Characters 5 to 11 of the Chinese pattern are month, 月, day, 日 and the following space.
    	// The slice keeps that trailing space, which later separates it from the HH:mm part.
    	String mStr = chineseFormat.format(date2).substring(5,12);//取出月日字符串
    	String yStr = chineseFormat.format(date2).substring(0, 12);

    	//源字符串2013年02月26日 12:04:57,substring(0, 12)就截出来是2013年02月26日
    	
    	int mMonth = Integer.valueOf(mStr.substring(0, 2));
    	int mDate = Integer.valueOf(mStr.substring(3, 5));
    	// Leading zeros are cut: 02月06日 becomes 2月6日, 02月26日 becomes 2月26日, and 12月06日 becomes
    	// 12月6日.
    	if (mMonth < 10 && mDate < 10)
    	{
    		mStr = mStr.substring(1, 3) + mStr.substring(4);
    	}
    	else if (mMonth < 10)
    	{
    		mStr = mStr.substring(1);
    	}
    	else if (mDate < 10)
    	{
    		mStr = mStr.substring(0, 3) + mStr.substring(4);
    	}
    	
    	int yMonth = Integer.valueOf(yStr.substring(5, 7));
    	int yDate = Integer.valueOf(yStr.substring(8, 10));
    	// The same stripping for the form with the year, keeping the first five characters (the
    	// year and 年) intact.
    	if (yMonth < 10 && yDate < 10)
    	{
    		yStr = yStr.substring(0, 5) + yStr.substring(6, 8) + yStr.substring(9);
    	}
    	else if (yMonth < 10)
    	{
    		yStr = yStr.substring(0, 5) + yStr.substring(6);
    	}
    	else if (yDate < 10)
    	{
    		yStr = yStr.substring(0, 8) + yStr.substring(9);
    	}
    	
    	// Midnight of today and of the stamp's day; md < cd means the stamp is from an earlier
    	// calendar day.
    	float cd = parseToMillis(cTime.substring(0, 10) + " " + "00:00:00");
    	float md = parseToMillis(mTime.substring(0, 10) + " " + "00:00:00");
    	
    	int cYear = Integer.valueOf(cTime.substring(0, 4));
    	int mYear = Integer.valueOf(mTime.substring(0, 4));

    	 // Age in whole seconds. A stamp in the future gives a negative value and lands in the
    	 // first branch.
    	 int diff = (int) ((parseToMillis(cTime) / 1000 - parseToMillis(mTime) / 1000));
    	 // HH:mm is the default result, kept for same-day stamps between 6 and 24 hours old.
    	 rTime = mTime.substring(11, 16);

    	if (diff < 60)// 小于一分钟
    	{
    		System.out.println("A");
    		if (md < cd)
    		{
    			rTime = context.getString(R.string.yesterday)+ " " + rTime;
    		}
    		else
    		{
    			rTime = context.getString(R.string.intime);
    		}
    	}
    	else if (diff < 3600)// 小于一小时
    	{
    		System.out.println("B");
    		if (md < cd)
    		{
    			rTime = context.getString(R.string.yesterday)+ " " + rTime;
    		}
    		else
    		{
    			// For example, diff 150 gives 2 followed by the some_time text.
    			rTime = diff / 60 + context.getString(R.string.some_time);
    		}
    	}
    	else if (diff < 86400)// 小于一天
    	{
    		System.out.println("C");
    		int hour = (diff / 3600);
    		if (md < cd)
    		{
    			rTime = context.getString(R.string.yesterday)+ " " + rTime;
    		}
    		else if (hour < 6)
    		{
    			// For example, diff 7200 gives hour 2. From 6 hours on, same-day stamps keep
    			// HH:mm.
    			rTime = hour + context.getString(R.string.some_hour);
    		}
    	}
    	else if (diff < 172800)// 小于二天
    	{
    		System.out.println("D");
    		if (cDay - mDay == 1)
    		{
    			rTime = context.getString(R.string.yesterday)+ " " + rTime;
    		}
    		else
    		{
    			rTime = context.getString(R.string.yesterday_befor)+ " " + rTime;
    		}
    	}
    	else if (diff < 648000)
    	{// 小于七天半
    		System.out.println("E");
    		// Between two and seven and a half days old, only a day-of-month gap of exactly 2
    		// gives the day-before-yesterday text. Other stamps get the date prefix, which
    		// includes the year when it is earlier than the current one.
    		if (cDay - mDay == 2)
    		{
    			rTime = context.getString(R.string.yesterday_befor)+ " " + rTime;
    		}
    		else if (mYear < cYear)
    		{
    			rTime = yStr + rTime;
    		}
    		else
    		{
    			rTime = mStr + rTime;
    		}
    	}
    	else
    	{
    		System.out.println("F");
    		if (mYear < cYear)
    		{
    			rTime = yStr + rTime;
    		}
    		else
    		{
    			rTime = mStr + rTime;
    		}
    	}

    	if (null == rTime)
    	{
    		return time;
    	}

    	return rTime;
    }
}
