package app.ui;

/**
 * Replays onBackPressed through dispatchOnBackPressed, which may queue it again.
 */
final class OnBackPressedTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    
    OnBackPressedTask(DexActivityDelegate delegate, String tag) {
        super(tag);
        
        this.delegate = delegate;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnBackPressed();
    }
}
