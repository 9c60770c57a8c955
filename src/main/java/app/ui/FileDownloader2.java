/*
 * Performs HTTP GET requests for the SDK. download saves a URL to a file and reports status and
 * length in a map, while openStream returns the open response stream for AdParser to read. Both
 * turn off automatic redirects and instead follow a 3xx Location header by calling themselves
 * recursively. Both send AdConfig2.userAgent and treat any other non-2xx response as failure. The
 * single instance is created eagerly and holds no per-call state.
 */
package app.ui;

import android.os.Environment;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class FileDownloader2 {
	private final String logTag = "DownloadThread";
	private static FileDownloader2 instance = new FileDownloader2();
	
	private FileDownloader2(){}
	
	public static FileDownloader2 getInstance() {
		return instance;
	}
	
	/**
	 * Returns a map with status (a Boolean) and length. The map stays empty when external storage
	 * is not writable or when an exception is caught, so callers must handle a missing status key.
	 * length is an Integer except on the already-downloaded path, where file.length() stores a
	 * Long.
	 */
	public final Map<String, Object> download(String path,File saveDir,String fileName) {
		HttpURLConnection conn = null;
		InputStream inputstream = null;
		FileOutputStream fos = null;
		Map<String, Object> map = new HashMap<String, Object>();
		int fileLength = -1;
		//验证当前外部储存设备是否有被写入的权限
		boolean saveFlag = false;
		// Downloads only when external storage is mounted and its root is writable, whatever
		// saveDir points to.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())
				&& Environment.getExternalStorageDirectory()
						.canWrite()) {
			saveFlag = true;
		}
		if(saveFlag){
			Logger2.d(logTag, "" + path);
			byte[] data = new byte[1024];
			try {
				URL url = new URL(path);
				conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
				conn.setRequestProperty("User-Agent",AdConfig2.userAgent);
				conn.setRequestProperty("Charset", "UTF-8");
				conn.setInstanceFollowRedirects(false);
				// Uses fixed 5-second timeouts here, whereas openStream uses AdConfig2.timeoutMs.
				conn.setConnectTimeout(5 * 1000);
				conn.setReadTimeout(5 * 1000);
				conn.setRequestMethod("GET");
				conn.setUseCaches(false);
				// Read before the status code. It is -1 when the server sends no Content-Length,
				// and that case ends in failure below.
				fileLength = conn.getContentLength();
				int code = conn.getResponseCode();
				Logger2.d(logTag, "网络文件大小==" + fileLength);
				Logger2.d(logTag, "Code==" + code);
			    // Example: a 302 recurses with the Location URL and the same target file. A 404 or
			    // 500 returns status false with length -1.
			    if(code>=300||code<200){//非2xx状态码
			    	if(code<400&&code>=300){
			    		String location = conn.getHeaderField("Location");//跳转的位置
				    	Logger2.d(logTag, "redirectUrl="+location);
				    	return download(location, saveDir, fileName);
			    	}
			    	map.put("status", false);
			    	map.put("length", -1);
			    	return map;
			    }
				// A positive Content-Length is required because it is the only completeness check
				// for a local file.
				if (fileLength <= 0) {
					map.put("status", false);
					map.put("length", -1);
					return map;
				}
				File file = new File(saveDir, fileName);
				// A local file whose size equals the Content-Length counts as complete and is
				// returned without reading the body. A file of any other size is deleted and
				// written again.
				if(file.exists()){
					//若存在着，判断本地文件的完整性
					if(file.length()==fileLength){//本地文件存在
						Logger2.d(logTag,"本地已存在，退出下载");
						map.put("status", true);
						map.put("length",file.length());
						return map;
					}else{//先删除本地不完整的文件
						file.delete();
					}
				}
				inputstream = conn.getInputStream();
				fos = new FileOutputStream(file);
				int length = -1;
				// Streams the body to disk in 1024-byte chunks. For example, a 20480-byte file
				// ends with status true and length 20480.
				while ((length = inputstream.read(data, 0, data.length)) != -1) {
					fos.write(data, 0, length);
				}
				fos.flush();
				fos.close();
				inputstream.close();
				Logger2.d(logTag, "文件下载成功~~");
				map.put("status", true);
				map.put("length", fileLength);
			} catch (Exception e1) {
				e1.printStackTrace();
				try {
					if (fos != null) {
						fos.close();
					}
					if (conn != null) {
						conn.disconnect();
					}
					if (inputstream != null) {
						inputstream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				// Runs on every path, including the early returns for redirects and errors, so the
				// connection is always disconnected.
				try {
					if (conn != null) {
						conn.disconnect();
					}
					if (inputstream != null) {
						inputstream.close();
					}
					if (fos != null) {
						fos.close();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return map;
	}

	/**
	 * 打开输入流，并返回引用
	 * 
	 * @param path
	 * @return
	 */
	public final InputStream openStream(String path, String params) {
		HttpURLConnection conn = null;
		InputStream inputstream = null;
		String replace ="";
		if(SdkUtils.isNotEmpty(params)){
			replace = path+"?"+params;
			replace = replace.replaceAll("", "");
			replace = replace.replaceAll(" ", "");
			replace = replace.replaceAll(" ", "");
		}else{
			replace = path;
			replace = replace.replaceAll("", "");
			replace = replace.replaceAll(" ", "");
			replace = replace.replaceAll(" ", "");
		}
		Logger2.d("Request Url="+ replace);
		try {
			URL url = new URL(replace);
			conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
			conn.setRequestProperty("User-Agent",AdConfig2.userAgent);
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setInstanceFollowRedirects(false);
			conn.setConnectTimeout(AdConfig2.timeoutMs);
			conn.setReadTimeout(AdConfig2.timeoutMs);
			conn.setRequestMethod("GET");
			conn.setUseCaches(false);
			Logger2.d("After response....");
			int code = conn.getResponseCode();
			if(code>=300||code<200){//非2xx状态码
				 if(code<400&&code>=300){//3xx状态码时按Location跳转
				    String location = conn.getHeaderField("Location");//跳转的位置
				    if(!TextUtils.isEmpty(location)){
				    	// Passes empty params so that the recursive call opens the Location URL as
				    	// given, after space removal.
				    	return openStream(location, "");
				    }
				 } 
				 return null;
				}
			inputstream = conn.getInputStream();
			return inputstream;
		} catch (Exception e1) {
			e1.printStackTrace();
		} 
		return null;
	}
}
