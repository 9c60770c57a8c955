/*
 * Handler owned by BusinessApi. It turns message 0 into a percentage on the progress dialog's bar
 * and text, and ignores other codes.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import java.math.BigDecimal;

final class ProgressHandler extends Handler {
    final BusinessApi manager;

    ProgressHandler(BusinessApi manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                float current = manager.downloadedSize;
                float total = manager.totalSize;
                int percent;
                // Float division keeps fractions: 3500000 of 7000000 gives 50. A total of 0 shows
                // 0.
                if (0.0f != total) {
                    percent = (int) ((current / total) * 100.0f);
                } else {
                    percent = 0;
                }
                manager.progressBar.setProgress(percent);
                // Scale 1 adds one decimal place, so 50 is shown as 50.0%.
                BigDecimal percentValue = new BigDecimal(percent).setScale(1, BigDecimal.ROUND_CEILING);
                manager.sizeText.setText(percentValue + "%");
            }
            break;
        }
        super.handleMessage(msg);
    }
}
