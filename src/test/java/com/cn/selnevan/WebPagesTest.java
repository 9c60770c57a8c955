package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import com.cn.selnevan.fragment.web.TempWebviewActivity;
import com.cn.selnevan.path.MainFragmentActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void weatherPageLoadsUnderTheWebHostAndAnApkLinkAsksToDownload() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        Intent page = new Intent(main, TempWebviewActivity.class).putExtra("url", "weather").putExtra("name",
                main.getString(R.string.temputure)).putExtra("tag", "temp");
        TempWebviewActivity temp = Robolectric.buildActivity(TempWebviewActivity.class, page).setup().get();
        WebView web = temp.findViewById(R.id.ad_webview);
        assertEquals("http://web.portal.example/weather?client=android&type=1", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://q.cityapp.example/download/app-2.0.apk");
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
