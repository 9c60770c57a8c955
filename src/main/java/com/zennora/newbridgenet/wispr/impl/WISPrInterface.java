/*
 * Declares the JNI bridge whose native methods, from the "wispr" library, perform initialization,
 * login, update, profile and purchase work for RoamingsImpl. The library loads once, when the
 * class is first initialized, so it is in place before any native method runs. Finalization calls
 * native Release before printing a trace line.
 */
package com.zennora.newbridgenet.wispr.impl;

public final class WISPrInterface
{
	static
	{
		//加载WISPr标准中的libwispr.so库文件。
		System.loadLibrary("wispr");
	}
		
    public final native int Initialize(); 	//执行WISPr的Initialize。
    public final native int Login(String userName, String password, String domain);	//执行WISPr的Login。
    public final native int Logoff();	//执行WISPr的Logoff。
    public final native String GetPackageVersion();	//执行WISPr的GetPackageVersion。
    public final native String GetProviderName();	//执行WISPr的GetProviderName。
    public final native String GetSecureKey(String challenge);	//执行WISPr的GetSecureKey,challenge为String类型。
    public final native int Release();	//执行WISPr的Release。
    public final native int IsLogin();	//执行WISPr的IsLogin。
    public final native int Update(int times_for_pbupdate, int times_for_cspupdate, int times_for_versionupdate);	//执行WISPr的Update。
    /**
     * These native calls have no Java body; RoamingsImpl reaches them only after Initialize has
     * returned 0.
     */
    public final native int IsWISPrSSID(String ssid);
    public final native String GetPbDownloadedPath();
    public final native void SetStoragePath(String storagePath);    
    public final native void SetUpdateServer(String updateUrl);    
    public final native void SetProfileID(String profileStr);
    public final native void SetPhonebookPath(String pbPath);
    
    public final native int LoginForPurchase(String userName);
    public final native int IsLoginForPurchase();
    
    public final native int WriteLoginResult(String loginResult);
    public final native int ReadLoginResult(String loginResult1,String loginResult2,int result);
    public final native int StartProbeNetwork(String ssid, String password);

    private long peer;			// let the native code handle this
	
    /**
     * Runs when the collector reclaims the instance and calls native Release independently of any
     * Release already made through RoamingsImpl, then the superclass finalizer.
     */
    protected final void finalize() throws Throwable {
    	Release();
    	super.finalize();
    	System.out.println("WISPrInterface --> finalize()");
    }
}
