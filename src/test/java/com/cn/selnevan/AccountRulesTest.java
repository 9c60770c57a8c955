package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import app.ui.Md5Util;
import app.ui.ScreenUtils;
import com.cn.selnevan.personalcenter.LoginCommunity;
import com.cn.selnevan.personalcenter.RegistCheckPhoneActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends LoggedIn {
    @Test
    public void phoneCheckRefusesWhatIsNotAMobileNumberBeforeAsking() throws Exception {
        int sent = server.data.has("sms") ? server.data.getAsJsonArray("sms").size() : 0;
        for (String phone : new String[] {"12900000009", "1390000000", "139000000099", ""}) {
            RegistCheckPhoneActivity check = Robolectric.buildActivity(RegistCheckPhoneActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RegistCheckPhoneActivity.class).putExtra("whosyourfather", "reg")).setup().get();
            ((TextView) check.findViewById(R.id.register_telephone_num_input)).setText(phone);
            check.findViewById(R.id.register_next).performClick();
            assertEquals(check.getString(R.string.telerror), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(check.isFinishing());
        }
        assertEquals(sent, server.data.has("sms") ? server.data.getAsJsonArray("sms").size() : 0);
    }

    @Test
    public void aSavedAccountLogsInWithTheStoredMd5AsItIs() throws Exception {
        Screens.logOut(); // the login of the start saved the account
        LoginCommunity login = Robolectric.buildActivity(LoginCommunity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginCommunity.class)).setup().get();
        TextView password = login.findViewById(R.id.login_community_password);
        assertEquals(Md5Util.md5("bus2026"), password.getText().toString());
        login.findViewById(R.id.login_community_login).performClick();
        Screens.waitUntil(login::isFinishing, 20000);
        assertTrue(ScreenUtils.verboseEnabled);
    }
}
