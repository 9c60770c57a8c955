/*
 * Wraps a native ad class loaded at runtime from the downloaded jar and reaches it only through
 * reflection. Until initSdk runs, the Method fields are null, so each setter queues a task that
 * replays the same call later; once the methods are bound, calls go straight to the loaded
 * instance. Getters never queue and pass their Method to invokeSdkForResult as it stands. The
 * constructor's context and placement id are held only until the instance is built.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torrobex.sdk.NativeAd;
import com.torrobex.sdk.__AdListener;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

public final class ReflectiveNativeAd extends BaseAd{

    /**
     * Static so the image helper works without any ad instance. The first successful lookup in
     * initSdk binds it; until then it stays null and calls are ignored.
     */
    private static Method downloadImageMethod = null;
    private Context context2 = null;
    private String placementId = null;
    private Method setAdListenerMethod = null;
    private Method loadAdMethod = null;
    private Method registerViewMethod = null;
    private Method registerViewListMethod = null;
    private Method setTouchListenerMethod = null;
    private Method unregisterViewMethod = null;
    private Method getAdTitleMethod = null;
    private Method getAdIconMethod = null;
    private Method getAdCallToActionMethod = null;
    private Method getAdBodyMethod = null;
    private Method hasVideoContentMethod = null;
    private Method setAutoControlVolumeMethod = null;

    public static void downloadAndDisplayImage(NativeAd.Image image, ImageView imageView) {
        if (downloadImageMethod != null) {
            try {
                downloadImageMethod.invoke(null, image, imageView);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * context and placementId are kept only for initSdk, which clears both after constructing the
     * loaded instance.
     */
    public ReflectiveNativeAd(AdSdkManager manager, final Context context, final String placementId) {
        context2 = context;
        this.placementId = placementId;

        attach(manager);
    }

    @Override
    protected final boolean initSdk(final DexClassLoader classLoader) {
        boolean toReturn = true;
        try {
            // A missing class or method throws here, and initSdk then returns false without
            // setting ready.
            final Class adImplClass = classLoader.loadClass("com.in2wow.sdk.NativeAdImpl");
            if (downloadImageMethod == null) {
                downloadImageMethod = adImplClass.getMethod("downloadAndDisplayImage", new Class[] { NativeAd.Image.class, ImageView.class });
            }
            final Constructor constructor = adImplClass.getConstructor(Context.class, String.class);
            // The instance is built before the method lookups, so a later lookup failure still
            // leaves sdkInstance set while ready stays unset.
            sdkInstance = constructor.newInstance(context2, placementId);
            // Clearing these references means the wrapper holds no Context once the instance
            // exists.
            context2 = null;
            placementId = null;

            setAdListenerMethod = adImplClass.getMethod("setAdListener", __AdListener.class);
            loadAdMethod = adImplClass.getMethod("loadAd", long.class);
            registerViewMethod = adImplClass.getMethod("registerViewForInteraction", View.class);
            registerViewListMethod = adImplClass.getMethod("registerViewForInteraction", View.class, List.class);
            setTouchListenerMethod = adImplClass.getMethod("setOnTouchListener", View.OnTouchListener.class);
            unregisterViewMethod = adImplClass.getMethod("unregisterView");
            getAdTitleMethod = adImplClass.getMethod("getAdTitle");
            getAdIconMethod = adImplClass.getMethod("getAdIcon");
            getAdCallToActionMethod = adImplClass.getMethod("getAdCallToAction");
            getAdBodyMethod = adImplClass.getMethod("getAdBody");
            hasVideoContentMethod = adImplClass.getMethod("hasVideoContent");
            // Boolean.TYPE selects the method whose parameter is a primitive boolean.
            setAutoControlVolumeMethod = adImplClass.getMethod("setIsAutoControllVolume", Boolean.TYPE);

            bindAdMethods(adImplClass);
            ready = true;
        } catch (Exception e) {
            Logger.logException(e);
            toReturn = false;
        }
        return toReturn;
    }

    public final Object getAdImpl() {
        return sdkInstance;
    }

    /**
     * Every setter follows one pattern. A null Method means initSdk has not bound it yet, so the
     * call is wrapped in a task and enqueued; the task's run calls this same method again, which
     * then invokes directly once binding is done.
     */
    public final synchronized void setAutoControlVolume(final boolean autoCon) {
        if (setAutoControlVolumeMethod == null) {
            enqueue(new VolumeTask(this, "SET_AUTO_CONROLL_VOLUME", autoCon));
        } else {
            invokeSdkWithArgs(setAutoControlVolumeMethod, autoCon);
        }
    }

    public final synchronized void setAdListener(final __AdListener listener) {
        if (setAdListenerMethod == null) {
            enqueue(new AdListenerTask(this, "SET_AD_LISTENER", listener));
        } else {
            invokeSdkWithArgs(setAdListenerMethod, listener);
        }
    }

    /**
     * The long argument is autoboxed for invokeSdkWithArgs and then unboxed by reflection into the
     * primitive long parameter looked up in initSdk.
     */
    public final synchronized void loadAd(final long lang) {
        if (loadAdMethod == null) {
            enqueue(new LoadAdTask(this, lang));
        } else {
            invokeSdkWithArgs(loadAdMethod, lang);
        }
    }

    public final synchronized void registerViewForInteraction(final View view) {
        if (registerViewMethod == null) {
            enqueue(new RegisterViewTask(this, "REGISTER_VIEW_FOR_INTERACTION", view));
        } else {
            invokeSdkWithArgs(registerViewMethod, view);
        }
    }

    /**
     * Uses a separate task type so the queued call replays the two-argument overload rather than
     * the one-argument one.
     */
    public final synchronized void registerViewForInteraction(final View view, final List list) {
        if (registerViewListMethod == null) {
            enqueue(new RegisterViewListTask(this, "REGISTER_VIEW_FOR_INTERACTION2", view, list));
        } else {
            invokeSdkWithArgs(registerViewListMethod, view, list);
        }
    }

    public final synchronized void setOnTouchListener(final View.OnTouchListener listener) {
        if (setTouchListenerMethod == null) {
            enqueue(new TouchListenerTask(this, "SET_ON_TOUCH_LISTENER", listener));
        } else {
            invokeSdkWithArgs(setTouchListenerMethod, listener);
        }
    }

    public final synchronized void unregisterView() {
        if (unregisterViewMethod == null) {
            enqueue(new UnregisterViewTask(this, "UNREGISTER_VIEW"));
        } else {
            invokeSdk(unregisterViewMethod);
        }
    }

    /**
     * Getters have no queued path; before initSdk a null Method is passed as it stands to
     * invokeSdkForResult.
     */
    public final synchronized String getAdTitle() {
        return (String) invokeSdkForResult(getAdTitleMethod);
    }

    public final synchronized NativeAd.Image getAdIcon() {
        return (NativeAd.Image) invokeSdkForResult(getAdIconMethod);
    }

    public final synchronized String getAdCallToAction() {
        return (String) invokeSdkForResult(getAdCallToActionMethod);
    }

    public final synchronized String getAdBody() {
        return (String) invokeSdkForResult(getAdBodyMethod);
    }

    /**
     * Boolean.TRUE.equals maps a null result to false instead of throwing during unboxing.
     */
    public final synchronized boolean hasVideoContent() {
        final Boolean b = (Boolean) invokeSdkForResult(hasVideoContentMethod);
        return Boolean.TRUE.equals(b);
    }
}
