/*
 * Static helpers shared across the app's screens. They cover network checks, one process-wide wake
 * lock, soft keyboard control, unit and text formatting, URL building, file download and caching
 * under the AppPaths directories, Java object serialization into the app's databases folder, phone
 * and email checks, and hashing and compression of strings. Apart from the wake lock field and a
 * few public static flags and lists, the methods keep no state. Many file and encoding helpers
 * catch their own exceptions and return null or an empty string instead of throwing.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.util.Base64;
import android.util.Log;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

@SuppressLint("SimpleDateFormat")
public final class AppUtils {
	
	public static List<Activity> activityStack = new ArrayList<Activity>();
	public static boolean isActive = false;
	public static boolean isReady = false;
	private static final String[] contactProjection = new String[] {
        "display_name",
        "data1",
        "contact_id"
	};
	/**
	 * Three-digit prefixes are split once from a comma list; randomPhoneNumber picks one of them
	 * at random.
	 */
	private static String[] mobilePrefixes = "134,135,136,137,138,139,150,151,152,157,158,159,130,131,132,155,156,133,153".split(",");

	/**
	 * Turns the params' text form into one string per pair with every '=' removed, so "a=1&b=2"
	 * gives ["a1", "b2"]. An empty text gives null.
	 */
	public static String[] splitRequestParams(RequestParams params) {
		String str = params.toString();
		if(str == null || "".equals(str))
			return null;
		
		str = str.replaceAll("=", "");
		return str.split("&");
	}
	
	/**
	 * A network type of 0 is treated as no connection; any other type counts as available.
	 */
	public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.getInstance().getNetworkType(context) != 0;
	}
	
	/**
	 * Runs the same test as isNetworkAvailable but also shows the disconnected toast, so callers
	 * can simply return on false.
	 */
	public static boolean ensureNetwork(Context context) {
		if(NetworkUtils.getInstance().getNetworkType(context) == 0) {
			Toast.makeText(context, R.string.net_disconnect, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/** One lock, held once however often it is acquired, until releaseWakeLock. */
	private static PowerManager.WakeLock wakeLock;

	/**
	 * The lock is created lazily as a partial wake lock, which keeps the CPU running while the
	 * screen may turn off.
	 */
	public static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "bright");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire();
	}

	public static void releaseWakeLock() {
		if (wakeLock != null) {
			wakeLock.release();
			// Clearing the field makes the next acquireWakeLock build a fresh lock instead of
			// reusing a released one.
			wakeLock = null;
		}
	}
	
	public static void showSoftInput(Activity activity, EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		editText.requestFocus();
		// Focus is requested first so the keyboard attaches to this field. Flag 2 is SHOW_FORCED,
		// which keeps the keyboard up until it is hidden explicitly.
		inputMethodManager.showSoftInput(editText, 2);
	}
	
	public static int dipToPx(Context context, float dip) {
	    float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before truncation rounds to the nearest pixel. For example, 3 dip at density
	    // 1.5 is 4.5 + 0.5 = 5.0, which gives 5 instead of 4.
	    return (int) (dip * scale + 0.5f);  
	}
	
	public static void setTextSizeSp(TextView textView, float size) {
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}
	
	/**
	 * Returns an age string. A value without '-' is taken as the age itself. A year-month-day
	 * value gives the current year minus its first part. A future year or fewer than three parts
	 * falls back to the given age, or to "" when that is not valid. A non-numeric year makes
	 * parseInt throw NumberFormatException.
	 */
	public static String getAge(String birthday, String age) {
		if(StringUtils.isValid(birthday)) {
			if(-1 == birthday.indexOf("-"))
				age = birthday;
			else {
				String[] splits = birthday.split("-");
				if(splits != null && splits.length > 2) {
					int byear = Integer.parseInt(splits[0]);
					int now = Calendar.getInstance().get(Calendar.YEAR);
					byear = now - byear;
	
					if(byear < 0)
						age = StringUtils.isValid(age) ? age : "";
					else
						age = "" + byear;
				} else
					age = StringUtils.isValid(age) ? age : "";
			}
		} else
			age = StringUtils.isValid(age) ? age : "";
		
		return age;
	}
	
	/**
	 * Below 1024 the byte count is shown as is. Below 1 MiB it is shown as whole kilobytes,
	 * otherwise as megabytes to one decimal, both rounded half up. For example, 500 gives "500B",
	 * 1536 gives "2KB" and 1572864 gives "1.5MB".
	 */
	public static String formatFileSize(long size) {
		if(size < 1024)
			return size + "B";
		
		if(size < 1024 * 1024)
			return formatSize(size, 1024, "KB", 0);
		
		return formatSize(size, 1024 * 1024, "MB", 1);
	}
	
	private static String formatSize(long size, int divider, String unit, int scale) {
		BigDecimal b1 = new BigDecimal(size);
		BigDecimal b2 = new BigDecimal(divider);
		// Giving the division an explicit scale and rounding mode avoids the ArithmeticException
		// that a non-terminating quotient would raise.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString() + unit;
	}
	
	public static int getMeasuredSize(View view, int dimen) {
		// UNSPECIFIED specs measure the view at its natural size, with no parent limit. A dimen of
		// 0 picks the width and any other value picks the height.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		return dimen == 0 ? view.getMeasuredWidth() : view.getMeasuredHeight();
	}

	public static String decodeHtmlUrl(String url) {
		String tmp = "";
		try {
			// Unescapes HTML twice, so doubly escaped entities such as "&amp;amp;" end up as "&".
			// Each '%' then becomes "%25", which URLDecoder turns back into '%'. The net effect is
			// that existing percent escapes survive and only '+' becomes a space: "a%20b+c" gives
			// "a%20b c".
			tmp = Html.fromHtml(Html.fromHtml(url).toString()).toString()
					.replaceAll("%", URLEncoder.encode("%"));
			tmp = URLDecoder.decode(tmp, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return tmp;
	}
	
	/**
	 * Returns "" when the UTF-8 charset is reported unsupported.
	 */
	public static String urlDecode(String str) {
		String tmp = "";
		try {
			tmp = URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return tmp;
	}
	
	/**
	 * A null input comes back as null; otherwise "a b&c" becomes "a+b%26c". On an encoding
	 * exception the input is returned unchanged.
	 */
	public static String urlEncode(String str) {
		if(str != null) {
			try {
				str = URLEncoder.encode(str, "utf-8");
			} catch (UnsupportedEncodingException e) {
			}
		}
		
		return str;
	}
	
	/**
	 * Returns null when the package manager cannot find this app's own package.
	 */
	public static String getVersionName(Context context) {
		PackageManager pm = context.getPackageManager();
		PackageInfo pinfo = null;
		String name = null;
		try {
			pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			name = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return name;
	}
	
	/**
	 * Divides by 1000 to two decimals with half-even rounding. For example, 1234 gives "1.23",
	 * 1235 gives "1.24" and 1225 gives "1.22".
	 */
	public static String millisToSeconds(long millis) {
		BigDecimal n1 = new BigDecimal("" + millis);
		BigDecimal n2 = new BigDecimal("1000.0");
		return n1.divide(n2, 2, BigDecimal.ROUND_HALF_EVEN).toString();
	}
	
	/**
	 * 整数
	 */
	public static boolean isDigits(String str) {
		// Because the pattern uses '*', an empty string counts as digits. A null input becomes
		// "null" through the concatenation and fails.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(str + "");
		return m.matches();
	}
	
	/**
	 * 小数
	 */
	public static boolean isDecimal(String str) {
		// Needs digits on both sides of a single dot, so "1.5" matches while "1", "1." and ".5" do
		// not.
		Pattern p = Pattern.compile("\\d+\\.\\d+");
		Matcher m = p.matcher(str + "");
		return m.matches();
	}
	
	/**
	 * The cache name is the text after the last '/', so two URLs ending in the same file name map
	 * to one file. A null url gives false.
	 */
	public static boolean isFileCached(String dir, String url) {
		if(url != null) {
	        String filename = url.substring(url.lastIndexOf("/") + 1);
	        String localFilePath = dir + "/" + filename;
	        File file = new File(localFilePath);
	        if(file.exists())
	        	return true;
		}
		
		return false;
	}
	
	/**
	 * Downloads into the image directory when forced or when no file exists yet. Returns the local
	 * path, or null when the url is null or the download failed.
	 */
	public static String getCachedFilePath(String url, boolean force) {
		String localFilePath = null;
		if(url != null) {
	        String filename = url.substring(url.lastIndexOf("/") + 1);
	        localFilePath = AppPaths.downloadImageDir + "/" + filename;
	        File file = new File(localFilePath);
	        if(force || !file.exists()) 
	        	localFilePath = downloadUrl(url, AppPaths.downloadImageDir, filename);
		}
		
		return localFilePath;
	}
	
	/**
	 * Does the same download as getCachedFilePath but into any directory, and always fetches.
	 */
	public static String downloadToDir(String url, String dir) {
		String filePath = null;
		if(url != null) {
			String filename = url.substring(url.lastIndexOf("/") + 1);
			filePath = downloadUrl(url, dir, filename);
		}
		return filePath;
	}

    /**
     * Streams the response to the file in 1024-byte chunks until read reports nothing more. Any
     * exception on the way, including a malformed URL, returns null.
     */
    private static String downloadUrl(String myurl, String parent, String filename) {
        try {
            URL url = new URL(myurl);
            URLConnection c = NBSInstrumentation.openConnection(url.openConnection());
            InputStream is = c.getInputStream();
            File file = createFile(parent, filename);
            OutputStream os = new FileOutputStream(file);
            byte[] b = new byte[1024];
            int count = 0;
            while(is != null) {
            	count = is.read(b);
            	if(count > 0)
            		os.write(b, 0, count);
            	else
            		break;
            }
                 
            os.close();
            is.close();
            return file.toString();
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Creates the parent directories first so createNewFile has somewhere to write. Errors are
     * printed and the File object is still returned.
     */
    private static File createFile(String parent, String filename) {
    	File file = null;
		try {
			File root = new File(parent);
			if (!root.exists()) 
				root.mkdirs();
			file = new File(parent + "/" + filename);
			file.createNewFile();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return file;
    }
	
    /**
     * Takes Unix seconds as digits, scales them to milliseconds and formats the result in the
     * device's default time zone. Non-digit input gives null.
     */
    public static String formatTimestamp(String timeStr) {
    	if(isDigits(timeStr)) {
	    	Long time = Long.parseLong(timeStr) * 1000;
	    	return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    	}
    	
    	return null;
    }
    
    /**
     * Takes a number n and returns text. Under 60 it is n plus one suffix. An exact multiple of 60
     * is the quotient plus a second suffix. Otherwise it is the quotient, a separator, the
     * remainder and the first suffix, so 125 gives 2, the separator, then 5 and the suffix. Zero
     * or a negative n gives null, and non-numeric input throws NumberFormatException.
     */
    public static String formatDuration(String seconds) {
    	int min = Integer.parseInt(seconds);
   	 	if(min > 0) {
	   	 	if(min < 60)
	   	 		return min + urlDecode("%E7%A7%92%E5%89%8D");
	   	 	else {
	   	 		if(min % 60 == 0)
	   	 			return (min / 60) + urlDecode("%E5%88%86%E9%92%9F%E5%89%8D");
	   	 		else if(min % 60 != 0) {
	   	 			int tmp = min / 60;
	   	 			return tmp + urlDecode("%E5%88%86") + (min - tmp * 60) + urlDecode("%E7%A7%92%E5%89%8D");
	   	 		}
	   	 	}
   	 	}
   	 	return null;
    }
    
    public static void showDownloadDialog(Context context, final String url) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.prompt).setMessage(R.string.download_confirm).setIcon(
                        android.R.drawable.ic_dialog_alert);
        // The negative button carries the download label and runs ConfirmClickListener2 with the
        // URL. The positive button is labelled cancel and only closes the dialog.
        builder.setNegativeButton(R.string.download, new ConfirmClickListener2(context, url)).setPositiveButton(R.string.cancel, null).show();
    }
	
	/**
	 * Paints an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN so only
	 * pixels inside the mask remain. The corners stay transparent and the mask colour never shows.
	 */
	public static Bitmap toRoundedCorners(Bitmap bitmap, int roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
									bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float r = roundPx;
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, r, r, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		
		return output;
	}
	
	/**
	 * Splits the seconds into hours, minutes and seconds and zero-pads each one, so 3725 gives
	 * "01:02:05". Hours of 100 or more print all their digits.
	 */
	public static String formatHms(int seconds) {
		int h = seconds / 3600;
		int m = (seconds - h * 3600) / 60;
		int s = (seconds - h * 3600 - m * 60);
		return padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(s);
	}
	
	/**
	 * Checks for a focused view and its window token first, so nothing happens when no view is
	 * focused.
	 */
	public static void hideSoftInputIfShown(Activity activity) {
        View view = activity.getCurrentFocus();  
        if (view != null) {  
            if (view.getWindowToken() != null) {  
                InputMethodManager inputMethodManager =  
                        (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); 
            }  
        }  
	}
	
	/**
	 * Unlike hideSoftInputIfShown, this reads the focused view's token without checking that a
	 * view is focused.
	 */
	public static void hideSoftInput(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(
				  activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**
	 * Prefers a locally cached copy of the shared image and otherwise falls back to the bundled
	 * default image written into the temp directory.
	 */
	public static String getShareImagePath(Context context, String shareUrl) {
		String shareImage = findCachedImage(shareUrl); 
		if(shareImage == null)
			shareImage = getDefaultShareImage(context, AppPaths.tempDir);
		
		return shareImage;
	}
	
	/**
	 * Copies src into the image cache under the URL's last path segment. If a file of that name
	 * already exists, its path is returned and nothing is copied. A missing src or a copy error
	 * gives null.
	 */
	public static String copyFileToCache(String url, File src) {
		String result = null;
		if(src != null && src.exists()) {
	        String filename = url.substring(url.lastIndexOf("/") + 1);
	        File file = new File(AppPaths.downloadImageDir + "/" + filename);
	        if(file.exists())
	        	result = file.toString();
	        else {
		        File dst = createFile(AppPaths.downloadImageDir, filename);
		        try {
		        	dst.createNewFile();
		        	FileInputStream fis = new FileInputStream(src);
		        	FileOutputStream fos = new FileOutputStream(dst);
		        	byte[] b = new byte[1024];
		        	int count = 0;
	                while((count = fis.read(b)) != -1)
	                	fos.write(b, 0, count);
	                
					fos.close();
		        	fis.close();
		        	result = dst.toString(); 
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		}

		return result;
	}
	
	/**
	 * Looks for a cache file named by url.hashCode() and copies it to the temp directory, using
	 * the extension from the last '.' in the URL, so a URL ending "pic.jpg" becomes
	 * tempDir/<hash>.jpg. An existing copy is reused. A missing cache file, a URL with no '.', or
	 * a copy error gives null.
	 */
	public static String findCachedImage(String url) {
		if(StringUtils.isValid(url)) {
			String name = url.hashCode() + "";
			File imgGlideCache = new File(AppPaths.cacheDir + "/" + name);
			if(imgGlideCache.exists()) {
				int index = url.lastIndexOf('.');
				if(index != -1) {
					String ext = url.substring(index);
					int count = 0;
					int bufLen = 1024;
					byte[] b = new byte[bufLen];
					File tempDir = new File(AppPaths.tempDir);
					if(!tempDir.exists())
						tempDir.mkdirs();
					
					String readyImagePath = AppPaths.tempDir + "/" + name + ext;
					File imageFile = new File(readyImagePath);
					if(imageFile.exists())
						return readyImagePath; 
					else {
						try {
							imageFile.createNewFile();
		    				FileInputStream fis = new FileInputStream(imgGlideCache);
		    				FileOutputStream fos = new FileOutputStream(imageFile);
		    				
		    				while ((count = fis.read(b)) != -1)
								fos.write(b, 0, count);

		    				fos.close();
		    				fis.close();
		    				return readyImagePath;
						} catch(IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		return null;
	}
	
	/**
	 * Reuses bus_share.png in the given directory when it exists; otherwise decodes the bundled
	 * drawable and writes it there.
	 */
	public static String getDefaultShareImage(Context context, String parent) {
		String defaultShareImage = parent + "/bus_share.png";
		File file = new File(defaultShareImage);
		if(file.exists())
			return parent + "/bus_share.png";
		else
			return saveBitmapAsPng(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.icon_gongjiao), parent, "bus_share.png");
	}
	
	/**
	 * PNG is lossless, so the quality value 80 has no effect. The path is returned even when the
	 * file could not be opened.
	 */
	private static String saveBitmapAsPng(Bitmap bitmap, String parent, String filename) {
		File dir = new File(parent);
		if(!dir.exists())
			dir.mkdirs();
	    FileOutputStream fos = null;
	    try {
	    	fos = new FileOutputStream(parent + "/" + filename);
	    	bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    }
	    
	    return parent + "/" + filename;
	}
	
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    public static void dialPhone(Activity activity, String number) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + number);
		intent.setData(data);
		activity.startActivity(intent);
	}
    
    /**
     * The smsto: URI selects the recipient, and the sms_body extra fills in the message text.
     */
    public static void sendSms(Context context, String phoneNo, String message) {
        Uri smsToUri = Uri.parse("smsto:" + phoneNo);
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", message);
        context.startActivity(intent);  
    }
    
    public static void deleteApiFile() {
		File file = new File(Environment.getExternalStorageDirectory() + "/busapi.txt");
		if(file.exists())
			file.delete();
    }
    
    public static void noop() {}

    /**
     * Writes the content to test.dat in the app's databases directory in the platform default
     * charset, replacing any earlier content.
     */
    public static void writeTestFile(Context context, String content) {
		File file = null;
		String path = "/data/data/" + context.getPackageName() + "/databases/";
		file = new File(path + "test.dat");
		
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch(IOException ex) {
				ex.printStackTrace();
			}
		}
		
		try {
			BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
			bw.write(content);
			bw.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
    }
    
    public static String readTestFile(Context context) {
    	return readFileLine(context, "test.dat");
    }
    
    /**
     * Returns only the first line of the file. A missing file or a read error gives null.
     */
    private static String readFileLine(Context context, String filename) {
		String result = null;
		String path = "/data/data/" + context.getPackageName() + "/databases/";
		File file = new File(path + filename);
    	if(file.exists()) {
    		BufferedReader br = null;
    		FileInputStream in = null;
    		try {
    			in = new FileInputStream(file);
    			br = new BufferedReader(new InputStreamReader(in));
    			result = br.readLine();
    		} catch(Exception ex) {
    			ex.printStackTrace();
    		} finally {
    			try {
        			if(in != null)
        				in.close();
        			
        			if(br != null)
        				br.close();
    			} catch(IOException ex) {
    				ex.printStackTrace();
    			}
			}
    	}
    	
    	return result;
    }
    
    /**
     * Does nothing for a null context; otherwise serializes the object into the databases
     * directory under the given name.
     */
    public static void saveObject(Context context, String filename, Object object) {
    	if(context != null) {
			String path = "/data/data/" + context.getPackageName() + "/databases/";
			writeObjectToFile(path + filename, object);	
    	}
    }
    
    /**
     * Uses Java serialization, so the whole object graph must be Serializable. If it is not, the
     * IOException is printed and the call returns normally.
     */
    public static void writeObjectToFile(String filename, Object object) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		File file = new File(filename);
		try {
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(object);
			oos.flush();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
	public static Object readObject(Context context, String filename) {
		String path = "/data/data/" + context.getPackageName() + "/databases/";
		File file = new File(path + filename);
		return readObjectFromFile(file);
    }
	
	/**
	 * Returns the deserialized object, or null when the file is missing or reading fails. Callers
	 * must cast the result to the type they expect.
	 */
	public static Object readObjectFromFile(File file) {
		Object object = null;
		
		if(file.exists()) {
    		ObjectInputStream in = null;
    		FileInputStream fis = null;
    		try {
    			fis = new FileInputStream(file);
    			in = new ObjectInputStream(fis);
    			object = in.readObject();
    		} catch(Exception ex) {
    			ex.printStackTrace();
    		} finally {
    			try {
        			if(fis != null)
        				fis.close();
        			
        			if(in != null)
        				in.close();
    			} catch(Exception ex) {}
			}
		}
		
		return object;
	}
	
	/**
	 * Maps the subscriber ID's leading digits to fixed carrier labels. It returns "unkwon" when
	 * there is no subscriber ID and null for any other prefix.
	 */
	public static String getCarrierName(Context context) {
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		if(imsi == null)
			return "unkwon";
		else if(imsi.startsWith("46000") || imsi.startsWith("46002"))
			return "中国移动";
		else if(imsi.startsWith("46001"))
			return "中国联通";
		else if(imsi.startsWith("46003"))
			return "中国电信";

		return null;
	}
	
	public static String getSubscriberId2(Context context) {
		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		return imsi;
	}
	
	/**
	 * Metres as kilometres with one decimal, e.g. 1534 gives "1.5".
	 */
	public static String formatKm(int meters) {
		return new DecimalFormat("0.0").format(meters / 1000.0);
	}
	
	private static String padTwoDigits(int digits) {
		// Pads single-digit values, so 5 gives "05" and 12 gives "12".
		return digits < 10 ? "0" + digits : "" + digits;
	}
	
	/**
	 * Leaves http and https URLs unchanged and prefixes anything else with baseUrl, so "/a"
	 * becomes baseUrl + "/a". Input that is not valid is returned unchanged.
	 */
	public static String prependBaseUrl(String baseUrl, String url) {
		if(StringUtils.isValid(url)) {
			if(!url.startsWith("http://") && !url.startsWith("https://"))
				url = baseUrl + url;
		}
		
		return url;
	}
	
	/**
	 * Chooses the separator by whether the URL already has a '?'. For example, "p" with "x=1"
	 * gives "p?x=1", while "p?y=2" gives "p?y=2&x=1".
	 */
	public static String appendQuery(String url, String query) {
		if(StringUtils.isValid(url)) {
			if(url.lastIndexOf("?") == -1)
				url += "?" + query;
			else
				url += "&" + query;
		}
		
		return url;
	}
	
	/**
	 * Adds client=android when absent, then adds "&type=1" unless that exact text is already
	 * present, so "page" becomes "page?client=android&type=1".
	 */
	public static String addClientParams(String link) {
		if(StringUtils.isValid(link)) {
			String tmp = link;
			if(!tmp.contains("client=android")) {
				if(tmp.lastIndexOf("?") == -1)
					tmp += "?client=android";
				else
					tmp += "&client=android";
			}
			
			if(!tmp.contains("&type=1"))
				link = tmp + "&type=1";
			else
				link = tmp;
		}
		
		return link;
	}
	
	/**
	 * Applies the same client and type steps as addClientParams, then prefixes relative URLs with
	 * the base. The uid parameter is appended to the result even when url is not valid.
	 */
	public static String buildUrlWithUid(String baseUrl, String url) {
		if(StringUtils.isValid(url)) {
			String tmp = url;
			if(!tmp.contains("client=android")) {
				if(tmp.lastIndexOf("?") == -1)
					tmp += "?client=android";
				else
					tmp += "&client=android";
			}

			if(!tmp.contains("&type=1"))
				url = tmp + "&type=1";
			else
				url = tmp;
			
			if(!url.startsWith("http://") && !url.startsWith("https://"))
				url = baseUrl + url;
		}
		
		return url + MyApplication.getUserParam("uid");
	}
	
	public static String prependHost(String baseUrl, String url) {
		if(StringUtils.isValid(url)) {
			if(!url.startsWith("http://") && !url.startsWith("https://"))
				url = baseUrl + url;
		}
		
		return url;
	}
	
	/**
	 * Does what addClientParams does, then prefixes relative URLs with the base; no uid parameter
	 * is added.
	 */
	public static String buildClientUrl(String baseUrl, String url) {
		if(StringUtils.isValid(url)) {
			String tmp = url;
			if(!tmp.contains("client=android")) {
				if(tmp.lastIndexOf("?") == -1)
					tmp += "?client=android";
				else
					tmp += "&client=android";
			}
			
			if(!tmp.contains("&type=1"))
				url = tmp + "&type=1";
			else
				url = tmp;
			
			if(!url.startsWith("http://") && !url.startsWith("https://"))
				url = baseUrl + url;
		}
		
		return url;
	}
	
	/**
	 * Adds only the type parameter, and any existing "type=1" substring counts as present.
	 * Relative URLs then get the base prefix.
	 */
	public static String addTypeParam(String baseUrl, String url) {
		if(StringUtils.isValid(url)) {
			String tmp = url;
			if(!tmp.contains("type=1")) {
				if(tmp.lastIndexOf("?") == -1)
					tmp += "?type=1";
				else
					tmp += "&type=1";
			}
			
			url = tmp;
			if(!url.startsWith("http://") && !url.startsWith("https://"))
				url = baseUrl + url;
		}
		
		return url;
	}
	
	public static String wrapColorText(String text, String color) {
		// The colour goes into the attribute unquoted, so ("Hi", "#ff0000") gives <font
		// color=#ff0000>Hi</font>.
		return "<font color=" + color + ">" + text + "</font>";
	}
	
	/**
	 * All three HTML setters parse the text with CustomTagHandler. This one makes the text scroll
	 * and sends taps to the given listener, whereas setHtmlTextLinkable makes links clickable
	 * instead.
	 */
	public static void setHtmlTextScrollable(TextView textView, String text, View.OnClickListener linkTestClickListener) {
		textView.setText(Html.fromHtml(text, null, new CustomTagHandler()));
		textView.setMovementMethod(ScrollingMovementMethod.getInstance());
		textView.setOnClickListener(linkTestClickListener);
	}
	
	public static void setHtmlTextLinkable(TextView textView, String text) {
		textView.setText(Html.fromHtml(text, null, new CustomTagHandler()));
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	public static void setHtmlText(TextView textView, String text) {
		textView.setText(Html.fromHtml(text, null, new CustomTagHandler()));        
	}
	
	public static boolean isValidPhone(String phone) {
		// Matches eleven characters: a 1, one character from the bracket class, then nine digits.
		// So "13812345678" passes and "12812345678" fails.
		Pattern pattern = Pattern.compile("^[1][3,4,5,7,8][0-9]{9}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}
	
	/**
	 * Builds an eleven-digit number from a random prefix and two four-digit parts. Adding 10000
	 * and then dropping the leading '1' zero-pads each part, so a draw of 42 becomes "0042".
	 */
	public static String randomPhoneNumber() {
		int i = randomInt(0, mobilePrefixes.length - 1);
		String prefix = (String) mobilePrefixes[i];
		int a1 = randomInt(1, 888) + 10000;
		int a2 = randomInt(1, 9100) + 10000;
		String s1 = String.valueOf(a1).substring(1);
		String s2 = String.valueOf(a2).substring(1);
		return prefix + s1 + s2;
	}
	
	private static int randomInt(int from, int to) {
		// Returns a value in from..to inclusive, because Math.random() is below 1 and the cast
		// truncates; for example, 1 to 888 yields 1 through 888.
		return (int)((Math.random() * (to - from + 1)) + from);
	}
	
    /**
     * Writes the never-sleep Wi-Fi policy into system settings, but only when that policy is not
     * already set.
     */
    public static void keepWifiAwake(Context context) {
    	ContentResolver cr = context.getContentResolver();
        int value = Settings.System.getInt(cr, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        if(Settings.System.WIFI_SLEEP_POLICY_NEVER != value) /** 设置为 wifi永远不省电 */
            Settings.System.putInt(cr, Settings.System.WIFI_SLEEP_POLICY, Settings.System.WIFI_SLEEP_POLICY_NEVER);
    }
    
    /**
     * Positions 0 to 3 put the drawable on the left, top, right or bottom and clear the other
     * sides. An id of 0 clears all sides, and any other position changes nothing.
     */
    public static void setCompoundDrawable(Context context, int position, TextView textView, int id) {
        Drawable d = null;
		Resources r = context.getResources();
        if(id != 0) {
	        d = r.getDrawable(id);
	        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
	        // here or the drawable would not appear.
	        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        
        switch(position) {
        case 0:
        	textView.setCompoundDrawables(d, null, null, null);
        	break;
        case 1:
        	textView.setCompoundDrawables(null, d, null, null);
        	break;
        case 2:
        	textView.setCompoundDrawables(null, null, d, null);
        	break;
        case 3:
        	textView.setCompoundDrawables(null, null, null, d);
        	break;
        }
    }
    
	public static boolean isValidEmail(String email) { 
		// Accepts a local part of letters, digits, '_', '-' and '.', then either dot-separated
		// domain labels or a bracketed numeric prefix. The address must end in 2 to 4 letters or 1
		// to 3 digits, so a domain ending in a five-letter label fails.
		Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");		
        Matcher matcher = p.matcher(email);
        return matcher.matches();	
	} 
	
	public static String getStringExtra(Intent intent, String key) {
		return intent.getStringExtra(key);
	}
	

	/**
	 * Returns true for null, empty or whitespace-only text such as " \t".
	 */
	public static boolean isBlank(String s) {
		if (s == null || s.length() == 0) {
			return true;
		}

		for (int i = 0; i < s.length(); i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns the MD5 digest of the UTF-8 bytes as 32 lowercase hex characters, or null for blank
	 * input or any failure.
	 */
	public static String md5(String string) {
		String temp = null;

		if (!isBlank(string)) {
			try {
				MessageDigest instance = MessageDigest.getInstance("MD5");
				instance.update(string.getBytes("UTF-8"));
				byte[] digest = instance.digest();
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < 16; i++) {
					builder.append(String.format("%02x", Byte.valueOf(digest[i])));
				}
				temp = builder.toString();
			} catch (Exception e) {
				// failures yield null
			}
		}

		return temp;
	}

	/**
	 * Joins the lines with no separator, so line breaks are lost. Returns null when the file is
	 * missing, and whatever was read so far if an IOException occurs.
	 */
	public static String readFile(String path) {
		File tempFile = new File(path);

		if (tempFile.exists()) {
			StringBuilder sb = new StringBuilder();
			String line;
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * The output is Base64 of a 4-byte little-endian length followed by the GZIP stream. The
	 * length is the string's char count, so "abc" starts with the bytes 03 00 00 00. Any exception
	 * gives "".
	 */
	public static String compress(String string) {
		String temp = "";

		try {
			byte[] array = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(string.length()).array();
			ByteArrayOutputStream stream = new ByteArrayOutputStream(string.length());
			GZIPOutputStream gzipstream = new GZIPOutputStream(stream);
			gzipstream.write(string.getBytes("UTF-8"));
			gzipstream.close();
			stream.close();
			byte[] byteArray = new byte[4 + stream.toByteArray().length];
			System.arraycopy(array, 0, byteArray, 0, 4);
			System.arraycopy(stream.toByteArray(), 0, byteArray, 4, stream.toByteArray().length);
			// Flag 8 is Base64.URL_SAFE, which uses '-' and '_' in place of '+' and '/'.
			temp = Base64.encodeToString(byteArray, 8);
		} catch (Exception e) {
			Log.i("ALP", e.getMessage());
			temp = "";
		}

		return temp;
	}

	/**
	 * Returns true only for a "mounted" or "mounted_ro" state with a non-null storage directory. A
	 * null or empty state gives false.
	 */
	public static boolean isSdCardAvailable() {

		boolean isExist = true;
		boolean flag = false;

		String state = Environment.getExternalStorageState();
		if (state == null || state.length() == 0) {
			isExist = false;
		}

		if (isExist) {
			if ((state.equals("mounted") || state.equals("mounted_ro"))
					&& Environment.getExternalStorageDirectory() != null) {
				flag = true;
			}

			isExist = flag;
		}

		return isExist;
	}
}
