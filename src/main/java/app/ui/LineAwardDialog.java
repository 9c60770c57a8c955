package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.fragment.line.model.LineAwardBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The bag obtained on a bus: the server's message with the award's picture, name and the gold or
 * score it brought.
 */
public final class LineAwardDialog extends Dialog {
    private final Context context;
    private final String lineId;
    private final String busId;
    private final String message;
    private final LineAwardBean award;

    public LineAwardDialog(Context context, String lineId, String busId, String message, LineAwardBean award) {
        super(context, R.style.dialog);
        this.context = context;
        this.lineId = lineId;
        this.busId = busId;
        this.message = message;
        this.award = award;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.lineaward_dialog);
        TextView nameText = (TextView) findViewById(R.id.awardname_tv);
        ImageView image = (ImageView) findViewById(R.id.openaward_imageview);
        StringBuilder text = new StringBuilder();
        if (StringUtils.isValid(message)) {
            text.append(message);
        }
        if (award != null) {
            if (StringUtils.isValid(award.awardId)) {
                text.append('\n').append(award.awardId);
            }
            if (StringUtils.isValid(award.gold)) {
                text.append('\n').append(award.gold).append(context.getString(R.string.gold));
            }
            if (StringUtils.isValid(award.awardDesc)) {
                text.append('\n').append(award.awardDesc).append(context.getString(R.string.award_score));
            }
            if (StringUtils.isValid(award.awardImage)) {
                ImageLoader.getInstance().displayImage(award.awardImage, image);
            }
        }
        nameText.setText(text.toString().trim());
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                dismiss();
            }
        });
    }
}
