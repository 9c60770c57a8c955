package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import app.ui.AppPaths;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.FullImagesActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FullImageTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void showsTheServersPictureAndSavesIt() throws Exception {
        // As a circle post's picture opens it (ImagePreviewClickListener).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImageActivity.class)
                .putExtra("imageUrl", "http://staticimg.portal.example/dynamic/301.png");
        FullImageActivity screen = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        View save = screen.findViewById(R.id.download_tv);
        Screens.waitUntil(() -> save.getVisibility() == View.VISIBLE, 20000);

        Drawable shown = ((ImageView) screen.findViewById(R.id.fullimageview)).getDrawable();
        assertEquals(64, shown.getIntrinsicWidth());
        assertEquals(40, shown.getIntrinsicHeight());
        assertEquals(View.GONE, screen.findViewById(R.id.progresslayout).getVisibility());

        save.performClick();
        assertEquals(screen.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
        File saved = new File(AppPaths.downloadImageDir, "301.png");
        assertTrue(saved.toString(), saved.length() > 0);
    }

    @Test
    public void savesAPostPictureOpenedFromItsThumbnail() throws Exception {
        // As a post's picture row opens the viewer (OpenImagesClickListener), with the thumbnail's URL.
        ArrayList<String> images = new ArrayList<>(List.of("http://staticimg.portal.example/dynamic/301_180_180.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullImagesActivity.class)
                .putExtra("images", images).putExtra("select_index", 0);
        FullImagesActivity screen = Robolectric.buildActivity(FullImagesActivity.class, intent).setup().get();
        View save = screen.findViewById(R.id.download_tv);
        Screens.waitUntil(() -> save.getVisibility() == View.VISIBLE, 20000);

        save.performClick();
        assertEquals(screen.getString(R.string.save_ok), ShadowToast.getTextOfLatestToast());
    }
}
