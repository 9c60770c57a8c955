/*
 * Loads images for ImageView requests on one background thread, with a disk file cache and soft
 * references in memory. LoaderThread waits on queue.tasks, pops the newest ImageRequest and calls
 * loadBitmap, which decodes the cached file named after the URL hash, downloading it first if
 * needed. The result goes into memCache. Only if imageTags still maps the view to that URL is an
 * ImageDisplayTask posted to the view's Activity; that task calls displayBitmap and then signals
 * handler. Nothing in this class pushes requests, sets tags, starts loader or notifies
 * queue.tasks, so callers must do all four.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public final class ImageLoader {
    public Handler handler;
    public Context context;
    public BitmapCache memCache = new BitmapCache();
    public TaskQueue queue;
    public LoaderThread loader;
    public int sampleMode;
    public int maxWidth;
    public int minSize = 60;
    /**
     * Holds the latest URL wanted for each view. Weak keys let released views drop out, and run
     * checks this map so it skips a result for a view that has since been given another URL.
     */
    public Map<ImageView, String> imageTags = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    public int loadingResId = R.drawable.qzone_feed_img_loading;
    private boolean scaledDecode;
    private TextView loadingView;
    boolean roundNext, scaleToWidth;
    CacheDir cacheDir;
    int roundCount, roundRadius = 16;

    /**
     * Only sets scaledDecode, so loadBitmap decodes through decodeScaled.
     */
    public ImageLoader(Context context, byte defaultByte) {
        this(context);
        scaledDecode = true;
    }

    public ImageLoader(Context context) {
        int maxLen = ScreenUtils.maxWidth;
        int minLen = ScreenUtils.minWidth;
        // maxWidth is the larger screen side times a quarter of the smaller side, minus 20 when
        // the smaller side is at most 800. For example, with sides of 720 and 1280, minLen is 160
        // and maxWidth is 204800.
        if (minLen <= 800) {
            minLen = minLen / 4 - 20;
        } else {
            minLen = minLen / 4;
        }
        maxWidth = maxLen * minLen;

        queue = new TaskQueue();
        loader = new LoaderThread();
        this.context = context;
        loader.setPriority(Thread.NORM_PRIORITY - 1);
        cacheDir = new CacheDir(context);
    }

    public final class ImageRequest {
        public String url;
        public ImageView view;

        public ImageRequest(String u, ImageView v) {
            url = u;
            view = v;
        }
    }

    public final class TaskQueue {
        public Stack<ImageRequest> tasks;

        TaskQueue() {
            tasks = new Stack<ImageRequest>();
        }
    }

    public final class LoaderThread extends Thread {
        LoaderThread() {
        }

        @Override
        public final void run() {
            try {
                while (true) {
                    // The thread waits only when the stack is empty and then checks the size
                    // again, because a wake-up may find nothing to pop. The pop itself holds the
                    // stack's lock.
                    if (queue.tasks.size() == 0) {
                        synchronized (queue.tasks) {
                            queue.tasks.wait();
                        }
                    }
                    if (queue.tasks.size() != 0) {
                        ImageRequest request;
                        Bitmap bmp = null;
                        synchronized (queue.tasks) {
                            // Because the queue is a stack, the most recent request is served
                            // first.
                            request = queue.tasks.pop();
                        }
                        bmp = loadBitmap(request.url);
                        memCache.bitmaps.put(request.url,
                            new SoftReference<Bitmap>(bmp));
                        // A result for a view that has moved on to another URL is cached but not
                        // shown. The view's context must be an Activity, or the cast throws.
                        String tag = imageTags.get(request.view);
                        if (tag != null && tag.equals(request.url)) {
                            ((Activity) request.view.getContext())
                                .runOnUiThread(new ImageDisplayTask(bmp,
                                request.view));
                        }
                    }
                    // An interrupt ends the loop, either here after a pass or as an
                    // InterruptedException thrown from wait.
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {
            }
        }
    }

    final class ImageDisplayTask implements Runnable {
        Bitmap bitmap;
        ImageView view;

        public ImageDisplayTask(Bitmap bmp, ImageView v) {
            this.bitmap = bmp;
            this.view = v;
        }

        @Override
        public final void run() {
            if (bitmap != null) {
                displayBitmap(view, bitmap);
            }
            // handler hears about every finished request, including those whose bitmap is null.
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    final Bitmap loadBitmap(String url) {
        Bitmap bmp = null;
        // The cache file is named after the decimal hashCode of the URL, so one URL always maps to
        // the same file; a negative hash gives a name that starts with a minus sign.
        File f = new File(this.cacheDir.dir, String.valueOf(url.hashCode()));
        if (scaledDecode) {
            bmp = decodeScaled(f);
        } else {
            bmp = decodeSampled(f);
        }
        // If the cache file is missing or cannot be decoded, the image is downloaded with
        // 30-second connect and read timeouts, written to f and decoded again. Any failure deletes
        // f, so no partial file is reused, and null is returned.
        if (bmp == null) {
            try {
                HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(new URL(url).openConnection());
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                InputStream is = conn.getInputStream();
                OutputStream os = new FileOutputStream(f);
                copyStream(is, os);
                os.close();
                if (scaledDecode) {
                    bmp = decodeScaled(f);
                } else {
                    bmp = decodeSampled(f);
                }
            } catch (Exception e) {
                f.delete();
                e.printStackTrace();
            }
        }
        return bmp;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Any failure is rethrown as a
     * RuntimeException, which the catch in loadBitmap handles.
     */
    private static void copyStream(InputStream inputStream,
                                   OutputStream outputStream) {
        try {
            int bytesRead;
            byte[] buffer = new byte[1024];
            while ((bytesRead = inputStream
                .read(buffer, 0, 1024)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private Bitmap decodeSampled(File f) {
        Bitmap b = null;
        try {
            int sampleSize = 1;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            NBSBitmapFactoryInstrumentation.decodeStream(new FileInputStream(f),
                null, bounds);
            // Halves both sides while each half stays at least minSize, doubling sampleSize each
            // time. With minSize 60, a 1000 by 800 image goes to 500x400, 250x200 and 125x100,
            // then stops because 50 is under 60, giving a sampleSize of 8.
            int h = bounds.outWidth;
            int w = bounds.outHeight;
            while (h / 2 >= minSize && w / 2 >= minSize) {
                h /= 2;
                w /= 2;
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sampleMode of -1 forces full-size decoding.
            options.inSampleSize = sampleMode == -1 ? 1 : sampleSize;
            b = NBSBitmapFactoryInstrumentation.decodeStream(new FileInputStream(f),
                null, options);
        } catch (FileNotFoundException e) {
        }
        return b;
    }

    private Bitmap decodeScaled(File f) {
        Bitmap b = null;
        try {
            // One options object serves the bounds pass and, after
            // BitmapOptionsUtil.applySampleSize adjusts it using maxWidth, the real decode as
            // well.
            BitmapFactory.Options bounds = BitmapOptionsUtil.newBoundsOptions();
            NBSBitmapFactoryInstrumentation.decodeStream(new FileInputStream(f),
                null, bounds);
            BitmapOptionsUtil.applySampleSize(bounds, this.maxWidth);
            b = NBSBitmapFactoryInstrumentation.decodeStream(new FileInputStream(f),
                null, bounds);
        } catch (FileNotFoundException e) {
        }
        return b;
    }

    public final void displayBitmap(ImageView view, Bitmap b) {
        if (b != null && scaleToWidth) {
            // This height keeps the aspect ratio at a width of ScreenUtils.maxWidth; multiplying
            // before dividing keeps integer precision. For example, a 400x300 bitmap at 1080 gives
            // 810.
            int scaledHeight = b.getHeight() * ScreenUtils.maxWidth
                / b.getWidth();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = scaledHeight;
            view.setLayoutParams(layoutParams);
        }
        // roundNext rounds one image and is then cleared, while a roundCount above 0 rounds every
        // image.
        if (roundNext || roundCount > 0) {
            view.setImageBitmap(AppUtils.toRoundedCorners(b, roundRadius));
            roundNext = false;
        } else {
            view.setImageBitmap(b);
        }
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    /**
     * 保存Bitmap
     */
    public static String saveBitmap(Bitmap bmp, String dir, String bitName) {

        FileOutputStream fOut = null;
        try {
            File file = new File(dir);
            // mkdir creates only the last folder, so the parent of dir must already exist.
            if (!file.exists())
                file.mkdir();
            fOut = new FileOutputStream(dir + "/" + bitName);
            // PNG is lossless, so the quality value of 80 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 80, fOut);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The path is returned even when the file could not be opened.
        return dir + "/" + bitName;
    }
}
