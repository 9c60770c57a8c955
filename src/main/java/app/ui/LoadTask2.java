/*
 * Runs WelcomeLoader.load with the stored context and writes the result to target.result.
 */
package app.ui;

import android.content.Context;

final class LoadTask2 implements Runnable {

	final LoadTarget target;
	private final Context context;

    LoadTask2(LoadTarget target, Context context) {
        this.target = target;
        this.context = context;
    }

    @Override
    public final void run() {
        target.result = WelcomeLoader.load(context);
    }
}
