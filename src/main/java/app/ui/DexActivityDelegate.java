package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.torrobex.sdk.I2WAdEventDelegate;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * <p>A SdkBridgeBase that forwards activity life-cycle calls to a class loaded from a dex file.
 * Calls made before its methods are bound are queued as tasks.</p>
 * 
 */
public final class DexActivityDelegate extends SdkBridgeBase {
    /**
     * Held only until initSdk constructs the loaded instance, then cleared.
     */
    private Activity activity = null;
    private String dexClassName = null;
    private Method onCreateMethod = null;
    private Method onResumeMethod = null;
    private Method onPauseMethod = null;
    private Method onStopMethod = null;
    private Method onDestroyMethod = null;
    private Method onSaveInstanceStateMethod = null;
    private Method onConfigurationChangedMethod = null;
    private Method onBackPressedMethod = null;
    private Method onNewIntentMethod = null;
    private Method getMultiOfferDelegateMethod = null;
    
    public DexActivityDelegate(AdSdkManager mgr, Activity activity, String dexClassName) {
        this.activity = activity;
        this.dexClassName = dexClassName;
        
        // initSdk reads activity and dexClassName, so both are set before attach.
        this.attach(mgr);
    }
    
    /**
     * Any failure to load the class, construct it with the Activity or find a required method logs
     * and returns false. Methods bound before the failure stay set, and activity is kept if
     * construction failed.
     */
    @Override
    protected final boolean initSdk(DexClassLoader loader) {
        boolean result = true;
        
        Class<?> clazz = null;
        try {
            clazz = loader.loadClass(dexClassName);
            
            Constructor<?> constructor = clazz.getConstructor(Activity.class);
            sdkInstance = constructor.newInstance(activity);
            activity = null; // release useless reference
            
            onCreateMethod = clazz.getMethod("onCreate", Bundle.class);
            onResumeMethod = clazz.getMethod("onResume");
            onPauseMethod = clazz.getMethod("onPause");
            onStopMethod = clazz.getMethod("onStop");
            onDestroyMethod = clazz.getMethod("onDestroy");
            onSaveInstanceStateMethod = clazz.getMethod("onSaveInstanceState", Bundle.class);
            onConfigurationChangedMethod = clazz.getMethod("onConfigurationChanged", Configuration.class);
            onBackPressedMethod = clazz.getMethod("onBackPressed");
            onNewIntentMethod = clazz.getMethod("onNewIntent", Intent.class);
            
            // getMultiOfferDelegate is optional. A missing method, or an Error thrown by the
            // lookup, leaves it null without failing init.
            try {
                getMultiOfferDelegateMethod = clazz.getMethod("getMultiOfferDelegate");
            } catch (Error | NoSuchMethodException e) {} 
            
        } catch (Exception e) {
            result = false;
            
            Logger.logException(e);
        }
        
        return result;
    }
    
    /**
     * Each dispatch method works the same way. Until its method is bound, the call is queued as a
     * task whose run re-enters this method. The tag is dexClassName plus the event name.
     * Synchronization makes the null check and the queue-or-invoke step one action among dispatch
     * calls.
     */
    public synchronized final void dispatchOnCreate(Bundle savedInstanceState) {
        if (onCreateMethod == null) {
            enqueue(new OnCreateTask(this, dexClassName + "ON_CREATE", savedInstanceState));
            
        } else {
            invokeSdkWithArgs(onCreateMethod, new Object[]{savedInstanceState});
        }
    }
    
    public synchronized final void dispatchOnResume() {
        if (onResumeMethod == null) {
            enqueue(new OnResumeTask(this, dexClassName + "ON_RESUME"));
            
        } else {
            invokeSdk(onResumeMethod);
        }
    }
    
    public synchronized final void dispatchOnPause() {
        if (onPauseMethod == null) {
            enqueue(new OnPauseTask(this, dexClassName + "ON_PAUSE"));
            
        } else {
            invokeSdk(onPauseMethod);
        }
    }
    
    public synchronized final void dispatchOnStop() {
        if (onStopMethod == null) {
            enqueue(new OnStopTask(this, dexClassName + "ON_STOP"));
            
        } else {
            invokeSdk(onStopMethod);
        }
    }
    
    public synchronized final void dispatchOnDestroy() {
        if (onDestroyMethod == null) {
            enqueue(new OnDestroyTask(this, dexClassName + "ON_DESTROY"));
            
        } else {
            invokeSdk(onDestroyMethod);
        }
    }
    
    /**
     * outState is queued by reference and is not copied.
     */
    public synchronized final void dispatchOnSaveInstanceState(Bundle outState) {
        if (onSaveInstanceStateMethod == null) {
            enqueue(new OnSaveInstanceStateTask(this, dexClassName + "ON_SAVE", outState));
        } else {
            invokeSdkWithArgs(onSaveInstanceStateMethod, new Object[]{outState});
        }
    }
    
    public synchronized final void dispatchOnConfigurationChanged(Configuration newConfig) {
        if (onConfigurationChangedMethod == null) {
            enqueue(new OnConfigurationChangedTask(this, dexClassName + "ON_CONFIGURATION_CHANGED", newConfig));
        } else {
            invokeSdkWithArgs(onConfigurationChangedMethod, new Object[]{newConfig});
        }
    }
    
    public synchronized final void dispatchOnBackPressed() {
        if (onBackPressedMethod == null) {
            enqueue(new OnBackPressedTask(this, dexClassName + "ON_BACK_PRESSED"));
        } else {
            invokeSdk(onBackPressedMethod);
        }
    }
    
    public synchronized final void dispatchOnNewIntent(Intent intent) {
        if (onNewIntentMethod == null) {
            enqueue(new OnNewIntentTask(this, dexClassName + "ON_NEW_INTENT", intent));
        } else {
            invokeSdkWithArgs(onNewIntentMethod, new Object[]{intent});
        }
    }
    
    /**
     * getMultiOfferDelegateMethod stays null before init and when the loaded class lacks the
     * method.
     */
    public final I2WAdEventDelegate getAdEventDelegate() {
        return (I2WAdEventDelegate) invokeSdkForResult(getMultiOfferDelegateMethod);
    }
}
