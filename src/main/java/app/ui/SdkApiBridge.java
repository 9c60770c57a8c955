/*
 * Routes the SDK's global calls to a class loaded at runtime: init, activity resume and pause,
 * audience tags and background fetch. initSdk only looks methods up and creates no instance, so
 * the invoke helpers pass the inherited sdkInstance, still null, as receiver, which Method.invoke
 * accepts only for static methods. Until a handle exists, each call queues a task that re-enters
 * the same method. The constructor's Context feeds resume, pause, tags and fetch, while init takes
 * its own Context argument.
 */
package app.ui;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public final class SdkApiBridge extends SdkBridgeBase {

  /**
   * Context given at construction; it is passed as the first argument to every call except init.
   */
  private Context context = null;

  /**
   * Static-method handles on the SDK class. Each stays null until initSdk resolves it.
   */
  private Method initMethod = null;
  private Method initWithDebugMethod = null;
  private Method onActivityResumeMethod = null;
  private Method onActivityPauseMethod = null;
  private Method setAudienceTargetingTagsMethod = null;
  private Method triggerBackgroundFetchMethod = null;



  /**
   * The context is stored before attach so it is in place for every later reflected call.
   */
  public SdkApiBridge(final AdSdkManager adManager, final Context context) {
    this.context = context;
    
    super.attach(adManager);
  }

  @Override
  protected final boolean initSdk(DexClassLoader classLoader) {
    try {
      // If any lookup below fails, the exception is logged and false is returned, so SdkBridgeBase
      // keeps the loader and a later notification retries.
      Class<?> sdkClass = classLoader.loadClass("com.in2wow.sdk.I2WSDKAPI");

      this.initMethod = sdkClass.getMethod("init",
          Context.class);

      // Boolean.TYPE is the primitive boolean class, so this finds the init(Context, boolean)
      // overload, not one taking a boxed Boolean.
      this.initWithDebugMethod = sdkClass.getMethod("init",
          Context.class,
          Boolean.TYPE);

      this.onActivityResumeMethod = sdkClass.getMethod("onActivityResume",
          Context.class);

      this.onActivityPauseMethod = sdkClass.getMethod("onActivityPause",
          Context.class);

      this.setAudienceTargetingTagsMethod = sdkClass.getMethod("setAudienceTargetingTags",
          Context.class,
          List.class);

      this.triggerBackgroundFetchMethod = sdkClass.getMethod("triggerBackgroundFetch",
          Context.class);

    } catch (final Exception e) {
      Logger.logException(e);
      return false;
    }
    return true;
  }

  public final synchronized void init(final Context context) {
    // Queued as INIT, so a newer pending init(Context) replaces an older one.
    if (this.initMethod == null) {
      enqueue(new SdkInitCall(
          this,
          "INIT", context));
    } else {
      invokeSdkWithArgs(this.initMethod, new Object[]{ context });
    }
  }

  public final synchronized void init(final Context context, final boolean isDebugMode) {
    // Named INIT2, distinct from INIT, so both init forms can wait in the queue together.
    if (this.initWithDebugMethod == null) {
      enqueue(new SdkInitWithDebugCall(
          this,
          "INIT2",
          context,
          isDebugMode));
    } else {
      invokeSdkWithArgs(this.initWithDebugMethod, new Object[]{ context, isDebugMode });
    }
  }

  public final synchronized void onActivityResume() {
    if (this.onActivityResumeMethod == null) {
      // Resume and pause tasks are built without a name, unlike the other calls here.
      enqueue(new SdkActivityResumeCall(this));
    } else {
      invokeSdkWithArgs(this.onActivityResumeMethod, new Object[]{ this.context });
    }
  }

  public final synchronized void onActivityPause() {
    if (this.onActivityPauseMethod == null) {
      enqueue(new SdkActivityPauseCall(this));
    } else {
      invokeSdkWithArgs(this.onActivityPauseMethod, new Object[]{ this.context });
    }
  }

  public final synchronized void setAudienceTargetingTags(final List<String> audienceTags) {
    if (this.setAudienceTargetingTagsMethod == null) {
      // Snapshots the tags so later changes to the caller's list do not alter the queued request,
      // and turns null into an empty list. The direct path below passes audienceTags as given,
      // null included.
      List<String> copyAudienceTags = new LinkedList<String>();
      if (audienceTags != null) {
        copyAudienceTags.addAll(audienceTags);
      }
      enqueue(new SdkAudienceTagsCall(
          this,
          "SET_AUDIENCE_TARGETING_TAGS",
          copyAudienceTags));
    } else {
      invokeSdkWithArgs(this.setAudienceTargetingTagsMethod, new Object[]{ this.context, audienceTags });
    }
  }

  public final synchronized void triggerBackgroundFetch() {
    if (this.triggerBackgroundFetchMethod == null) {
      // Named BACKGROUND_FETCH, so repeated fetch requests before loading collapse into one
      // pending task.
      enqueue(new SdkBackgroundFetchCall(
          this,
          "BACKGROUND_FETCH"));
    } else {
      invokeSdkWithArgs(this.triggerBackgroundFetchMethod, new Object[]{ this.context });
    }
  }
}
