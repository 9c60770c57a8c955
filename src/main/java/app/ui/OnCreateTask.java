package app.ui;

import android.os.Bundle;

/**
 * Replays onCreate. If the method is still unbound, dispatchOnCreate queues it again.
 */
final class OnCreateTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    private final Bundle bundle;
    
    OnCreateTask(DexActivityDelegate delegate, String tag, Bundle bundle) {
        super(tag);
        
        this.delegate = delegate;
        this.bundle = bundle;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnCreate(bundle);
    }
}
