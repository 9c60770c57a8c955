/*
 * Layers the same lifecycle over WISPrInterface but returns raw integers: native codes pass
 * through unchanged. Most methods return -1 when called before initialize or when an exception
 * occurs. The purchase methods return 0 when uninitialized, and the login-result and probe methods
 * return -5. initialize copies bundled assets, starts the native layer, and on a zero result sets
 * the flag plus a default profile, storage path and update server. release drops the native
 * instance, so initialize must run again before further use.
 */
package com.zennora.newbridgenet.wispr.impl;

import android.content.Context;
import android.util.Log;

import com.zennora.newbridgenet.wispr.Roamings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RoamingsImpl implements Roamings{

	/**
	 * Replaced on each initialize and set to null by release; it is only dereferenced while
	 * m_bInitialized is true.
	 */
	private WISPrInterface wispr = null;
	private Context context;
	/**
	 * True only between a native Initialize that returned 0 and a release whose native call
	 * returned normally.
	 */
	private boolean    m_bInitialized;	
	private String     profileId;
	
	/**
	 * Keeps the context for files-directory paths, asset access and file output; nothing native
	 * happens until initialize.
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
	public int initialize()
	{
		int status;

		try 
		{
			if (m_bInitialized)
	    	{
	    		Log.v("Roamings sdk,initialize()","recall initialize");
	    		// Re-entry while initialized returns -1 and keeps the current native instance.
	    		return -1;
	    	}
			
			// The assets are copied before native Initialize. A failed copy throws into the catch
			// and returns -1 without Initialize ever being called.
			wispr = new WISPrInterface();
			
			// 初始化的时候要求android系统先做一次拷贝数据到指定的文件目录中
		    initPhonebook("wisprrules.dat");
		    initPhonebook("License.dat");
		    initPhonebook("purchase-config.dat");
		    
		    
			int status_int = wispr.Initialize();
			
			// 如果正确，初始化已完成
			if(status_int == 0)  
			{
				// Set before setProfileId, which ignores calls while the flag is false.
				m_bInitialized = true;
				// This default is not four characters long, so it is passed to the native layer as
				// is, together with the files/wisprrules.dat phonebook path.
				setProfileId("86-1000-111111111111-AND-10");
				wispr.SetStoragePath(context.getFilesDir().getPath());
				wispr.SetUpdateServer("http://update.roaming-service.example:8080/csp/smartClient/smartClientService");
			}
			
			// The native code is returned as is, so a nonzero value both reports the cause and
			// leaves the object uninitialized for a retry.
			status = status_int;
		} 
		catch (Exception e) 
		{
			m_bInitialized = false;
			status = -1;
		}
		
		return status;			
	}
	
	  /**
	   * Copies the named asset into the files directory in 512-byte chunks only if no file of that
	   * name is already there, so existing copies survive later initialize calls; I/O errors are
	   * rethrown after the streams close.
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
	   * Overwrites files/wisprrules.dat with the contents of the file at fullpath, 512 bytes at a
	   * time; a missing source file makes this a no-op.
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
	 * Returns the native Login code unchanged, or -1 when uninitialized or when the call throws.
	 */
	public int login(String userName,String password,String domain)
	{

		int status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			status = wispr.Login(userName,password,domain);
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,login()","not call initialize");
	    		status = -1;
	    	}
		} 
		catch (Exception e) 
		{			
			status = -1;
		}
    	
		return status;			
	}
	
	/**
	 * Returns the native Logoff code, or -1 when uninitialized or on an exception.
	 */
	public int logoff()
	{
		int status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			status = wispr.Logoff(); 
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,logoff()","not call initialize");
	    		status = -1;
	    	}
		} 
		catch (Exception e) 
		{			
			status = -1;
		}
    	
		return status;			
	}
	
	public int isLogin()
	{
		
		int status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			status = wispr.IsLogin();
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,isLogin()","not call initialize");
	    		status = -1;
	    	}
		} 
		catch (Exception e) 
		{			
			status = -1;
		}
    	
		return status;			
	}
	
	/**
	 * Hands the three counts straight to native Update and returns its code. Any downloaded
	 * phonebook stays where the native layer put it; its path can be read through getDownloadFile.
	 */
	public int update(int times_for_pbupdate, int times_for_cspupdate, int times_for_versionupdate)
	{
		int status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    	  Log.v("RoamingsImpl", "NNNNNNNNNNNNNNNNNNNNNNNn  update dir "+context.getFilesDir().getPath());
					status = wispr.Update(times_for_pbupdate,times_for_cspupdate,times_for_versionupdate);
	    			
	    			
	    			Log.v("WISPrInterface", "status ****************************   "+status);
	    			
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,update()","not call initialize");
	    		status = -1; 
	    	}
		} 
		catch (Exception e) 
		{			
			status = -1;
		}
    	
		return status;			
	}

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

	/**
	 * Forwards the challenge to native GetSecureKey; before initialize it returns an empty string.
	 */
	public String getSecureKey(String challenge)
	{
		String status;

		if (m_bInitialized)
    	{
    		Log.v("Roamings sdk,getSecureKey()","call wispr.GetSecureKey");
				status = wispr.GetSecureKey(challenge); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,getSecureKey()","not call initialize");
    		status = "";
    	}
    	
		return status;			
		
	}
	
	// 下载文件的路径
	public String getDownloadFile() {
		String status;

		if (m_bInitialized)
    	{
				status = wispr.GetPbDownloadedPath(); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,GetDownloadFile()","not call initialize");
    		status = "";
    	}
    	
		return status;			
		
	}
	
	/*
	 * 这个方法用来释放WISPr占用的所有资源，但是如果后面如果想继续使用系统时，就需要
	 * 重新初始化系统.
	*/
	public int release()
	{
		int status;

		try 
		{
	    	if (m_bInitialized)
	    	{
	    			// The reference and flag are cleared only after Release returns; if Release
	    			// throws, both keep their values and -1 is returned.
	    			status = wispr.Release();
	    			wispr = null;
	    			m_bInitialized = false; 
	    			
	    	}
	    	else
	    	{
	    		Log.v("Roamings sdk,release()","not call initialize");
	    		status = -1;
	    	}
		} 
		catch (Exception e) 
		{			
			status = -1;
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
	
	/**
	 * Replaces the files-directory storage path that initialize installed; before initialize the
	 * call is only logged.
	 */
	public void setStoragePath(String storagePath)
	{
		if (m_bInitialized)
    	{
    		wispr.SetStoragePath(storagePath);
    		Log.v("WISPr Roaming Impl", "setStoragePath");
    	}
    	else
    	{
    		Log.v("Roamings Impl,setStoragePath","error:not call initialize");
    	}
	}
	
	/**
	 * After initialize this overrides the default update server; before it the URL is dropped.
	 */
	public void setUpdateServer(String updateUrl)
	{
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
				// For example, "1234" becomes "86-1234-1111111111111111-AND-10"; IDs of other
				// lengths are stored and sent unchanged.
				profileId = "86-" + profileID + "-1111111111111111-AND-10";
				wispr.SetProfileID(profileId);
			}
			else
			{
				profileId = profileID;
				wispr.SetProfileID(profileId);
			}
			// Each accepted profile change also resets the native phonebook path to
			// files/wisprrules.dat.
			wispr.SetPhonebookPath(context.getFilesDir().getPath()+"/"+"wisprrules.dat");
    	}
    	else
    	{
    		Log.v("Roamings sdk,setProfileId()","not call initialize");
    	}
	}

	/**
	 * status starts at 0, so an uninitialized call returns 0 after logging instead of -1.
	 */
	public int LoginForPurchase(String userName)
	{
		int status=0;

		if (m_bInitialized)
    	{
				status = wispr.LoginForPurchase(userName); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,LoginForPurchase()","not call initialize");
    	}
    	
		return status;			
		
	}
	public int IsLoginForPurchase()
	{
		int status=0;

		if (m_bInitialized)
    	{
				status = wispr.IsLoginForPurchase(); 
    	}
    	else
    	{
    		Log.v("Roamings sdk,IsLoginForPurchase()","not call initialize");
    	}
    	
		return status;				
	}

	/**
	 * Returns -5 before initialize; otherwise it forwards the string and logs both input and
	 * result at error level, even when the call succeeds.
	 */
	public int WriteLoginResult(String loginResult)
	{
        int status=0;
		
		if (m_bInitialized)
    	{
        		status = wispr.WriteLoginResult(loginResult);
        		Log.e("Roamings sdk WriteLoginResult",loginResult+"  WriteLoginResult: "+status);
    	}
    	else
    	{
    		Log.e("Roamings sdk WriteLoginResult","not call initialize");
    		status = -5;
    	}
    	
		return status;							
	}
	
	/**
	 * Passes both strings and the integer straight to the native layer; returns -5 before
	 * initialize.
	 */
	public int ReadLoginResult(String loginResult1,String loginResult2,int result)
	{
		int status=0;
		
		if (m_bInitialized)
    	{
				status = wispr.ReadLoginResult(loginResult1,loginResult2,result); 
    	}
    	else
    	{
    		Log.v("Roamings sdk WriteLoginResult","not call initialize");
    		status = -5;
    	}
    	
		return status;								
	}
	
	/**
	 * Forwards the SSID and password to native StartProbeNetwork, returning its code, or -5 before
	 * initialize.
	 */
	public int StartProbeNetwork(String ssid, String password)
	{
		int status=0;
		
		if (m_bInitialized)
    	{
				status = wispr.StartProbeNetwork(ssid,password); 
    	}
    	else
    	{
    		Log.v("Roamings sdk WriteLoginResult","not call initialize");
    		status = -5;
    	}
    	
		return status;							
	}
	
}
