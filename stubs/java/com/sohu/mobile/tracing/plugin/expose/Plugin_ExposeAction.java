// Stand-in for the Sohu ad SDK's tracing plug-in type Plugin_ExposeAction: what a tracking request
// reports (ad loaded, shown, clicked or its video played).
package com.sohu.mobile.tracing.plugin.expose;

public enum Plugin_ExposeAction {
    EXPOSE_LOAD, EXPOSE_SHOW, EXPOSE_CLICK, EXPOSE_VP
}
