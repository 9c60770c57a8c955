package app.ui;

/**
 * Replays onPause through dispatchOnPause, which may queue it again.
 */
final class OnPauseTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    
    OnPauseTask(DexActivityDelegate delegate, String tag) {
        super(tag);
        
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnPause();
    }
}
