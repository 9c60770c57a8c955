package app.ui;

/**
 * Replays onStop through dispatchOnStop, which may queue it again.
 */
final class OnStopTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    
    OnStopTask(DexActivityDelegate delegate, String tag) {
        super(tag);
        
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnStop();
    }
}
