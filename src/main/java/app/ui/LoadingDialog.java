/*
 * Loading dialog that shows either the current bus ad's loading image, when its file already
 * exists in the app directory, or a frame animation otherwise. setLoading shows or dismisses the
 * dialog and starts or stops that animation. The animation only exists when onCreate chose the
 * fallback, so image mode never animates.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;

public final class LoadingDialog extends Dialog {

    Context context;
    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(context);
        // -2 is WRAP_CONTENT for both width and height.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        this.setContentView(imageView);
        boolean loadImg = false;
        if (MyApplication.busAdBean != null) {
            if (StringUtils.isValid(MyApplication.busAdBean.adLoading)) {

                String url = MyApplication.busAdBean.adLoading;
                // The local file name is the text after the last slash, so .../img/load.png gives
                // load.png; a url with no slash keeps its whole text.
                String imgName = url.substring(url.lastIndexOf("/") + 1);
                File file = new File(AppPaths.appDir + "/" + imgName);
                if (file.exists()) {
                    // The first decode fills the options from the file. applySampleSize then
                    // adjusts them against minWidth times maxWidth before the second decode builds
                    // the bitmap that is shown.
                    BitmapFactory.Options options = BitmapOptionsUtil
                            .newBoundsOptions();
                    NBSBitmapFactoryInstrumentation.decodeFile(file.toString(), options);

                    BitmapOptionsUtil.applySampleSize(options, ScreenUtils.minWidth
                            * ScreenUtils.maxWidth);
                    imageView.setImageBitmap(NBSBitmapFactoryInstrumentation.decodeFile(
                            file.toString(), options));
                    loadImg = true;
                }

            }
        }
        // Without a usable image file, the background becomes the loadinganim drawable, which is
        // kept so setLoading can drive it.
        if (!loadImg) {
            imageView.setBackgroundResource(R.anim.loadinganim);
            this.animation = (AnimationDrawable) imageView.getBackground();
        }
    }

    /**
     * The dialog is shown before the animation starts, because start only runs while isShowing is
     * true. Disabling dismisses the dialog and stops any animation.
     */
    public final void setLoading(boolean enable) {
        if (enable) {
            if (!this.isShowing()) {
                this.show();
            }
        } else {
            this.dismiss();
        }
        if (this.animation != null) {
            if (enable) {
                if (this.isShowing()) {
                    this.animation.start();
                }
            } else {
                this.animation.stop();
            }
        }

    }

}
