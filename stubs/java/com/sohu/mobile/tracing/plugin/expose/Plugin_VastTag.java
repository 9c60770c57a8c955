// Stand-in for the Sohu ad SDK's tracing plug-in type Plugin_VastTag: who receives a tracking
// request (AdMaster, Miaozhen, or the ad's own display URL).
package com.sohu.mobile.tracing.plugin.expose;

public enum Plugin_VastTag {
    DISPLAY, ADMASTER, MIAOZHEN
}
