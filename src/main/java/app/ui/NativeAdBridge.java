/*
 * Drives a native ad media view whose class comes from a runtime-loaded dex. attach registers the
 * bridge with the manager's loader, and SdkBridgeBase.onSdkLoaded calls initSdk, which builds the
 * media view around the given RelativeLayout and looks up its methods. Each action method checks
 * its handle: while it is null, the method queues a task whose run re-enters it; once it is set,
 * the method invokes directly on mediaView and logs failures. isMute and isFullScreen never queue
 * and return fixed defaults until their handles exist. All public methods lock the bridge, the
 * same lock onSdkLoaded holds while initSdk runs.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.torrobex.sdk.NativeAd;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;

public final class NativeAdBridge extends SdkBridgeBase {

  /**
   * Layout handed to the media view constructor; it is cleared once the view is built.
   */
  private RelativeLayout container = null;

  /**
   * Receiver for every reflected call below; it stays null until initSdk constructs it.
   */
  private Object mediaView = null;
  /**
   * Media view handles. A null handle makes the matching action method queue a task instead of
   * invoking.
   */
  private Method setNativeAdMethod = null;
  private Method playMethod = null;
  private Method stopMethod = null;
  private Method muteMethod = null;
  private Method unmuteMethod = null;
  private Method isMuteMethod = null;
  private Method setAutoplayMethod = null;
  private Method setFullScreenModeMethod = null;
  private Method isFullScreenMethod = null;
  private Method setTouchListenerMethod = null;
  private Method onWindowVisibilityChangedMethod = null;
  private Method destroyMethod = null;
  /**
   * The container is stored first because initSdk reads it to build the media view.
   */
  public NativeAdBridge(AdSdkManager manager, final RelativeLayout container) {
    this.container = container;
    super.attach(manager);
  }

  @Override
  protected final boolean initSdk(DexClassLoader classLoader) {
    try {
      // Both classes must resolve. A failure here or in any lookup below is logged and returns
      // false, so onSdkLoaded leaves loaded unset and a later notification tries again.
      Class<?> nativeAdClass = classLoader.loadClass("com.in2wow.sdk.NativeAdImpl");
      // The media view is a nested class, so it is named in the binary form with a dollar sign,
      // which loadClass expects.
      Class<?> mediaViewClass = classLoader.loadClass("com.in2wow.sdk.NativeAdImpl$MediaView");
      // Create instance
      Object mediaViewInstance = mediaViewClass.getConstructor(RelativeLayout.class).newInstance(this.container);
      this.mediaView = mediaViewInstance;
      // release
      this.container = null;

      // Look up the media view methods
      this.setNativeAdMethod = mediaViewClass.getMethod("setNativeAd",
          new Class<?>[]{ nativeAdClass });
      this.playMethod = mediaViewClass.getMethod("play");
      this.stopMethod = mediaViewClass.getMethod("stop");
      this.muteMethod = mediaViewClass.getMethod("mute");
      this.unmuteMethod = mediaViewClass.getMethod("unmute");
      this.isMuteMethod = mediaViewClass.getMethod("isMute");
      this.setAutoplayMethod = mediaViewClass.getMethod("setAutoplay",
          new Class<?>[]{ boolean.class });
      // getMethod matches parameter classes exactly, so the loaded class must declare this
      // parameter with the same FullScreenMode class this bridge compiles against.
      this.setFullScreenModeMethod = mediaViewClass.getMethod("setFullScreenMode",
          new Class<?>[]{ NativeAd.FullScreenMode.class });
      this.isFullScreenMethod = mediaViewClass.getMethod("isFullScreen");
      this.setTouchListenerMethod = mediaViewClass.getMethod("setTouchListener",
          new Class<?>[]{ View.OnTouchListener.class });
      this.onWindowVisibilityChangedMethod = mediaViewClass.getMethod("onWindowVisibilityChanged",
          new Class<?>[]{ int.class });
      // destroy is looked up last, so any earlier failure leaves it null and destroy() queues
      // instead.
      this.destroyMethod = mediaViewClass.getMethod("destroy");

    } catch (Exception e) {
      Logger.logException(e);
      return false;
    }
    return true;
  }
  /**
   * Setup the inventory
   * 
   * @param nativeAd The inventory
   */
  public final synchronized void setNativeAd(final Object nativeAd) {
    // Queued under SET_NATIVE_AD, so a second ad set before loading replaces the first pending
    // one.
    if (this.setNativeAdMethod == null) {
      this.enqueue(new NativeAdSetCall(
          this,
          "SET_NATIVE_AD",
          nativeAd));
    } else {
      try {
        // The ad object is untyped here. Method.invoke checks it against the loaded class's
        // parameter, and a mismatch throws an exception that is logged.
        this.setNativeAdMethod.invoke(this.mediaView,
            nativeAd);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Play the video if video exists
   */
  public final synchronized void play() {
    if (this.playMethod == null) {
      // play and stop share PLAYBACK_CONTROL, so calling play() and then stop() before loading
      // leaves only the stop task queued.
      this.enqueue(new NativeAdPlayCall(
          this,
          "PLAYBACK_CONTROL"));
    } else {
      try {
        this.playMethod.invoke(this.mediaView);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Stop the video if video exists
   */
  public final synchronized void stop() {
    if (this.stopMethod == null) {
      // Shares the play task's name, so only the latest playback request survives in the queue.
      this.enqueue(new NativeAdPauseCall(
          this,
          "PLAYBACK_CONTROL"));
    } else {
      try {
        this.stopMethod.invoke(this.mediaView);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Mute the video if video exists
   */
  public final synchronized void mute() {
    if (this.muteMethod == null) {
      // mute and unmute share VOLUME_CONTROL, so calling mute() and then unmute() before loading
      // leaves only the unmute task queued.
      this.enqueue(new NativeAdMuteCall(
          this,
          "VOLUME_CONTROL"));
    } else {
      try {
        this.muteMethod.invoke(this.mediaView);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Unmute the video if video exists
   */
  public final synchronized void unmute() {
    if (this.unmuteMethod == null) {
      this.enqueue(new NativeAdUnmuteCall(
          this,
          "VOLUME_CONTROL"));
    } else {
      try {
        this.unmuteMethod.invoke(this.mediaView);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Check if the video has been muted
   * 
   * @return True if the video has been muted, false otherwise
   */
  public final synchronized boolean isMute() {
    // Starts as true, so callers see the video as muted before the handle exists or when the call
    // fails. A null return fails unboxing and is caught, which also leaves true.
    boolean result = true;
    try {
      if (this.isMuteMethod != null) {
        result = ((Boolean)this.isMuteMethod.invoke(this.mediaView)).booleanValue();
      }
    } catch (Exception e) {
      Logger.logException(e);
    }
    return result;
  }
  /**
   * Destroy the mediaView
   */
  public final synchronized void destroy() {
    if (this.destroyMethod == null) {
      // Built without a task name, unlike the other queued calls in this class.
      this.enqueue(new NativeAdDestroyCall(this));
    } else {
      try {
        this.destroyMethod.invoke(this.mediaView);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Set the touch listener for the mediaView
   * 
   * @param listener The touch listener
   */
  public final synchronized void setTouchListener(final View.OnTouchListener listener) {
    // If sdk has not been loaded, add this task to the pending queue
    if (this.setTouchListenerMethod == null) {
      this.enqueue(new NativeAdTouchListenerCall(
          this,
          "SET_TOUCH_LISTENER",
          listener));
    } else {
      try {
        this.setTouchListenerMethod.invoke(this.mediaView,
            listener);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Set autoplay behavior if video exists
   */
  public final synchronized void setAutoplay(final boolean autoplay) {
    if (this.setAutoplayMethod == null) {
      // Named SET_AUTOPLAY, so only the last autoplay value set before loading stays queued.
      this.enqueue(new NativeAdAutoplayCall(
          this,
          "SET_AUTOPLAY",
          autoplay));
    } else {
      try {
        this.setAutoplayMethod.invoke(this.mediaView,
            autoplay);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Set the fullscreen mode of the ad
   */
  public final synchronized void setFullScreenMode(final NativeAd.FullScreenMode mode) {
    if (this.setFullScreenModeMethod == null) {
      // Named SET_FULLSCREEN_MODE, so a newer pending mode replaces an older one.
      this.enqueue(new NativeAdFullScreenCall(
          this,
          "SET_FULLSCREEN_MODE",
          mode));
    } else {
      try {
        this.setFullScreenModeMethod.invoke(this.mediaView,
            mode);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
  /**
   * Check if the ad has been fullscreen
   */
  public final synchronized boolean isFullScreen() {
    // Defaults to false. Unlike isMute, failures here are swallowed without logging.
    boolean result = false;
    try {
      if (this.isFullScreenMethod != null) {
        result = ((Boolean)this.isFullScreenMethod.invoke(this.mediaView)).booleanValue();
      }
    } catch (Exception e) {
    }
    return result;
  }
  /**
   * Forward a window visibility change to the mediaView
   * 
   * @param visibility
   */
  public final synchronized void onWindowVisibilityChanged(final int visibility) {
    // Visibility changes made before loading collapse to the latest value through the shared
    // ON_WINDOW_VISIBILITY_CHANGED name. The int is passed through unchanged.
    if (this.onWindowVisibilityChangedMethod == null) {
      // queue this task
      this.enqueue(new NativeAdVisibilityCall(
          this,
          "ON_WINDOW_VISIBILITY_CHANGED",
          visibility));
    } else {
      try {
        this.onWindowVisibilityChangedMethod.invoke(this.mediaView,
            visibility);
      } catch (Exception e) {
        Logger.logException(e);
      }
    }
  }
}
