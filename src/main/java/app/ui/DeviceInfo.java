package app.ui;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 常量
 */
public final class DeviceInfo
{
    public static int screenWidth = 480;
    public static int screenHeight = 250;

    public static String lastUser;

    // 默认坐标(南京)
    public final static LatLng defaultCenter = new LatLng(32.040992,
            118.784135);

    public static String usernameKey = "username";
    public static String userpassKey = "userpass";

    public static List<Integer> years = new ArrayList<Integer>();
    static
    {
        // 获取当前的年份 
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        for ( int i = 1970; i <= currentYear; i++)
        {
            years.add(i); // 从1970年开始加到当前年
        }
    }

}
