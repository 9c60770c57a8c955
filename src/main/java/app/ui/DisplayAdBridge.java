package app.ui;

import android.app.Activity;
import android.view.View;

import com.torrobex.sdk.__AdListener;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

/**
 * Reflective wrapper around the loaded display ad implementation. Setters and loadAd called before
 * loading are queued and replayed; playback calls are not.
 */
public final class DisplayAdBridge extends BaseAd {

  private Method setPlaceMethod = null;
  private Method setWidthMethod = null;
  private Method getViewMethod = null;
  private Method loadAdMethod = null;
  private Method setAdListenerMethod = null;
  private Method setAutoplayMethod = null;
  private Method playMethod = null;
  private Method stopMethod = null;
  private Method muteMethod = null;
  private Method unmuteMethod = null;
  private Method isMuteMethod = null;
  private Method destroyMethod = null;
  private Method hasVideoContentMethod = null;



  /**
   * Display Ad Constructor
   * 
   * @param context The Activity Context
   * @param adTag   Place Tag in String format
   */
  public DisplayAdBridge(AdSdkManager manager, final Activity context, String adTag) {
    this.context = context;
    this.adTag = adTag;

    // attach runs after context and adTag are set, because initSdk reads both to construct the SDK
    // instance.
    super.attach(manager);
  }

  @Override
  protected final boolean initSdk(DexClassLoader classLoader) {
    try {
      Class<?> displayClass = classLoader.loadClass("com.in2wow.sdk.DisplayAdImpl");

      this.sdkInstance = displayClass.getConstructor(Activity.class, String.class).newInstance(this.context, this.adTag);

      this.setPlaceMethod = displayClass.getMethod("setPlace", int.class);

      this.setWidthMethod = displayClass.getMethod("setWidth", int.class);

      this.getViewMethod = displayClass.getMethod("getView");
      this.loadAdMethod = displayClass.getMethod("loadAd", long.class);
      this.setAdListenerMethod = displayClass.getMethod("setAdListener", __AdListener.class);
      this.setAutoplayMethod = displayClass.getMethod("setAutoplay", boolean.class);
      this.playMethod = displayClass.getMethod("play");
      this.stopMethod = displayClass.getMethod("stop");
      this.muteMethod = displayClass.getMethod("mute");
      this.unmuteMethod = displayClass.getMethod("unmute");
      this.isMuteMethod = displayClass.getMethod("isMute");
      this.destroyMethod = displayClass.getMethod("destroy");
      this.hasVideoContentMethod = displayClass.getMethod("hasVideoContent");
      this.bindAdMethods(displayClass);

      // Set only after every lookup and bindAdMethods have succeeded.
      this.ready = true;

    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }

    return true;
  }

  /* ============================================================
   * Display Ad APIs
   */
  
  /**
   * Set ad listener for the current ad.
   * 
   * @param adListener The ad listener
   */
  public final void setAdListener(final __AdListener adListener) {
    if (this.setAdListenerMethod == null) {
      // Before loading, this is queued under a task name, so a later listener replaces the one
      // already waiting.
      enqueue(new DisplayAdListenerCall(
          this,
          "SET_DISPLAY_AD_LISTENER",
          adListener));
    } else {
      invokeSdkWithArgs(this.setAdListenerMethod,
          new Object[]{ adListener });
    }
  }

  /**
   * Set the place/slot id for the ad
   * 
   * @param place The place/slot id
   */
  public final void setPlace(final int place) {
    // If sdk has not been loaded, add this task to the pending queue
    if (this.setPlaceMethod == null) {
      enqueue(new DisplayAdPlaceCall(
          this,
          "SET_DISPLAY_AD_PLACE",
          place));

    } else {
      invokeSdkWithArgs(this.setPlaceMethod,
          new Object[]{ place });
    }
  }

  /**
   * Set the ad width to display
   * 
   * @param width The ad width
   */
  public final void setWidth(final int width) {
    // If sdk has not been loaded, add this task to the pending queue
    if (this.setWidthMethod == null) {
      enqueue(new DisplayAdWidthCall(
          this,
          "SET_DISPLAY_AD_WIDTH",
          width));
    } else {
      invokeSdkWithArgs(this.setWidthMethod,
          new Object[]{ width });
    }
  }
  
  /* ============================================================
   * Request ad to display
   */
  
  /**
   * Get the ad view
   */
  public final View getView() {
    // Returns null before loading, or if the call throws.
    Object o = this.invokeSdkForResult(this.getViewMethod);
    return o == null ? null : (View)o;
  }
  
  /**
   * Request an ad
   * 
   * @param place
   */
  public final void loadAd(final long place) {
    if (this.loadAdMethod == null) {
      // Unlike the setters, no task name is passed here.
      enqueue(new DisplayAdLoadCall(this, place));
    } else {
      invokeSdkWithArgs(this.loadAdMethod, new Object[]{ place });
    }
  }

  /**
   * Set autoplay behavior if video exists
   */
  public final void setAutoplay(final boolean autoplay) {
    if (this.setAutoplayMethod == null) {
      enqueue(new DisplayAdAutoplayCall(this, "SET_DISPLAY_AD_AUTOPLAY", autoplay));
    } else {
      invokeSdkWithArgs(this.setAutoplayMethod,
          new Object[]{ autoplay });
    }
  }

  /* ============================================================
   * Playback controls
   */
  
  /**
   * Play the video if video exists
   */
  public final void play() {
    // Playback controls are never queued, so before loading they do nothing.
    invokeSdk(this.playMethod);
  }
  
  /**
   * Stop the video if video exists
   */
  public final void stop() {
    invokeSdk(this.stopMethod);
  }
  
  /**
   * Mute the video if video content exist
   */
  public final void mute() {
    invokeSdk(this.muteMethod);
  }
  
  /**
   * Unmute the video if video content exists
   */
  public final void unmute() {
    invokeSdk(this.unmuteMethod);
  }
  
  /**
   * Check if the video has been muted
   * 
   * @return True if the video has been muted, false otherwise
   */
  public final boolean isMute() {
    return Boolean.TRUE.equals(this.invokeSdkForResult(this.isMuteMethod));
  }
  
  /**
   * Destroy the ad
   */
  @Override
  public final void destroy() {
    // destroy is not queued either, so calling it before loading has no effect.
    invokeSdk(this.destroyMethod);
  }
  
  /**
   * Check if this inventory contains video
   * 
   * @return True if it contains video, false otherwise
   */
  public final synchronized boolean hasVideoContent() {
    return Boolean.TRUE.equals(this.invokeSdkForResult(this.hasVideoContentMethod));
  }
}
