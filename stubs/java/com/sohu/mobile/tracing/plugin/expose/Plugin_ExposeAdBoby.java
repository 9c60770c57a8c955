// Stand-in for the Sohu ad SDK's tracing plug-in type Plugin_ExposeAdBoby: the kind of ad a
// tracking request is about.
package com.sohu.mobile.tracing.plugin.expose;

public enum Plugin_ExposeAdBoby {
    DISPLAY
}
