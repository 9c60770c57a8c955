/*
 * Wraps the native WISPrInterface behind an object that copies bundled data files into app
 * storage, starts the native layer, and then forwards login, logoff, status, update and query
 * calls to it. Each integer result becomes a RoamingStatus by indexing the enum's values. The
 * m_bInitialized flag is set only when native Initialize returns 0 and is cleared by release.
 * Every forwarding method checks it and otherwise logs and returns ROAMING_FAILURE or a fixed
 * fallback. So initialize must run first and release last, and initialize must run again after a
 * release.
 */
package com.zennora.newbridgenet.ct.impl;

import android.content.Context;
import android.util.Log;

import com.zennora.newbridgenet.ct.RoamingStatus;
import com.zennora.newbridgenet.ct.Roamings;
import com.zennora.newbridgenet.wispr.impl.WISPrInterface;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RoamingsImpl implements Roamings{

	/**
	 * Stays null until initialize runs, which is why every forwarding method checks m_bInitialized
	 * before touching it.
	 */
	private WISPrInterface wispr = null;
	private Context context;
	/**
	 * True only between a native Initialize that returned 0 and the next successful release.
	 */
	private boolean    m_bInitialized;	
	/**
	 * Holds the last profile string handed to the native layer by setProfileId, after any
	 * four-character expansion.
	 */
	private String     profileId;
	
	/**
	 * Stores the context that later supplies the files directory, the assets and file output; no
	 * native work happens until initialize.
	 */
	public RoamingsImpl(Context activity)
	{
		context = activity;
		m_bInitialized = false;
		profileId = null;
	}
	
	/*
	 * 初始化，创建实例及初始化本地的用户数据数据，返回的对象是非0的情况下
	 * 不能够再调用RoamingsImpl其他的方法
	 */
	public RoamingStatus initialize()
	{
		RoamingStatus status;

		try 
		{
			// A second call while initialized returns ROAMING_FAILURE and leaves the running
			// native instance untouched.
			if (m_bInitialized)
	    	{
	    		Log.v("Roamings sdk,initialize()","recall initialize");
	    		return RoamingStatus.ROAMING_FAILURE;
	    	}
			
			// The data files are copied out of assets before native Initialize runs, so they are
			// already in the app's files directory. An IOException from any copy skips Initialize
			// and ends in the catch as ROAMING_FAILURE.
			wispr = new WISPrInterface();
			
			// 初始化的时候要求android系统先做一次拷贝数据到指定的文件目录中
		    initPhonebook("wisprrules.dat");
		    initPhonebook("License.dat");
		    initPhonebook("purchase-config.dat");
		    
		    
			int status_int = wispr.Initialize();
			
			// 如果正确，初始化已完成
			if(status_int == 0)  
			{
				// The flag must be set before setProfileId, because setProfileId does nothing
				// unless m_bInitialized is true.
				m_bInitialized = true;
				// This default string is not four characters long, so setProfileId passes it
				// through unchanged and also points the native layer at files/wisprrules.dat.
				setProfileId("86-1000-111111111111-AND-10");
				wispr.SetStoragePath(context.getFilesDir().getPath());
				wispr.SetUpdateServer("http://update.roaming-service.example:8080/csp/smartClient/smartClientService");
			}
			
			// A nonzero native result leaves the flag false, so initialize can be retried. The
			// code doubles as the enum index: 0 gives values()[0], and an index past the enum's
			// end throws and is reported as ROAMING_FAILURE.
			status = RoamingStatus.values()[status_int];
		} 
		catch (Exception e) 
		{
			m_bInitialized = false;
			status = RoamingStatus.ROAMING_FAILURE;
		}
		
		return status;			
	}
	
	  /**
	   * Copies the named asset into the app's files directory in 512-byte chunks, but only when no
	   * file of that name exists there yet. A wisprrules.dat already rewritten by
	   * downloadPhonebook is therefore kept on later initialize calls. I/O errors are rethrown
	   * once the streams have been closed.
	   */
	  protected void initPhonebook(String filename) throws IOException {
		  	InputStream in = null;
		    BufferedInputStream bis = null;
		    BufferedOutputStream bos = null;
		    File file = new File(context.getFilesDir().getPath()+"/"+filename);
		    // 文件存在，不需要来自assets的拷贝
		    if(file.exists()) {				
				return;
			}
		    try 
		    {
		      in = context.getAssets().open(filename);
		      bis = new BufferedInputStream(in);
		      bos = new BufferedOutputStream(context.openFileOutput(filename, Context.MODE_WORLD_READABLE));

		      byte[] buf = new byte[512];
		      int len = 0;
		      while ((len = bis.read(buf)) != -1) 
		      {
		        bos.write(buf, 0, len);
		      }
		      bos.flush();
		    } 
		    catch (IOException e) 
		    {
		      throw e;
		    } 
		    finally 
		    {
		      if (in != null) {
		        in.close();
		      }
		      if (bis != null) {
		        bis.close();
		      }
		      if (bos != null) {
		        bos.close();
		      }
		    }
		    
	}
	
	  /**
	   * Copies the file at fullpath over files/wisprrules.dat in 512-byte chunks, replacing its
	   * old contents; when fullpath does not exist it does nothing and throws nothing.
	   */
	  protected void downloadPhonebook(String fullpath) throws IOException {
		    BufferedInputStream bis = null;
		    BufferedOutputStream bos = null;
		    File file = new File(fullpath);
		    if(file.exists()) {				
					            try 
					            {
									bis = new BufferedInputStream( new FileInputStream(file) );
									bos = new BufferedOutputStream(context.openFileOutput("wisprrules.dat", Context.MODE_WORLD_READABLE));

									byte[] buf = new byte[512];
									int len = 0;
									while ((len = bis.read(buf)) != -1) 
									{
										bos.write(buf, 0, len);
									}
									bos.flush();
								    
								} 
					            catch (IOException e) 
								{
								      throw e;
								} 
								finally 
								{
								      if (bis != null) {
								        bis.close();
								      }
								      if (bos != null) {
								        bos.close();
								      }
								}	      

			}
	}	
	
	
	/**
	 * Passes the credentials unchanged to native Login and maps the code to a RoamingStatus by
	 * index, as initialize does.
	 */
	public RoamingStatus login(String userName,String password,String domain)
	{

		RoamingStatus status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			int status_int = wispr.Login(userName,password,domain);
	    			status = RoamingStatus.values()[status_int]; 
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,login()","not call initialize");
	    		status = RoamingStatus.ROAMING_FAILURE;
	    	}
		} 
		catch (Exception e) 
		{			
			status = RoamingStatus.ROAMING_FAILURE;
		}
    	
		return status;			
	}
	
	/**
	 * Same pattern as login: native code mapped by index, ROAMING_FAILURE when uninitialized or
	 * when anything throws.
	 */
	public RoamingStatus logoff()
	{
		RoamingStatus status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			int status_int = wispr.Logoff();
	    			status = RoamingStatus.values()[status_int]; 
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,logoff()","not call initialize");
	    		status = RoamingStatus.ROAMING_FAILURE;
	    	}
		} 
		catch (Exception e) 
		{			
			status = RoamingStatus.ROAMING_FAILURE;
		}
    	
		return status;			
	}
	
	public RoamingStatus isLogin()
	{
		
		RoamingStatus status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			int status_int = wispr.IsLogin();
	    			status = RoamingStatus.values()[status_int]; 
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,isLogin()","not call initialize");
	    		status = RoamingStatus.ROAMING_FAILURE;
	    	}
		} 
		catch (Exception e) 
		{			
			status = RoamingStatus.ROAMING_FAILURE;
		}
    	
		return status;			
	}
	
	/**
	 * Runs native Update with every count set to 1, then asks the native layer where it put any
	 * downloaded phonebook; the returned status depends on both the code and whether that path is
	 * empty.
	 */
	public RoamingStatus update()
	{
		RoamingStatus status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    	  Log.v("RoamingsImpl", "NNNNNNNNNNNNNNNNNNNNNNNn  update dir "+context.getFilesDir().getPath());
	    			int status_int = wispr.Update(1, 1, 1);
	    			Log.v("WISPrInterface", "Update ****************************   "+status_int);
	    			String strpbdownloadpath = wispr.GetPbDownloadedPath();
	    			Log.v("WISPrInterface", "Update ****************************   "+strpbdownloadpath);
	    			
	    			// With a non-empty path, a code of 0 triggers the copy and a code of 2 is
	    			// reported as 0. For example, Update returns 2 with a non-empty path, so there
	    			// is no copy and the result is values()[0].
	    			if( !strpbdownloadpath.equals("") )
	    			{
	    				if(status_int == 0) {
	    					downloadPhonebook(strpbdownloadpath);
	    					// Points the native layer at the freshly copied file in the app's
	    					// files directory.
	    					wispr.SetPhonebookPath(context.getFilesDir().getPath()+"/"+"wisprrules.dat");
	    				}
	    				if(status_int == 2) status_int = 0;
	    			}
	    			else
	    			{
	    				// An empty path reports success whatever Update returned.
	    				status_int = 0;
	    			}
	    			
	    			Log.v("WISPrInterface", "status ****************************   "+status_int);
	    			status = RoamingStatus.values()[status_int]; 
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,update()","not call initialize");
	    		status = RoamingStatus.ROAMING_FAILURE;
	    	}
		} 
		catch (Exception e) 
		{			
			status = RoamingStatus.ROAMING_FAILURE;
		}
    	
		return status;			
	}

	/**
	 * Before initialize, returns the fixed string "1.0" instead of asking the native layer.
	 */
	public String getPackageVersion()
	{
		String status;

		if (m_bInitialized)
    	{
				status = wispr.GetPackageVersion(); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,getPackageVersion()","not call initialize");
    		status = "1.0";
    	}
    	
		return status;			
	}

	/**
	 * Before initialize, returns the fixed string "roamprovider" instead of asking the native
	 * layer.
	 */
	public String getProviderName()
	{
		String status;

		if (m_bInitialized)
    	{
				status = wispr.GetProviderName(); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,getProviderName()","not call initialize");
    		status = "roamprovider";
    	}
    	
		return status;			
	}

	public String getSecureKey(String challenge)
	{
		String status;
		if (m_bInitialized)
    	{
			Log.v("Roaming SDK", "getSecurity method not implement");
      		status = "";
    	}
    	else
    	{
    		Log.v("Roamings sdk,getSecureKey()","not call initialize");
    		status = "";    				
    	}
    	
		return status;			
		
	}
	
	/*
	 * 这个方法用来释放WISPr占用的所有资源，但是如果后面如果想继续使用系统时，就需要
	 * 重新初始化系统.
	*/
	public RoamingStatus release()
	{
		RoamingStatus status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			// The flag is cleared only after Release returns; if Release throws, the flag
	    			// stays set and ROAMING_FAILURE is returned. The wispr reference is kept, but
	    			// every method ignores it until initialize builds a new instance.
	    			int status_int = wispr.Release();
	    			m_bInitialized = false;
	    			status = RoamingStatus.values()[status_int];
	    			
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,release()","not call initialize");
	    		status = RoamingStatus.ROAMING_FAILURE;
	    	}
		} 
		catch (Exception e) 
		{			
			status = RoamingStatus.ROAMING_FAILURE;
		}
    	
		return status;			
	}	
	
	// 判断传入的SSID点是不是WISPR定义中的SSID点,返回判断结果
	public int isWISPrSSID(String ssid)
	{
		int status;
		// Returns 0 before initialize without consulting the native layer.
		if (m_bInitialized)
    	{
			status = wispr.IsWISPrSSID(ssid); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,isWISPrSSID()","not call initialize");
    		status = 0;
    	}
    	
		return status;			
	}	
	
	public void setUpdateServer(String updateUrl)
	{
		// Before initialize the URL is only logged; afterwards it replaces the default server that
		// initialize installed.
		if (m_bInitialized)
    	{
    		wispr.SetUpdateServer(updateUrl);
    	}
    	else
    	{
    		Log.v("Roamings sdk,setUpdateServer()","not call initialize");
    	}
	}
	// 内部调用wispr.SetProfileID()
	public void setProfileId(String profileID)	
	{
		if (m_bInitialized)
    	{
			// 如果长度为4---认为是渠道号，这里要加工分装成内部的格式
			if(profileID.length() == 4)
			{
				// A four-character ID such as "1234" becomes "86-1234-1111111111111111-AND-10"; an
				// ID of any other length is stored and sent as given.
				profileId = "86-" + profileID + "-1111111111111111-AND-10";
				wispr.SetProfileID(profileId);
			}
			else
			{
				profileId = profileID;
				wispr.SetProfileID(profileId);
			}
			// Every accepted call resets the phonebook path, so changing the profile always points
			// the native layer back at files/wisprrules.dat.
			wispr.SetPhonebookPath(context.getFilesDir().getPath()+"/"+"wisprrules.dat");
    	}
    	else
    	{
    		Log.v("Roamings sdk,setProfileId()","not call initialize");
    	}
	}
	public int LoginForPurchase(String purchaseInfo)
	{
		return 0;
	}
	public int IsLoginForPurchase()
	{
		return 0;
	}

}
