package app.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ButtonClickListener implements View.OnClickListener{
	final ButtonStateListener parent;
	
	ButtonClickListener(ButtonStateListener parent2){
		parent = parent2;
	}
	
	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		// After tracing the click, closes the overlay that owns the button (releases its loader and views).
		parent.owner.release();
	}
	
}
