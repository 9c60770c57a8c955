/*
 * Returns a File for the given name under AppPaths.appDir, creating that directory with a
 * single-level mkdir if it is absent. The named file itself is not created, and null comes back on
 * an exception.
 */
package app.ui;

import java.io.File;

public final class CacheDirs {

	public static File getCacheFile(String name) {
		File mCacheLocation = null;
		try {
			mCacheLocation = new File(AppPaths.appDir);
			if (!mCacheLocation.exists()) {
				mCacheLocation.mkdir();
			}

			mCacheLocation = new File(mCacheLocation + "/" + name);
		} catch (Exception e) {
			e.printStackTrace();
			mCacheLocation = null;
		}
		return mCacheLocation;
	}

}
