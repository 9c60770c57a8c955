package app.ui;

import android.content.Intent;

/**
 * Replays onNewIntent with the Intent captured at queue time, and may queue it again.
 */
final class OnNewIntentTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    private final Intent intent;
    
    OnNewIntentTask(DexActivityDelegate delegate, String tag, Intent intent) {
        super(tag);
        
        this.delegate = delegate;
        this.intent = intent;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnNewIntent(intent);
    }
}
