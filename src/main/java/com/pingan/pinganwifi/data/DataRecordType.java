package com.pingan.pinganwifi.data;

/**
 * Levels and table of the action records: levelTop records are uploaded first.
 */
public final class DataRecordType {

	public static final int levelNormal = 0;
	public static final int levelTop = 1;

	/** table of the stored action records */
	public static final String TABLE = "actions";

	/** ids of the actions the app itself records */
	public static final class Actions {
		public static final String LIST_BANNER_CLICK = "list_banner_click";

		private Actions() {
		}
	}

	private DataRecordType() {
	}
}
