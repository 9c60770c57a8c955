package com.pingan.pinganwifi.data;

/**
 * Levels and table of the action records: levelTop records are uploaded first.
 */
public final class DataRecordType {

	public static final int levelNormal = 0;
	public static final int levelTop = 1;

	/** table of the stored action records */
	public static final String Actions = "actions";

	private DataRecordType() {
	}
}
