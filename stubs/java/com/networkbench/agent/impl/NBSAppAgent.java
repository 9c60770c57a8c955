// Stand-in for the Tingyun (networkbench) APM agent: takes its settings, monitors nothing.
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    public static NBSAppAgent setLicenseKey(String key) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public boolean start(Context context) {
        return false;
    }
}
