package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows a coupon or ticket code as a QR code with the code under it, for scanning at the
 * counter. A tap anywhere closes it.
 */
public final class CouponRuleDialog extends BaseDialog {
    private final String code;

    public CouponRuleDialog(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        int size = ScreenUtils.maxWidth > 0 ? ScreenUtils.maxWidth * 2 / 3 : 480;
        ImageView qrImage = new ImageView(context);
        qrImage.setImageBitmap(encode(code == null ? "" : code, size));
        layout.addView(qrImage, new LinearLayout.LayoutParams(size, size));
        TextView codeText = new TextView(context);
        codeText.setText(code);
        codeText.setTextColor(Color.BLACK);
        codeText.setGravity(Gravity.CENTER);
        layout.addView(codeText);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);
    }

    /**
     * A size x size black-on-white QR code of the text; null when the text can't be encoded.
     */
    static Bitmap encode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
