/*
 * Drives the later stages of the data update in a fixed order by message code: 11 for up/down
 * data, 12 for stations, 13 for line stations and 14 to finish. A stage whose changed flag is
 * false immediately posts the next code, so unchanged data is skipped. When a flag is set, the
 * stage starts its request for page 1 and posts nothing here.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

final class LineLoadHandler extends Handler {
    
     final LoadingDialog2 dialog;
    
    LineLoadHandler(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }

    public final void handleMessage(Message msg) {
        switch(msg.what) {
        // Example: with only stChanged true, code 11 posts 12 at once and 12 requests station page
        // 1; this handler posts nothing further on that path.
        case 11:
        	if(this.dialog.upDownChanged) {
        		this.dialog.updateUpDown(1);
        	} else {
        		this.dialog.handler.obtainMessage(12).sendToTarget();
        	}
        	break;
        case 12:
        	if(this.dialog.stChanged) {
        		this.dialog.requestCurrentPage(1);
        	} else {
        		this.dialog.handler.obtainMessage(13).sendToTarget();
        	}
            break;
        case 13:
        	if(this.dialog.lineStChanged) {
        		this.dialog.updateLineSt(1);
        	} else {
        		this.dialog.handler.obtainMessage(14).sendToTarget();
        	}
        	break;
        case 14:
        	this.dialog.finishUpdate();
            break;
        default:
        	break;
        }
        super.handleMessage(msg);
    }
}
