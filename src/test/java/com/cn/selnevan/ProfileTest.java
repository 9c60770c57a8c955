package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;
import app.ui.AppPaths;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.userinfo.ModifyUserInfoActivity;
import com.cn.selnevan.personalcenter.userinfo.UserInfoDetailActivity;
import com.cn.selnevan.personalcenter.userinfo.UserinfoActivity;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends LoggedIn {
    @After
    public void resetProfile() {
        user(0).addProperty("uname", "小李"); // the profile as data.json has it, for the later tests
        user(0).addProperty("avatar", "http://staticimg.portal.example/avatar/1001.jpg");
        user(0).remove("avatar_version");
    }

    private static JsonObject user(int index) {
        return server.data.getAsJsonArray("users").get(index).getAsJsonObject();
    }

    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            deleteAll(child);
        }
        file.delete();
    }

    /** The user centre, opened from the main screen's user icon as the app opens it. */
    private UserinfoActivity centre() throws Exception {
        main.findViewById(R.id.operate_layout).performClick();
        return Robolectric.buildActivity(UserinfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myCentreShowsScoreGoldAndCountsFromTheServer() throws Exception {
        UserinfoActivity centre = centre();
        TextView score = centre.findViewById(R.id.score_tv);
        TextView fans = centre.findViewById(R.id.fansnum_tv);
        Screens.waitUntil(() -> "120".equals(score.getText().toString()) && "1".equals(fans.getText().toString()), 20000);
        assertEquals("3.5", ((TextView) centre.findViewById(R.id.gold_tv)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.focusnum_tv)).getText().toString());
        assertEquals("1", ((TextView) centre.findViewById(R.id.indexnum_tv)).getText().toString());
        assertEquals("K7Q2", ((TextView) centre.findViewById(R.id.invotecode_tv)).getText().toString());
    }

    @Test
    public void editNicknameAndAvatarAreStoredByTheServer() throws Exception {
        UserinfoActivity centre = centre();
        centre.findViewById(R.id.userinfo).performClick();
        UserInfoDetailActivity detail = Robolectric.buildActivity(UserInfoDetailActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.usernamelayout).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, edit.intent).setup().get();
        ((TextView) modify.findViewById(R.id.content_edittext)).setText("小李子");
        modify.findViewById(R.id.save_tv).performClick();
        Screens.waitUntil(() -> "小李子".equals(user(0).get("uname").getAsString()), 20000);
        Screens.waitUntil(() -> "小李子".equals(MyApplication.userCenter.nickname), 20000);

        // Robolectric has no media provider: the framework's scan of the camera's file URI fails
        // when the file's folder exists (as another screen may have made it), so it starts absent.
        deleteAll(new File(AppPaths.tempDir));
        detail.findViewById(R.id.userimage).performClick();
        detail.avatarDialog.getContentView().findViewById(R.id.btn_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
        File photo = new File(UserInfoDetailActivity.getPhotoPicker(detail).photoUri.getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Screens.waitUntil(() -> user(0).has("avatar_version"), 20000);
        Screens.waitUntil(() -> user(0).get("avatar").getAsString().equals(MyApplication.userCenter.address), 20000);
        Screens.waitForPicture(UserInfoDetailActivity.getAvatarView(detail), MyApplication.userCenter.address);
    }

    @Test
    public void aUsersHomePageFollowsAndUnfollows() throws Exception {
        personal_main_activity home = Robolectric.buildActivity(personal_main_activity.class,
                new Intent(main, personal_main_activity.class).putExtra("current_userid", "1003")).setup().get();
        TextView follow = home.findViewById(R.id.addattention_tv);
        Screens.waitUntil(() -> home.getString(R.string.unfocus).equals(follow.getText().toString())
                && Screens.texts(home.getWindow().getDecorView()).contains("阿芳"), 20000);
        int age = java.time.Period.between(java.time.LocalDate.parse("1996-08-20"), java.time.LocalDate.now()).getYears(); // 阿芳's birthday
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains(age + home.getString(R.string.ageold)));
        home.findViewById(R.id.addattention).performClick();
        Screens.waitUntil(() -> home.getString(R.string.re_focus).equals(follow.getText().toString()), 20000);
        assertTrue(server.data.getAsJsonObject("circle").getAsJsonArray("follows").toString().contains("{\"uid\":\"1001\",\"id\":\"1003\"}"));
        home.findViewById(R.id.addattention).performClick();
        Screens.waitUntil(() -> home.getString(R.string.unfocus).equals(follow.getText().toString()), 20000);
        assertTrue(!server.data.getAsJsonObject("circle").getAsJsonArray("follows").toString().contains("{\"uid\":\"1001\",\"id\":\"1003\"}"));
    }

    @Test
    public void followAndFansListsComeFromTheFollows() throws Exception {
        UserinfoActivity centre = centre();
        centre.findViewById(R.id.focusnum).performClick();
        PostPrisedListActivity focus = Robolectric.buildActivity(PostPrisedListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> Screens.texts(focus.getWindow().getDecorView()).contains("老王"), 20000);
        centre.findViewById(R.id.fansnum).performClick();
        PostPrisedListActivity fans = Robolectric.buildActivity(PostPrisedListActivity.class,
                shadowOf(centre).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> Screens.texts(fans.getWindow().getDecorView()).contains("阿芳"), 20000);
        List<String> shown = Screens.texts(fans.getWindow().getDecorView());
        assertTrue(!shown.contains("老王"));
    }
}
