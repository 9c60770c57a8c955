package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.ui.Md5Util;
import app.ui.ScreenUtils;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;
import com.cn.selnevan.service.LoginService;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void logOut() {
        ScreenUtils.verboseEnabled = false; // the login state is static: later tests start logged out
        MyApplication.userCenter = null;
    }

    @Test
    public void storedUserIsLoggedInSilentlyAtTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // kept as the login screen keeps a user: the phone and the password it sent (md5, being short)
        MyApplication.putUserInfoPreference(app, "u_phone", "13900000001");
        MyApplication.putUserInfoPreference(app, "u_pass", Md5Util.md5("bus2026"));
        ScreenUtils.verboseEnabled = false;

        MainFragmentActivity main = Screens.startToMain();
        shadowOf(app).getNextStartedService(); // the location service, which the start-up work begins first
        Intent login = shadowOf(app).getNextStartedService();
        assertEquals(LoginService.class.getName(), login.getComponent().getClassName());
        Robolectric.buildService(LoginService.class, login).create().startCommand(0, 1);
        Screens.waitUntil(() -> ScreenUtils.verboseEnabled, 20000);

        String name = StubServer.start().data.getAsJsonArray("users").get(0).getAsJsonObject().get("uname").getAsString();
        assertEquals(name, MyApplication.getUserInfoPreference(app, "u_name")); // as the server has it now
        assertEquals("1001", MyApplication.getUserInfoPreference(app, "u_id"));
        main.findViewById(R.id.operate_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserinfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("current_userid"));
    }
}
