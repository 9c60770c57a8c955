package app.ui;

import android.content.Context;

import com.torrobex.sdk.IAd;

import java.lang.reflect.Method;

/**
 * <p>A base IAd class that forwards its calls to the loaded SDK instance.</p>
 * 
 */
public abstract class BaseAd extends SdkBridgeBase implements IAd {
    protected Context context = null;
    protected String adTag  = null;
    protected Method getAdIdMethod = null;
    protected Method getEngageUrlMethod = null;
    
    public boolean ready = false;
    
    /**
     * Both lookups must succeed. If getEngageUrl is missing, the exception leaves getAdIdMethod
     * already bound.
     */
    protected final void bindAdMethods(Class<?> proxy) throws NoSuchMethodException {
        getAdIdMethod = proxy.getMethod("getAdId");
        getEngageUrlMethod = proxy.getMethod("getEngageUrl");
    }
    
    // Drops the bound methods and the held references
    protected void release() {
        // After release, getAdId returns 0 and getEngageUrl returns null, because the null checks
        // skip the call.
        getAdIdMethod = null;
        getEngageUrlMethod = null;
        context = null;
        adTag = null;
    }

    public void destroy() {
        release();
    }
    
    @Override
    public synchronized int getAdId() {
        int rlt = 0;
        try {
            if (getAdIdMethod != null) {
                // An unbound method or any reflection failure yields 0. A null result fails on
                // unboxing and is caught the same way.
                rlt = (Integer) getAdIdMethod.invoke(sdkInstance);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        
        return rlt;
    }
    
    @Override
    public synchronized String getEngageUrl() {
        String rlt = null;
        
        try {
            if (getEngageUrlMethod != null) {
                rlt = (String) getEngageUrlMethod.invoke(sdkInstance);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        
        return rlt;
    }
}
