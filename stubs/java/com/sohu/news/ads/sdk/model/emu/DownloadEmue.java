// Stand-in for the Sohu news ad SDK's DownloadEmue: the states of a file download.
package com.sohu.news.ads.sdk.model.emu;

public enum DownloadEmue {
    UNSTART, DOWNLOADING, SUCESS, FAILED
}
