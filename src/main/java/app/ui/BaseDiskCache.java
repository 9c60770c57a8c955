/*
 * Disk image cache keyed by URI: the FileNameGenerator turns each URI into a file name under
 * cacheDir, or under reserveCacheDir when cacheDir is missing and can't be created. Both save
 * methods write to a sibling ".tmp" file and rename it into place only on success, so the final
 * name holds either a complete image or nothing new. getFile only computes that path and doesn't
 * check that the file exists.
 */
package app.ui;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseDiskCache implements DiskCache {

    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    /**
     * Used both as the output stream buffer and as the chunk size for the copy in saveStream.
     */
    protected int bufferSize = 32 * 1024; // 32 Kb
    protected Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    protected int compressQuality = 100;

    protected final File cacheDir;
    protected final File reserveCacheDir;
    protected final FileNameGenerator fileNameGenerator;

    /**
     * @param cacheDir           Directory for file caching
     * @param reserveCacheDir    null-ok; Reserve directory for file caching. It's used when the primary directory isn't available.
     * @param fileNameGenerator  {@linkplain FileNameGenerator Name generator} for cached files
     */
    public BaseDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        // The reserve directory may be null; these two may not, because buildFile uses both on
        // every call.
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }

        this.cacheDir = cacheDir;
        this.reserveCacheDir = reserveCacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
	public final File getFile(String imageUri) {
        // Goes through buildFile, so even a lookup may create the cache directory.
        File image = buildFile(imageUri);
        return image;
    }

    @Override
	public final void clear() {
       
    }

    @Override
	public final boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        File imageFile = buildFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                // A false result, such as a copy the listener stopped, leaves loaded false, so the
                // temp file is deleted below.
                loaded = IoUtils.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                IoUtils.closeSilently(os);
            }
        } finally {
            // The input stream is closed here whatever happens, so callers must not reuse it.
            IoUtils.closeSilently(imageStream);
            // A failed rename also counts as failure: loaded true with renameTo false ends as
            // loaded false and the temp file removed.
            if (loaded && !tmpFile.renameTo(imageFile)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

    @Override
	public final boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException {
        File imageFile = buildFile(imageUri);
        File tmpFile = new File(imageFile.getAbsolutePath() + ".tmp");
        OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
        boolean savedSuccessfully = false;
        try {
            savedSuccessfully = bitmap.compress(compressFormat, compressQuality, os);
        } finally {
        	IoUtils.closeSilently(os);
            if (savedSuccessfully && !tmpFile.renameTo(imageFile)) {
                savedSuccessfully = false;
            }
            if (!savedSuccessfully) {
                tmpFile.delete();
            }
        }
        // Reached after any compress that didn't throw, successful or not, so the caller must not
        // use the bitmap afterwards.
        bitmap.recycle();
        return savedSuccessfully;
    }

    private File buildFile(String imageUri) {
        String fileName = fileNameGenerator.generate(imageUri);
        File dir = cacheDir;
        // If the reserve is null or unusable too, the path still points into cacheDir.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
                dir = reserveCacheDir;
            }
        }
        return new File(dir, fileName);
    }
}
