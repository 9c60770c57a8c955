/*
 * Update prompt that shows the current and new version, the size and the release notes, and offers
 * update plus either next or quit. Callers fill the public fields before show(), since onCreate
 * reads them once. The click handlers share package fields: UpdateClickListener sets downloader,
 * the closing handlers read it, and UpdateProgressListener writes progressBar and initialTotal.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.selnevan.R;

public final class UpdateDialog extends Dialog {
    public Handler callback;
    public String updateMessage;
    public String downloadUrl;
    public String updateTitle;
    ProgressBar progressBar;
    int totalSize;
    public String apkSize;
    public boolean forceUpdate;
    private View nextButton;
    View cancelButton;
    private View quitButton;
    View progressView;
    Handler handler = new UpdateDialogHandler(this);
    DownloadHelper downloader;
    int initialTotal;
    Context context;
    public String versionName;
    private TextView titleText;
    private TextView versionText;
    private TextView sizeText;
    int progress;
    private View updateButton;


    public UpdateDialog(final Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateversion_dialog);
        // Neither Back nor a tap outside closes the dialog, so the user must choose a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View item = findViewById(R.id.item);
        progressView = findViewById(R.id.view1);
        progressBar = (ProgressBar)findViewById(R.id.progress);
        ViewGroup.LayoutParams itemParams = item.getLayoutParams();
        // Width is ScreenUtils.maxWidth minus 40 dp, height a third of ScreenUtils.minWidth. With
        // 1080 for both and 120 px for 40 dp, that gives 960 by 360.
        itemParams.width = ScreenUtils.maxWidth - AppUtils.dipToPx(context, 40.0F);
        itemParams.height = ScreenUtils.minWidth / 3;
        item.setLayoutParams(itemParams);
        titleText = (TextView) findViewById(R.id.update_text);
        versionText = (TextView) findViewById(R.id.version_tv);
        sizeText = (TextView) findViewById(R.id.appsize_tv);
        sizeText.setText(apkSize);

        // The installed version from AppUtils.getVersionName and the new versionName, each after
        // its string resource.
        String versionLabel = context.getString(R.string.version_tv_1) + AppUtils.getVersionName(context)
                + context.getString(R.string.version_tv_2) + versionName;
        versionText.setText(versionLabel);
        updateButton = findViewById(R.id.update_textview);
        nextButton = findViewById(R.id.next_textview);
        cancelButton = findViewById(R.id.cancel_textview);
        quitButton = findViewById(R.id.quit_textview);
        titleText.setText(updateMessage);

        // forceUpdate decides which of quit and next is visible; exactly one of them is shown.
        if (forceUpdate) {
            quitButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            quitButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }

        updateButton.setOnClickListener(new UpdateClickListener(this));
        nextButton.setOnClickListener(new CloseDialogListener(this));
        quitButton.setOnClickListener(new QuitClickListener(this));
        cancelButton.setOnClickListener(new DismissDialogListener(this));
    }

    /**
     * Truncating percentage: 2.5 of 10 gives 25 and 9.99 of 10 gives 99. A total of 0 gives 0.
     */
    public static int percentOf(float value, float total) {
        return 0.0F != total ? (int) ((value / total) * 100.0f) : 0;
    }
}
