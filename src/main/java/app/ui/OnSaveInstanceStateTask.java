package app.ui;

import android.os.Bundle;

/**
 * Replays onSaveInstanceState with the same Bundle reference, so its contents at replay time are
 * what the SDK sees.
 */
final class OnSaveInstanceStateTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    private final Bundle bundle;
    
    OnSaveInstanceStateTask(DexActivityDelegate delegate, String tag, Bundle bundle) {
        super(tag);
        
        this.delegate = delegate;
        this.bundle = bundle;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnSaveInstanceState(bundle);
    }
}
