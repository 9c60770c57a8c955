package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.RobLineActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Result of naming a bus: shows the server's message with the line and bus, offers to share the
 * news (title, content and link from the server), and on OK hands the result (0 = named) and the
 * naming time back to the screen that opened RobLineActivity.
 */
public final class RobLineTask extends Dialog {
    private final RobLineActivity activity;
    private final int status;
    private final String lineName;
    private final String busId;
    private final String message;
    private final String linkUrl;
    private final String time;
    public String title;
    public String content;

    public RobLineTask(RobLineActivity activity, int status, String lineName, String busId, String message,
            String linkUrl, String time) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.status = status;
        this.lineName = lineName;
        this.busId = busId;
        this.message = message;
        this.linkUrl = linkUrl;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        setContentView(R.layout.roblineresult_dialog);
        View itemView = findViewById(R.id.item);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = ScreenUtils.maxWidth - AppUtils.dipToPx(activity, 50.0F);
        itemView.setLayoutParams(params);
        ((TextView) findViewById(R.id.result_tv)).setText(message);
        ((TextView) findViewById(R.id.linename_tv)).setText(lineName);
        ((TextView) findViewById(R.id.busid_tv)).setText(activity.getString(R.string.bus_id) + busId);
        ((TextView) findViewById(R.id.time_tv)).setText(time);
        View share = findViewById(R.id.sharebtn);
        share.setVisibility(status == 0 && StringUtils.isValid(linkUrl) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                new ShareDialogHelper().shareDirect(activity, null, title, content, linkUrl, null);
            }
        });
        findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
                activity.setResult(RobLineActivity.RESULT_OK,
                        new Intent().putExtra("result", status).putExtra("time", time));
                activity.finish();
            }
        });
    }
}
