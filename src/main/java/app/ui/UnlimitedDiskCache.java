/*
 * BaseDiskCache with no size limit or eviction; it only passes the directories and name generator
 * to the base constructor.
 */
package app.ui;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

public final class UnlimitedDiskCache extends BaseDiskCache {

    /**
     * @param cacheDir          Directory for file caching
     */
    public UnlimitedDiskCache(File cacheDir, File reserveDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveDir, fileNameGenerator);
    }

}
