package app.ui;

import android.content.res.Configuration;

/**
 * Replays onConfigurationChanged with the Configuration captured at queue time. If the method is
 * still unbound, the call is queued again.
 */
final class OnConfigurationChangedTask extends SdkCoreLoader.SdkTask {
    final DexActivityDelegate delegate;
    private final Configuration configuration;
    
    OnConfigurationChangedTask(DexActivityDelegate delegate, String tag, Configuration configuration) {
        super(tag);
        
        this.delegate = delegate;
        this.configuration = configuration;
    }
    
    @Override
    public final void run() {
        delegate.dispatchOnConfigurationChanged(configuration);
    }
}
