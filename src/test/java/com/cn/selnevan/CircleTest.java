package com.cn.selnevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.circles.CallFriendActivity;
import com.cn.selnevan.fragment.circles.CircleTopicActivity;
import com.cn.selnevan.fragment.circles.DyanmicReplyActivity;
import com.cn.selnevan.fragment.circles.DynamicContentActivity;
import com.cn.selnevan.fragment.circles.TopicDynamicActivity;
import com.cn.selnevan.fragment.circles.TweetedPostActivity;
import com.cn.selnevan.fragment.circles.WriteNewDynamicActivity;
import com.cn.selnevan.model.BusBBSBean;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.FileOutputStream;
import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleTest extends LoggedIn {
    private static JsonArray circle(String section) {
        return server.data.getAsJsonObject("circle").getAsJsonArray(section);
    }

    private static boolean shows(Activity activity, String text) {
        return Screens.texts(activity.getWindow().getDecorView()).stream().anyMatch(shown -> shown.trim().equals(text));
    }

    /** Clicks the list row that shows text (the first of its parents that listens to clicks). */
    private static void clickRow(Activity activity, String text) {
        View view = Screens.textView(activity.getWindow().getDecorView(), text);
        view = view != null ? view : Screens.textView(activity.getWindow().getDecorView(), text + " ");
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private <T extends Activity> T detail(String postId) {
        return (T) Robolectric.buildActivity(DynamicContentActivity.class,
                new Intent(main, DynamicContentActivity.class).putExtra("postid", postId)).setup().get();
    }

    /** Clicks an entry of the post's "more" popup. */
    private static void more(DynamicContentActivity detail, int entry) {
        detail.findViewById(R.id.share_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    private static void writePicture(String path) throws Exception {
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void circleTabListsRecommendedThenNewestPostsAndOpensOne() throws Exception {
        main.findViewById(R.id.menu4).performClick();
        Screens.waitUntil(() -> shows(main, "在5路车上捡到一把蓝色雨伞 #失物招领#"), 20000);
        assertFalse(shows(main, "新开的夜班线路很方便"));
        main.findViewById(R.id.newdynamic_tv).performClick();
        Screens.waitUntil(() -> shows(main, "新开的夜班线路很方便"), 20000);
        clickRow(main, "新开的夜班线路很方便");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("303", open.getStringExtra("postid"));
    }

    @Test
    public void postDetailShowsRepliesPraisesAndDeletesOwnPost() throws Exception {
        DynamicContentActivity detail = detail("301");
        Screens.waitUntil(() -> shows(detail, "早高峰12路挤不上去 #公交吐槽#") && DynamicContentActivity.getReplyList(detail) != null, 20000);
        assertEquals("我也是，每天都挤", DynamicContentActivity.getReplyList(detail).get(0).content);
        detail.findViewById(R.id.prised_layout).performClick();
        Screens.waitUntil(() -> DynamicContentActivity.getDynamicBean(detail).status == 1, 20000);
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.prised_ok)));
        JsonObject post = circle("posts").get(0).getAsJsonObject();
        assertTrue(post.getAsJsonArray("diggs").toString().contains("1001"));
        detail.findViewById(R.id.prisedpeople).performClick();
        PostPrisedListActivity praisers = Robolectric.buildActivity(PostPrisedListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Screens.waitUntil(() -> Screens.texts(praisers.getWindow().getDecorView()).containsAll(List.of("阿芳", "小李")), 20000);
        detail.findViewById(R.id.prised_layout).performClick();
        Screens.waitUntil(() -> DynamicContentActivity.getDynamicBean(detail).status == 0, 20000);
        assertFalse(post.getAsJsonArray("diggs").toString().contains("1001"));

        JsonObject own = circle("posts").get(2).getAsJsonObject();
        DynamicContentActivity mine = detail("303");
        Screens.waitUntil(() -> shows(mine, "新开的夜班线路很方便"), 20000);
        more(mine, R.id.delete_textview);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.waitUntil(mine::isFinishing, 20000);
        assertFalse(circle("posts").contains(own));
        circle("posts").add(own);
    }

    @Test
    public void praiseAndReplyOnADeletedPostOnlyShowThatItIsGone() throws Exception {
        DynamicContentActivity detail = detail("399");
        detail.findViewById(R.id.prised_layout).performClick();
        detail.findViewById(R.id.reply_layout).performClick();
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000);
        assertEquals("该动态已删除", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void replyIsStoredAndListed() throws Exception {
        DyanmicReplyActivity reply = Robolectric.buildActivity(DyanmicReplyActivity.class,
                new Intent(main, DyanmicReplyActivity.class).putExtra("id", "302")).setup().get();
        ((TextView) reply.findViewById(R.id.content_edittext)).setText("是我的，谢谢！");
        reply.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(() -> ShadowToast.showedToast(reply.getString(R.string.send_ok)), 20000);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        DynamicContentActivity detail = detail("302");
        Screens.waitUntil(() -> DynamicContentActivity.getReplyList(detail) != null, 20000);
        assertEquals("是我的，谢谢！", DynamicContentActivity.getReplyList(detail).get(0).content);
        circle("replies").remove(circle("replies").size() - 1);
    }

    @Test
    public void forwardAPostWithAText() throws Exception {
        DynamicContentActivity detail = detail("302");
        Screens.waitUntil(() -> shows(detail, "在5路车上捡到一把蓝色雨伞 #失物招领#"), 20000);
        more(detail, R.id.forward_textview);
        TweetedPostActivity forward = Robolectric.buildActivity(TweetedPostActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        ((TextView) forward.findViewById(R.id.content_edittext)).setText("谁丢的伞？");
        forward.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(() -> circle("posts").toString().contains("谁丢的伞？"), 20000);
        JsonObject relay = circle("posts").get(circle("posts").size() - 1).getAsJsonObject();
        assertEquals("302", relay.get("from_post_id").getAsString());
        assertEquals("1001", relay.get("post_uid").getAsString());
        circle("posts").remove(relay);
    }

    @Test
    public void writeANewPostWithAPicture() throws Exception {
        main.findViewById(R.id.menu4).performClick();
        Screens.waitUntil(() -> main.findViewById(R.id.newpost_tv) != null, 20000);
        main.findViewById(R.id.newpost_tv).performClick();
        WriteNewDynamicActivity write = Robolectric.buildActivity(WriteNewDynamicActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        write.findViewById(R.id.selectphoto_tv).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(write).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        writePicture(picture.getPath());
        shadowOf(write).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ((TextView) write.findViewById(R.id.content_edittext)).setText("");
        write.findViewById(R.id.commit_tv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) write.findViewById(R.id.content_edittext)).setText("末班车准点到站");
        write.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(() -> ShadowToast.showedToast(write.getString(R.string.commit_sys_ok)), 20000);
        JsonObject post = circle("posts").get(circle("posts").size() - 1).getAsJsonObject();
        assertEquals("末班车准点到站", post.get("content").getAsString());
        assertEquals(1, post.getAsJsonArray("images").size());
        FullImageActivity shown = Robolectric.buildActivity(FullImageActivity.class, new Intent(main, FullImageActivity.class)
                .putExtra("imageUrl", post.getAsJsonArray("images").get(0).getAsString())).setup().get(); // as 查看图片 opens it
        Screens.waitForPicture(shown.findViewById(R.id.fullimageview), post.getAsJsonArray("images").get(0).getAsString());
        circle("posts").remove(post);
    }

    @Test
    public void aPostWithAPickedTopicIsListedUnderThatTopic() throws Exception {
        WriteNewDynamicActivity write = Robolectric.buildActivity(WriteNewDynamicActivity.class,
                new Intent(main, WriteNewDynamicActivity.class)).setup().get();
        write.findViewById(R.id.topic_btn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(write).getNextStartedActivityForResult();
        CircleTopicActivity topics = Robolectric.buildActivity(CircleTopicActivity.class, pick.intent).setup().get();
        Screens.waitUntil(() -> shows(topics, "失物招领"), 20000);
        clickRow(topics, "失物招领");
        topics.findViewById(R.id.commit_tv).performClick();
        shadowOf(write).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(topics).getResultIntent());
        TextView content = write.findViewById(R.id.content_edittext);
        content.setText(content.getText() + "谁的钥匙丢在站台");
        write.findViewById(R.id.commit_tv).performClick();
        Screens.waitUntil(() -> ShadowToast.showedToast(write.getString(R.string.commit_sys_ok)), 20000);

        TopicDynamicActivity topic = Robolectric.buildActivity(TopicDynamicActivity.class,
                new Intent(main, TopicDynamicActivity.class).putExtra("topic", "失物招领")).setup().visible().get();
        Screens.waitUntil(() -> Screens.texts(topic.getWindow().getDecorView()).toString().contains("谁的钥匙丢在站台"), 20000);
        circle("posts").remove(circle("posts").size() - 1);
    }

    @Test
    public void pickAFriendToMention() throws Exception {
        CallFriendActivity friends = Robolectric.buildActivity(CallFriendActivity.class,
                new Intent(main, CallFriendActivity.class)).setup().get();
        Screens.waitUntil(() -> shows(friends, "老王"), 20000);
        assertFalse(shows(friends, "阿芳"));
        clickRow(friends, "老王");
        friends.findViewById(R.id.commit_tv).performClick();
        FriendBean friend = (FriendBean) shadowOf(friends).getResultIntent().getSerializableExtra("friend");
        assertEquals("1002", friend.userId);
    }

    @Test
    public void pickATopic() throws Exception {
        CircleTopicActivity topics = Robolectric.buildActivity(CircleTopicActivity.class,
                new Intent(main, CircleTopicActivity.class)).setup().get();
        Screens.waitUntil(() -> shows(topics, "失物招领"), 20000);
        clickRow(topics, "失物招领");
        topics.findViewById(R.id.commit_tv).performClick();
        BusBBSBean topic = (BusBBSBean) shadowOf(topics).getResultIntent().getSerializableExtra("topic");
        assertEquals("失物招领", topic.name);
    }

    @Test
    public void searchAFriendAndATopicWhoseNamesHoldAPercentSign() throws Exception {
        keep("users", "circle");
        server.data.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("uname", "电量100%");
        JsonObject onTime = new JsonObject();
        onTime.addProperty("weiba_id", "4");
        onTime.addProperty("weiba_name", "准点率100%");
        circle("topics").add(onTime);
        CallFriendActivity friends = Robolectric.buildActivity(CallFriendActivity.class,
                new Intent(main, CallFriendActivity.class)).setup().get();
        View friendList = ((PullToRefreshListView) friends.findViewById(R.id.friend_listview)).getRefreshableView();
        Screens.waitUntil(() -> Screens.texts(friendList).contains("老王"), 20000);
        EditText name = friends.findViewById(R.id.search_edittext);
        Screens.type(name, "100%");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil(() -> Screens.texts(friendList).contains("电量100%"), 20000);

        CircleTopicActivity topics = Robolectric.buildActivity(CircleTopicActivity.class,
                new Intent(main, CircleTopicActivity.class)).setup().get();
        View topicList = ((PullToRefreshListView) topics.findViewById(R.id.topic_listview)).getRefreshableView();
        Screens.waitUntil(() -> Screens.texts(topicList).contains("公交吐槽"), 20000);
        EditText topic = topics.findViewById(R.id.search_edittext);
        Screens.type(topic, "100%");
        topic.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.waitUntil(() -> Screens.texts(topicList).equals(List.of("准点率100%")), 20000);
    }
}
