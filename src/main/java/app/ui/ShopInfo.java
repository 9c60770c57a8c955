/*
 * Plain package-private holder for one shop's display fields.
 */
package app.ui;

public final class ShopInfo 
{
	String id;
	String name;
	String address;
	String tag;
	boolean collected;
    String phone;
    String thumbUrl;
    String redirectUrl;
}
