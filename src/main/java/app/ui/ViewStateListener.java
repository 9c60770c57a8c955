/*
 * Forwards show/hide events to an AdContainer: showing resumes its listener, then calls the
 * container's onShow; hiding calls the listener's onDestroy.
 */
package app.ui;

final class ViewStateListener implements AdStateListener2{
	final AdContainer owner;
	
	ViewStateListener(AdContainer parent) {
		owner = parent;
	}
	
	@Override
	public final void onShow() {
		if (owner.listener != null)
			owner.listener.onResume();
		
		owner.onShow();
	}
	
	@Override
	public final void onHide() {
		if (owner.listener != null)
			owner.listener.onDestroy();
	}
}
