// Stand-in for the Sohu news ad SDK's ad item (flattened into app.ui as AdItem): the two fields
// the app reads. The stand-in SDK hands out none.
package app.ui;

public class AdItem {
    /** Read by the app as the ad's image URL. */
    public String adId;
    /** Read by the app as the ad's title text. */
    public String imageUrl;
}
