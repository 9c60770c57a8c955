/*
 * Builds request URLs for the post, follow, like, delete and notice endpoints and sends each as a
 * GET through a new ApiClient, with a handler class that parses the reply and calls back. A URL is
 * a plain concatenation of an ApiEndpoints constant, MyApplication query pieces and the caller's
 * arguments, so each appended piece must bring its own "&". Several builders read
 * MyApplication.userCenter, which must be set first. PostListHandler parses list entries through
 * parsePost, and ImageUploadHandler starts uploads through uploadImage.
 */
package app.ui;

import android.content.Context;

import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.fragment.circles.model.CircleDynamicBean;
import com.cn.selnevan.fragment.circles.model.DynamicReplyBean;
import com.cn.selnevan.fragment.circles.model.FriendBean;
import com.cn.selnevan.fragment.circles.model.PostPrisedPeopleBean;
import com.cn.selnevan.model.BusBBSBean;
import com.cn.selnevan.model.BusBaseBean;
import com.cn.selnevan.personalcenter.userinfo.model.UserCenter;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BusApiClient {

  public interface NoticeCallback { void onCounts(int atCount, int diggCount, int replyCount); }

  public interface ListCallback2 { void onPosts(ArrayList<BusBaseBean> posts); }

  public interface BarsCallback { void onBars(ArrayList<BusBBSBean> list); }
  public interface DynamicCallback { void onDynamic(int code, String text, CircleDynamicBean b); }

  public interface TweetCallback { void onMessage(int code, String text); }
  /**
   * Holds the single shared BusApiClient, created when this holder class is first initialised,
   * that is, on the first getInstance call.
   */
  public static final class SingletonHolder {
    private static final BusApiClient instance = new BusApiClient();
    public static BusApiClient getInstance() { return instance; }
  }
  public interface PeopleListCallback { void onPraised(ArrayList<PostPrisedPeopleBean> beans); }
  /**
   * attention is the action the request was sent with; code is -1 when the reply could not be
   * read.
   */
  public interface AttentionCallback { void onResult(int code, String msg, int attention); }

  public interface ActionCallback { void onResult(int code, String msg); }

  public interface CommitCallback { void onUploaded(int code, String msg); }

  public interface TaggedCallback { void onResult(int code, String text, int action); }
  public interface ReplyCallback { void onReplies(ArrayList<DynamicReplyBean> replies); }
  /**
   * category picks the feed: 0 recommended, 1 all posts, 2 posts of followed users, 3 posts of
   * userId, 4 posts of the weiba named by keyword. Only case 3 uses userId, and only case 4 uses
   * keyword, URL-encoded because it is free text. PostListHandler turns the reply into
   * CircleDynamicBean entries.
   */
  public void loadPosts(Context context, String userId, int category, int page, String keyword, ListCallback2 callback) {
    ApiClient client = new ApiClient(context);
    String base = null;
    switch (category) {
      case 1: base = ApiEndpoints.postsUrl + "&key=YOUR_API_KEY" + MyApplication.getUserParam("mid"); break;
      case 3: base = ApiEndpoints.myPostsUrl + MyApplication.buildParam("mid", "&", userId) + MyApplication.hashPairWithKey(userId + "", "getMyPosts"); break;
      case 2: base = ApiEndpoints.attentionPostsUrl + MyApplication.getUserParam("mid") + MyApplication.hashPairWithKey(MyApplication.userCenter.getPhone() + "", "getAttentionPosts"); break;
      case 4: base = ApiEndpoints.weibaPostsUrl + MyApplication.hashPairWithKey("1", "getWeibaPosts") + MyApplication.getUserParam("mid") + "&weiba_name=" + AppUtils.urlEncode(keyword); break;
      case 0: base = ApiEndpoints.recommendUrl + MyApplication.hashPairWithKey("1", "getRecommend") + MyApplication.getUserParam("mid"); break;
    }
    // Paging is appended last; for example, page 2 adds "&count=10&page=2" to whichever base the
    // switch chose.
    String url = base + "&count=10&page=" + page;
    client.getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new PostListHandler(this, callback));
  }

  /**
   * Fills a CircleDynamicBean from one post object, giving each setter the key written on its
   * line. The images, digg and at arrays are read only when their key is present, but a present
   * value of the wrong type makes getJSONArray throw out of this method.
   */
  static CircleDynamicBean parsePost(JSONObject object) throws Exception {
    CircleDynamicBean bean = new CircleDynamicBean();
    bean.setId(StringUtils.getUrl(object, "post_id"));
    bean.setUserId(StringUtils.getUrl(object, "post_uid"));
    bean.setNickname(StringUtils.getUrl(object, "post_time"));
    bean.setPraiseState(StringUtils.getInt(object, "reply_count"));
    bean.setContent(StringUtils.getUrl(object, "weiba_id"));
    bean.setCreateTime(StringUtils.getUrl(object, "content"));
    bean.setCoverUrl(StringUtils.getUrl(object, "location"));
    bean.setType(StringUtils.getInt(object, "digg_count"));
    bean.setStatus(StringUtils.getInt(object, "is_digg"));
    bean.setCategoryName(StringUtils.getUrl(object, "weiba_name"));
    bean.setRemark(StringUtils.getUrl(object, "uname"));
    bean.setExtra(StringUtils.getUrl(object, "avatar"));
    bean.setSummary(StringUtils.getUrl(object, "url"));
    bean.setReplyCount(StringUtils.getInt(object, "is_relay"));
    bean.setAvatarUrl(StringUtils.getUrl(object, "append"));
    bean.setAddress(StringUtils.getUrl(object, "from_uname"));
    // When is_relay (stored through setReplyCount) is 0, the address taken from from_uname is
    // replaced by the remark taken from uname. For example, uname "a" and from_uname "b" give
    // address "a"; with is_relay 1 the address stays "b".
    if (bean.getReplyCount() == 0) {
      bean.setAddress(bean.getRemark());
    }
    bean.setLinkUrl(StringUtils.getUrl(object, "from_uid"));
    bean.setTitle(StringUtils.getUrl(object, "from_post_id"));
    bean.setLocation(StringUtils.getUrl(object, "append_image"));
    if (object.has("images")) {
      JSONArray images = object.getJSONArray("images");
      for (int k = 0; k < images.length(); k++) {
        bean.addImageUrl(images.getString(k));
      }
    }
    // Each digg entry becomes a UserCenter whose phone holds uid and whose address holds avatar.
    if (object.has("digg")) {
      JSONArray digg = object.getJSONArray("digg");
      for (int k = 0; k < digg.length(); k++) {
        JSONObject likeObj = digg.getJSONObject(k);
        UserCenter user = new UserCenter();
        bean.addUser(user);
        user.setPhone(StringUtils.getUrl(likeObj, "uid"));
        user.setAddress(StringUtils.getUrl(likeObj, "avatar"));
      }
    }
    // Each at entry adds a uid and uname pair through addPraiser; both return paths give the same
    // bean, so an empty at array changes nothing.
    if (object.has("at")) {
      JSONArray at = object.getJSONArray("at");
      int ac = at.length();
      if (ac > 0) {
        for (int j = 0; j < ac; j++) {
          JSONObject atObj = at.getJSONObject(j);
          bean.addPraiser(StringUtils.getUrl(atObj, "uid"), StringUtils.getUrl(atObj, "uname"));
        }
        return bean;
      }
    }
    return bean;
  }

  // Uploads the file at the given index for the post; reports success right away when there is nothing to upload.
  static void uploadImage(BusApiClient apiClient, Context context, String postId, int index, List filePaths, CommitCallback callback) {
    // Nothing to upload covers a null list, an empty list and an index at or past the end, for
    // example index 3 with three paths.
    if (filePaths != null && !filePaths.isEmpty() && index < filePaths.size()) {
      ApiClient client = new ApiClient(context);
      RequestParams params = new RequestParams();
      // The multipart fields are mid (the logged-in user's phone), pid (the post id) and file (the
      // path at index).
      params.put("mid", MyApplication.userCenter.getPhone());
      params.put("pid", postId);
      try {
        params.put("file", new File((String) filePaths.get(index)));
      } catch (FileNotFoundException e1) {
        e1.printStackTrace();
      }
      client.postWithProgress(ApiEndpoints.uploadUrl, params, new RetryingCallback(apiClient, context, postId, index, filePaths, callback));
    } else if (callback != null) {
      callback.onUploaded(0, null);
    }
  }

  /**
   * action 0 follows targetId through the add endpoint; any other value unfollows through the
   * delete endpoint. Each pairs the user's phone with its own label in hashPairWithKey, and the
   * action goes to AttentionResponseHandler so it comes back in the callback.
   */
  public void toggleAttention(Context context, String targetId, int action, AttentionCallback callback) {
    String token = MyApplication.userCenter.getPhone() + "";
    String base = (action == 0) ? (ApiEndpoints.addAttentionUrl + MyApplication.hashPairWithKey(token, "addAttention"))
                                : (ApiEndpoints.deleteAttentionUrl + MyApplication.hashPairWithKey(token, "deleteAttention"));
    String url = base + "&id=" + targetId + MyApplication.getUserParam("mid");
    Context ctx = context;
    ApiClient client = new ApiClient(ctx);
    client.getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new AttentionResponseHandler(this, callback, action));
  }

  /**
   * Works like toggleAttention but for likes on a post: 0 creates, any other value deletes, and
   * the hashed pair is built from postId instead of the user's phone. The action is passed to
   * TaggedResultHandler together with the callback.
   */
  public void togglePostDigg(Context context, String postId, int action, TaggedCallback callback) {
    String base;
    String sec;
    if (action == 0) { base = ApiEndpoints.createPostDiggUrl; sec = "createPostDigg"; }
    else { base = ApiEndpoints.deletePostDiggUrl; sec = "deletePostDigg"; }
    String url = base + "&id=" + postId + MyApplication.getUserParam("mid") + MyApplication.hashPairWithKey(postId, sec);
    Context ctx = context;
    ApiClient client = new ApiClient(ctx);
    client.getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new TaggedResultHandler(this, callback, action));
  }

  /**
   * Sends pid as the post to delete; DeletePostHandler reports the code and text of the reply's
   * message, or -1 on failure.
   */
  public void deletePost(Context context, String postId, DeleteCallback callback) {
    ApiClient client = new ApiClient(context);
    String url = ApiEndpoints.deletePostUrl + "&pid=" + postId + MyApplication.getUserParam("mid") + MyApplication.hashPairWithKey(MyApplication.userCenter.getPhone() + "", "deletePost");
    client.getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new DeletePostHandler(this, callback));
  }

  /**
   * Requests the at, digg and reply counts for the logged-in user; NoticeHandler delivers them to
   * NoticeCallback.onCounts.
   */
  public void loadNotice(Context context, NoticeCallback callback) {
    new ApiClient(context)
        .getWithUserAgent(ApiEndpoints.noticeUrl + MyApplication.getUserParam("mid") + MyApplication.hashPairWithKey(MyApplication.userCenter.getPhone() + "", "getNotice"),
            (String) null, (ApiClient.TextCallback) new NoticeHandler(this, callback));
  }

  public interface FriendsCallback { void onFriends(ArrayList<FriendBean> friends); }

  /**
   * category picks one of three per-user lists, each hashed with the user's phone: 0 posts replied
   * to, 1 posts that mention the user, 2 liked posts. Unlike loadPosts, mid comes after the hash.
   * UserPostsHandler parses the reply, where each entry nests its post under "post".
   */
  public void loadUserPosts(Context context, int category, int page, ListCallback2 callback) {
    ApiClient client = new ApiClient(context);
    String base = null;
    switch (category) {
      case 0: base = ApiEndpoints.myReplyedPostsUrl + MyApplication.hashPairWithKey(MyApplication.userCenter.getPhone() + "", "getMyReplyedPosts"); break;
      case 1: base = ApiEndpoints.atMePostsUrl + MyApplication.hashPairWithKey(MyApplication.userCenter.getPhone() + "", "getAtMePosts"); break;
      case 2: base = ApiEndpoints.diggPostsUrl + MyApplication.hashPairWithKey(MyApplication.userCenter.getPhone() + "", "getDiggPosts"); break;
    }
    String url = base + MyApplication.getUserParam("mid") + "&count=10&page=" + page;
    client.getWithUserAgent(url, (String) null, (ApiClient.TextCallback) new UserPostsHandler(this, callback));
  }

  public interface DeleteCallback { void onResult(int code, String text); }
}
