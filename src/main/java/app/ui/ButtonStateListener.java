/*
 * Links an AdOverlay to show/hide events: showing wires its close button and resumes its listener;
 * hiding calls the listener's onDestroy.
 */
package app.ui;

final class ButtonStateListener implements AdStateListener2{
	final AdOverlay owner;
	
	ButtonStateListener(AdOverlay parent) {
		owner = parent;
	}
	
	@Override
	public final void onShow() {
		owner.closeButton.setOnClickListener(new ButtonClickListener(this));
		
		if (owner.listener != null)
			owner.listener.onResume();
	}
	
	@Override
	public final void onHide() {
		if (owner.listener != null)
			owner.listener.onDestroy();
	}
}
