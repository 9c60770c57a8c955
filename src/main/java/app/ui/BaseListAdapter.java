/*
 * Base ListView adapter that gives subclasses the context, inflater, resources and an image loader
 * with prepared display options. It also caches each row's child views so repeated lookups skip
 * findViewById. The constructor sets up the process-wide ImageLoader singleton and builds
 * imageOptions once. The default count, item and view methods describe an empty list, so
 * subclasses such as the events adapter override getCount and getView to show real rows.
 */
package app.ui;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * listView adapter基类
 */
public class BaseListAdapter extends BaseBusAdapter {

    public Context context;

    public LayoutInflater inflater;

    public Resources resources;

    public DisplayImageOptions imageOptions;

    /**
     * Process-wide singleton, so every adapter instance shares this one loader and its caches.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();

    int imageSize;

    public BaseListAdapter(final Context context) {
        super();
        this.context = context;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);

        // A third of the screen width, e.g. 1080 / 3 = 360 px, used as the largest size for
        // bitmaps kept in the memory cache.
        imageSize = ScreenUtils.maxWidth / 3;
        final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(imageSize, imageSize)
                .build();
        imageLoader.init(config);

        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Decodes at a power-of-two subsample in RGB_565 to cut bitmap memory, caches in memory
        // and on disk, and rotates images by their EXIF data.
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        final DisplayImageOptions.Builder configured = builder.bitmapConfig(Bitmap.Config.RGB_565);
        configured.cacheInMemory(true);
        final DisplayImageOptions.Builder defaults = configured.considerExifParams(true);
        defaults.cacheOnDisk(true);
        imageOptions = defaults.build();
    }

    @Override
    public
    int getCount() {
        return 0;
    }

    @Override
    public
    Object getItem(final int position) {
        return null;
    }

    @Override
    public
    long getItemId(final int position) {
        return 0;
    }

    @Override
    public
    View getView(final int position, final View convertView, final ViewGroup parent) {
        return null;
    }

    /** 获取之控件 */
    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T getCachedView(final View rootView, final int id) {
        // The row's tag holds its id-to-view cache, so the tag must not hold anything else or this
        // cast throws ClassCastException.
        SparseArray<View> viewPool = (SparseArray<View>) rootView.getTag();
        if (viewPool == null) {
            viewPool = new SparseArray<View>();
            rootView.setTag(viewPool);
        }

        View view = viewPool.get(id);
        // When findViewById finds nothing, null is stored and the lookup runs again on every later
        // call for that id.
        if (view == null) {
            view = rootView.findViewById(id);
            viewPool.put(id, view);
        }
        return (T) view;
    }

    public final String getString2(final int resid) {
        return context.getString(resid);
    }

    public final int getColor2(final int resid) {
        return context.getResources().getColor(resid);
    }
}
