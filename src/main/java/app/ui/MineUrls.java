package app.ui;

/**
 * Built by the Config constructor with the other URL sets; the personal-centre URLs themselves
 * are in ApiEndpoints.
 */
public final class MineUrls {
	public MineUrls() {
	}
}
