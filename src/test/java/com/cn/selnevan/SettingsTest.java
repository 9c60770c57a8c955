package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.PopupWindow;
import android.widget.TextView;
import app.ui.ScreenUtils;
import app.ui.UpdateDialog;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.personalcenter.settings.AboutUs;
import com.cn.selnevan.personalcenter.settings.Help;
import com.cn.selnevan.personalcenter.userinfo.SettingMainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends LoggedIn {
    private SettingMainActivity settings;

    @Before
    public void open() throws Exception {
        settings = Robolectric.buildActivity(SettingMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingMainActivity.class)).setup().get();
    }

    @After
    public void forgetTheBusIdSetting() {
        MyApplication.putPreference(RuntimeEnvironment.getApplication(), "showbusid", null);
    }

    @Test
    public void versionBusIdSwitchHelpAndAbout() throws Exception {
        assertEquals("V" + MyApplication.appVersion, ((TextView) settings.findViewById(R.id.nowversion_tv)).getText().toString());
        Application app = RuntimeEnvironment.getApplication();
        settings.findViewById(R.id.showbusid_btn).performClick();
        assertEquals("1", MyApplication.getPreference(app, "showbusid", null));
        settings.findViewById(R.id.showbusid_btn).performClick();
        assertNull(MyApplication.getPreference(app, "showbusid", null));
        settings.findViewById(R.id.userhelp).performClick();
        assertEquals(Help.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.aboutus).performClick();
        assertEquals(AboutUs.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheAndCheckingTheVersion() throws Exception {
        settings.findViewById(R.id.clearcache).performClick();
        Screens.waitUntil(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()), 20000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with storage
        settings.findViewById(R.id.checkversion).performClick(); // the server offers 2.0
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 20000);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("线路数据更新"));
    }

    @Test
    public void logoutForgetsTheUser() throws Exception {
        settings.findViewById(R.id.logout_tv).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.logout).performClick();
        assertNull(MyApplication.userCenter);
        assertFalse(ScreenUtils.verboseEnabled);
        assertNull(MyApplication.getUserInfoPreference(settings, "u_pass"));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }
}
