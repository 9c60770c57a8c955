/*
 * Wraps an interstitial ad class loaded through a DexClassLoader and calls it only through
 * reflected Method handles. The constructor stores the context and tag and registers through
 * attach; initSdk then builds the instance and looks up each method. Until a handle is found,
 * setAdListener, loadAd and setAutoCloseWhenEngaged queue tasks whose run calls the same method
 * again. show, showWithSize, close and hasVideoContent have no queue fallback and pass whatever
 * handle is set to the invoke helpers. Every public method is synchronized on the bridge.
 */
package app.ui;

import android.content.Context;

import com.torrobex.sdk.InterstitialAd;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public final class InterstitialAdBridge extends BaseAd {

  /**
   * Handles on the implementation class. Each stays null until initSdk finds it, and the queuing
   * methods branch on that null.
   */
  private Method loadAdMethod = null;
  private Method showMethod = null;
  private Method showWithSizeMethod = null;
  private Method setAdListenerMethod = null;
  private Method destroyMethod = null;
  private Method setAutoCloseWhenEngagedMethod = null;
  private Method closeMethod = null;
  private Method hasVideoContentMethod = null;
  /**
   * Second reference to the constructor's context, kept for close() because initSdk clears context
   * once the instance is built.
   */
  private Context closeContext = null;



  /**
   * The context and tag are set before attach because initSdk reads both to construct the
   * instance.
   */
  public InterstitialAdBridge(AdSdkManager manager, final Context context, final String placeTag) {
    this.context = context;
    this.closeContext = context;
    this.adTag = placeTag;

    super.attach(manager);
  }

  @Override
  protected final boolean initSdk(DexClassLoader classLoader) {
    try {
      // A missing class, constructor or method throws into the catch, which logs and returns false
      // with ready unset. Handles assigned before the failure keep their values.
      Class<?> interstitialClass = classLoader.loadClass("com.in2wow.sdk.InterstitialAdImpl");

      // The (Context, String) constructor creates the instance that every reflected call targets.
      this.sdkInstance = interstitialClass.getConstructor(Context.class, String.class).newInstance(this.context, this.adTag);

      // release
      this.context = null;
      this.adTag = null;

      this.setAdListenerMethod = interstitialClass.getMethod("setAdListener", InterstitialAd.__InterstitialAdListener.class);
      this.loadAdMethod = interstitialClass.getMethod("loadAd", long.class);
      this.showMethod = interstitialClass.getMethod("show");
      // Two-int overload of show, kept apart from the no-argument handle above and used by
      // showWithSize.
      this.showWithSizeMethod = interstitialClass.getMethod("show", int.class, int.class);
      this.destroyMethod = interstitialClass.getMethod("destroy");
      this.closeMethod = interstitialClass.getMethod("close", Context.class);
      this.setAutoCloseWhenEngagedMethod = interstitialClass.getMethod("setAutoCloseWhenEngaged", boolean.class);
      this.hasVideoContentMethod = interstitialClass.getMethod("hasVideoContent");
      this.bindAdMethods(interstitialClass);

      // ready is set only after every lookup, including bindAdMethods, has succeeded.
      this.ready = true;

    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }

    return true;
  }

  /**
   * Set the interstitial ad listener
   * 
   * @param adListener The interstitial ad listener
   */
  public final synchronized void setAdListener(final InterstitialAd.__InterstitialAdListener adListener) {
    // Before the handle exists, the listener is wrapped in a named task and queued; the task's run
    // re-enters this method.
    if (this.setAdListenerMethod == null) {
      enqueue(new InterstitialListenerCall(
          this,
          "SET_INTERSTITIAL_AD_LISTENER",
          adListener));
    } else {
      invokeSdkWithArgs(this.setAdListenerMethod, new Object[]{ adListener });
    }
  }

  /**
   * Request an interstitial ad.
   * 
   * @param place
   */
  public final synchronized void loadAd(final long place) {
    // The place id is boxed into a Long so it matches the long parameter looked up in initSdk.
    if (this.loadAdMethod == null) {
      enqueue(new InterstitialLoadCall(this, place));
    } else {
      invokeSdkWithArgs(this.loadAdMethod, new Object[]{ place });
    }
  }

  /**
   * Set autoclose when user engaged with ad.
   * 
   * @param autoClose
   */
  public final synchronized void setAutoCloseWhenEngaged(boolean autoClose) {
    if (this.setAutoCloseWhenEngagedMethod == null) {
      // A queued auto-close task carries only the flag and calls this method again when run.
      enqueue(new InterstitialAutoCloseCall(this, autoClose));
    } else {
      invokeSdkWithArgs(this.setAutoCloseWhenEngagedMethod, new Object[]{ autoClose });
    }
  }

  /**
   * Shows an interstitial.
   */
  public final synchronized void show() {
    // There is no queue path here, so show before initSdk passes a null handle to invokeSdk.
    this.invokeSdk(this.showMethod);
  }

  /**
   * Shows an interstitial with specified width and height.
   * 
   * @param width
   * @param height
   */
  public final synchronized void showWithSize(int width, int height) {
    // width and height are boxed into an argument array matching the (int, int) overload.
    this.invokeSdkWithArgs(this.showWithSizeMethod, new Object[]{ width, height });
  }

  @Override
  public final synchronized void destroy() {
    // The implementation's destroy runs first. Exceptions from the superclass cleanup are then
    // logged rather than thrown.
    this.invokeSdk(this.destroyMethod);
    try {
      super.destroy();
    } catch (Exception e) {
      Logger.logException(e);
    }
  }

  public final synchronized void close() {
    // Passes the context saved at construction. Both fields are cleared afterwards, so a second
    // close passes null.
    this.invokeSdkWithArgs(this.closeMethod,
        new Object[]{ this.closeContext });
    this.context = null;
    this.closeContext = null;
  }

  /**
   * Check if this inventory contains video
   * 
   * @return True if it contains video, false otherwise
   */
  public final synchronized boolean hasVideoContent() {
    // Boolean.TRUE.equals turns a null or non-Boolean result into false.
    return Boolean.TRUE.equals(this.invokeSdkForResult(this.hasVideoContentMethod));
  }
}
