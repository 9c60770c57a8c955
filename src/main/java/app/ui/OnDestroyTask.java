package app.ui;

/**
 * Replays onDestroy through dispatchOnDestroy, which may queue it again.
 */
final class OnDestroyTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    
    OnDestroyTask(DexActivityDelegate delegate, String tag) {
        super(tag);
        
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnDestroy();
    }
}
