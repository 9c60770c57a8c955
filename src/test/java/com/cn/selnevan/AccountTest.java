package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.ui.ScreenUtils;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.path.MainFragmentActivity;
import com.cn.selnevan.personalcenter.LoginCommunity;
import com.cn.selnevan.personalcenter.RegistCheckPhoneActivity;
import com.cn.selnevan.personalcenter.RegistCommitActivity;
import com.cn.selnevan.personalcenter.RegisterValidateActivity;
import com.cn.selnevan.personalcenter.settings.ModifyPass;
import android.app.Activity;
import android.view.View;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The alert that the screen shows last. */
    private static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The newest code that the server has sent to phone. */
    private static String smsTo(String phone) {
        JsonArray outbox = server.data.getAsJsonArray("sms");
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i).getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return outbox.get(i).getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    /** Enters phone on the phone screen of flow ("reg" or "findpass") and goes on to the code screen. */
    private static RegisterValidateActivity phoneStep(String flow, String phone) throws Exception {
        RegistCheckPhoneActivity check = Robolectric.buildActivity(RegistCheckPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistCheckPhoneActivity.class).putExtra("whosyourfather", flow)).setup().get();
        ((TextView) check.findViewById(R.id.register_telephone_num_input)).setText(phone);
        check.findViewById(R.id.register_next).performClick();
        Intent next = Screens.nextScreen(check, 20000);
        return Robolectric.buildActivity(RegisterValidateActivity.class, next).setup().get();
    }

    /** Enters the code on the code screen and goes on to the commit screen. */
    private static RegistCommitActivity codeStep(RegisterValidateActivity validate, String code) throws Exception {
        ((TextView) validate.findViewById(R.id.register_validate_num_input)).setText(code);
        validate.findViewById(R.id.next_step).performClick();
        Intent next = Screens.nextScreen(validate, 20000);
        assertEquals(RegistCommitActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RegistCommitActivity.class, next).setup().get();
    }

    /** Logs in on the login screen; true when it succeeded. */
    private static boolean logIn(String phone, String password) throws Exception {
        LoginCommunity login = Robolectric.buildActivity(LoginCommunity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginCommunity.class)).setup().get();
        ((TextView) login.findViewById(R.id.login_community_username)).setText(phone);
        ((TextView) login.findViewById(R.id.login_community_password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.login_community_login).performClick();
        Screens.waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 20000);
        return login.isFinishing();
    }

    @After
    public void logOut() {
        Screens.logOut();
    }

    @Test
    public void logInRefusesAnEmptyFieldAndAWrongPassword() throws Exception {
        MainFragmentActivity main = Screens.startToMain();
        main.findViewById(R.id.operate_layout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginCommunity.class.getName(), open.getComponent().getClassName());
        LoginCommunity login = Robolectric.buildActivity(LoginCommunity.class, open).setup().get();
        ((TextView) login.findViewById(R.id.login_community_username)).setText("13900000001");
        ((TextView) login.findViewById(R.id.login_community_password)).setText("");
        login.findViewById(R.id.login_community_login).performClick();
        assertEquals(login.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());

        ((TextView) login.findViewById(R.id.login_community_password)).setText("bus2025");
        login.findViewById(R.id.login_community_login).performClick();
        Screens.waitUntil(() -> login.getString(R.string.login_faild).equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertFalse(ScreenUtils.verboseEnabled);

        ((TextView) login.findViewById(R.id.login_community_password)).setText("bus2026");
        login.findViewById(R.id.login_community_login).performClick();
        Screens.waitUntil(login::isFinishing, 20000);
        assertTrue(ScreenUtils.verboseEnabled);
        assertEquals("1001", MyApplication.userCenter.phone);
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithTheCodeTheServerSentThenLogIn() throws Exception {
        Screens.startToMain();
        RegistCheckPhoneActivity taken = Robolectric.buildActivity(RegistCheckPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistCheckPhoneActivity.class).putExtra("whosyourfather", "reg")).setup().get();
        ((TextView) taken.findViewById(R.id.register_telephone_num_input)).setText("13900000001");
        taken.findViewById(R.id.register_next).performClick();
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        assertEquals("该手机号已注册", alert());

        RegisterValidateActivity validate = phoneStep("reg", "13900000009");
        String code = smsTo("13900000009");
        ((TextView) validate.findViewById(R.id.register_validate_num_input)).setText(code.equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.next_step).performClick();
        Screens.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
        RegistCommitActivity commit = codeStep(validate, code);
        ((TextView) commit.findViewById(R.id.register_password_input)).setText("night99");
        ((TextView) commit.findViewById(R.id.register_password_reinput)).setText("night98");
        ((TextView) commit.findViewById(R.id.nicknameet)).setText("夜归人");
        commit.findViewById(R.id.register_confirm).performClick();
        assertEquals("两次密码输入不一致", alert());
        ((TextView) commit.findViewById(R.id.register_password_reinput)).setText("night99");
        commit.findViewById(R.id.register_confirm).performClick();
        Screens.waitUntil(() -> commit.findViewById(R.id.regist_success_layout).getVisibility() == View.VISIBLE, 20000);

        assertTrue(logIn("13900000009", "night99"));
        assertEquals("夜归人", MyApplication.userCenter.nickname);
        JsonArray users = server.data.getAsJsonArray("users");
        users.remove(users.size() - 1); // the next run registers the phone again
    }

    @Test
    public void resetPasswordWithTheCodeThenLogInWithTheNewOne() throws Exception {
        Screens.startToMain();
        RegisterValidateActivity validate = phoneStep("findpass", "13900000003");
        RegistCommitActivity commit = codeStep(validate, smsTo("13900000003"));
        ((TextView) commit.findViewById(R.id.register_password_input)).setText("afang2027");
        ((TextView) commit.findViewById(R.id.register_password_reinput)).setText("afang2027");
        commit.findViewById(R.id.register_confirm).performClick();
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "密码修改成功".equals(alert()), 20000);

        assertFalse(logIn("13900000003", "afang2026"));
        assertTrue(logIn("13900000003", "afang2027"));
        server.data.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("password", "afang2026");
    }

    @Test
    public void changePasswordFromSettingsNeedsTheOldOne() throws Exception {
        Screens.startToMain();
        Screens.logIn();
        ModifyPass change = Robolectric.buildActivity(ModifyPass.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPass.class)).setup().get();
        ((TextView) change.findViewById(R.id.oldpass)).setText("bus2025");
        ((TextView) change.findViewById(R.id.newpass)).setText("bus2027");
        change.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 20000);
        ((TextView) change.findViewById(R.id.oldpass)).setText("bus2026");
        change.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(change::isFinishing, 20000);
        JsonObject user = server.data.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(app.ui.Md5Util.md5("bus2027"), user.get("password").getAsString());
        user.addProperty("password", "bus2026");
    }
}
