package app.ui;

/**
 * Replays onResume through dispatchOnResume, which may queue it again.
 */
final class OnResumeTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    
    OnResumeTask(DexActivityDelegate delegate, String tag) {
        super(tag);
        
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        delegate.dispatchOnResume();
    }
}
