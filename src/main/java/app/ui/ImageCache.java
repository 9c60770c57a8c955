package app.ui;

import com.nostra13.universalimageloader.utils.IoUtils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cache contract keyed by image URI: each URI maps to one file, and save methods report whether
 * the image ended up in the cache.
 */
@Deprecated
public interface ImageCache {

	/**
	 * Returns the cache file for the given image URI.
	 * 
	 * @param imageUri
	 *            URI for image
	 * @return {@link File} in the disk cache for this image
	 */
	File getFile(String imageUri);

	void clear();

	/**
	 * Saves image byte stream to disk cache.
	 * 
	 * @param imageUri
	 *            Original image URI
	 * @param imageStream
	 *            Image byte stream
	 * @param listener
	 *            Listener for saving progress
	 * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in disk cache.
	 * @throws IOException
	 */
	boolean saveStream(String imageUri, InputStream imageStream, IoUtils.CopyListener listener)
			throws IOException;

	/**
	 * Saves bitmap to disk cache.
	 * 
	 * @param imageUri
	 *            Original image URI
	 * @param bitmap
	 *            {@link Bitmap} image bitmap
	 * @return <b>true</b> - if image was saved successfully; <b>false</b> - if image wasn't saved in disk cache.
	 * @throws IOException
	 */
	boolean saveBitmap(String imageUri, Bitmap bitmap) throws IOException;

}
