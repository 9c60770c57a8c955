/*
 * One tracking record as TrackingDao reads and writes it. entryId maps to the table's id column,
 * isUpload 0 marks a pending record, and uptimes counts updates. TrackingDao does not store extra.
 */
package app.ui;

import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAction;
import com.sohu.mobile.tracing.plugin.expose.Plugin_ExposeAdBoby;
import com.sohu.mobile.tracing.plugin.expose.Plugin_VastTag;

public final class TrackingEntity {
    public Plugin_ExposeAction exposeAction;
    public Plugin_VastTag vastTag;
    public Plugin_ExposeAdBoby adBody;
    public int entryId;
    public int isUpload;
    public String url;
    public int uptimes;
    public TrackingExtra extra;

    public TrackingEntity() {
    }

    /**
     * Creates a pending record with isUpload 0 and uptimes left at 0. entryId stays 0 until the
     * row is read back.
     */
    public TrackingEntity(Plugin_ExposeAdBoby body, String url, Plugin_VastTag vast, Plugin_ExposeAction action) {
        this.adBody = body;
        this.url = url;
        this.vastTag = vast;
        this.exposeAction = action;
        this.isUpload = 0;
    }

    @Override
    public final String toString() {
        return "Plugin_TrackingEntity [id=" + this.entryId + ", isUpload=" + this.isUpload + ", mUrl=" + this.url + ", mAdBody=" + this.adBody + ", mVastTag=" + this.vastTag + ", mExposeAction=" + this.exposeAction + "]";
    }
}
