/*
 * Marker subtype of ImageCache that adds no methods of its own.
 */
package app.ui;

public interface DiskCache extends ImageCache {

}
