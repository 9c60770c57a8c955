/*
 * Base for the bridges. It registers with the manager's SdkCoreLoader, receives the DexClassLoader
 * in onSdkLoaded and lets the subclass's initSdk resolve reflected methods. Until that succeeds,
 * calls are parked as tasks in the loader's pendingTasks. Afterwards the loader reference is
 * dropped, and calls go through the invoke helpers, which skip null methods and log failures.
 */
package app.ui;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Method;
import java.util.Iterator;

public class SdkBridgeBase implements SdkCoreLoader.SdkLoadListener {
  /**
   * Set once initSdk returns true; later onSdkLoaded calls then return immediately.
   */
  private boolean loaded = false;
  private SdkCoreLoader bridge = null;
  protected Object sdkInstance = null;

  protected final void attach(AdSdkManager manager) {
    this.bridge = manager.taskQueue;
    this.bridge.addLoadListener(this);
  }

  @Override
  public final synchronized void onSdkLoaded(DexClassLoader classLoader) {
    if (this.loaded) {
      return;
    }
    
    try {
      if (this.initSdk(classLoader)) {
        this.loaded = true;
        // With the loader dropped, enqueue only logs a warning from now on.
        this.bridge = null;
      }
    } catch (final Exception e) {
      Logger.logException(e);
    }
  }

  /**
   * The default succeeds without any lookups, so a subclass that does not override it counts as
   * loaded on the first notification.
   */
  protected boolean initSdk(DexClassLoader classLoader) {
    return true;
  }

  protected final void enqueue(final SdkCoreLoader.SdkTask call) {
    if (this.bridge != null) {
      // If the loader has no pendingTasks list, the call is dropped without a log.
      if (this.bridge.pendingTasks != null) {
        // A named task replaces the pending task with the same name
        if (call.taskName != null) {
          final Iterator<SdkCoreLoader.SdkTask> itr = this.bridge.pendingTasks.iterator();
          while (itr.hasNext()) {
            final SdkCoreLoader.SdkTask other = itr.next();
            // Names are compared with ==, which matches because callers pass string literals,
            // which Java interns. For example, queuing stop after play (both PLAYBACK_CONTROL)
            // removes the play task, then appends stop.
            if (other.taskName == call.taskName) {
              // The loop breaks right after this removal, so the iterator is not advanced again
              // and at most one same-named task is replaced per call.
              this.bridge.pendingTasks.remove(other);
              break;
            }
          }
        }
        // The new task goes to the end, so a replaced request moves behind tasks queued after the
        // older one.
        this.bridge.pendingTasks.add(call);
      }
    } else {
      Logger.logWarning("Add pending invocation after sdk unloaded");
    }
  }

  protected final void invokeSdk(Method m) {
    // A null handle means the method has not been resolved, and the call does nothing.
    if (m != null) {
      try {
        m.invoke(this.sdkInstance);
      } catch (final Exception e) {
        Logger.logException(e);
      }
    }
  }

  protected final void invokeSdkWithArgs(Method m, Object... params) {
    if (m != null) {
      try {
        // Callers pass an explicit Object[], which varargs uses directly as the argument list.
        m.invoke(this.sdkInstance, params);
      } catch (final Exception e) {
        Logger.logException(e);
      }
    }
  }

  protected final Object invokeSdkForResult(Method m) {
    if (m != null) {
      try {
        return m.invoke(this.sdkInstance);
      } catch (final Error e) {
        // Errors are ignored
      } catch (final Exception e) {
        Logger.logException(e);
      }
    }
    // Null covers an unresolved handle, a failure or a method that returns null; callers such as
    // DisplayAdBridge.isMute map it to false.
    return null;
  }
}
