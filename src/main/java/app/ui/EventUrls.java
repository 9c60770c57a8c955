package app.ui;

/**
 * Paths of the event (activity) server, after Config.activityUrl; the requests are signed by
 * FormRequest with their parameters ("type1", "pageIndex2", "euid..." ...).
 */
public final class EventUrls {
	/** Events of one type: ?type&pageIndex&pageSize */
	public static final String listUrl = "activity/list";
	/** One event: ?activityId&euid */
	public static final String detailUrl = "activity/detail";
	/** Events the user joined: ?pageIndex&pageSize&euid */
	public static final String joinedUrl = "activity/joined";
	/** Events the user keeps as favourites: ?pageIndex&pageSize&euid */
	public static final String favoriteUrl = "activity/favorite";
	/** Add or drop a favourite: ?action=fav|cancel&activityId&euid */
	public static final String collectUrl = "activity/collect";
	/** Join an event: ?activityId&addressId&euid */
	public static final String joinUrl = "activity/join";
}
