/*
 * Holds the server endpoint URLs as public static strings that the rest of the app reads directly.
 * Every field stays null until an ApiEndpoints instance is constructed. The constructor builds
 * each URL by joining Config.baseUrlH, an action name and a fixed query string, and several URLs
 * also append MyApplication.appVersion. Both values are read once, at construction time, so they
 * must be set beforehand. Constructing again rebuilds every field from their current values. Some
 * URLs end in an open parameter such as "&type=" or "&id=", which callers complete by appending a
 * value.
 */
package app.ui;

import com.cn.selnevan.application.MyApplication;

public final class ApiEndpoints {
  
  /**
   * Copied from Config.baseUrlH by the constructor and put in front of every other URL with no
   * separator between them, so it must already end where an action name can follow directly.
   */
  public static String baseUrl;
	
  /**
   * Like every field below, this is null until the constructor runs; string concatenation with a
   * field read earlier would insert the text "null".
   */
  public static String checkCodeUrl;
  public static String bonusListUrl;
  public static String homeTipUrl;
  public static String addClickUrl;
  public static String busOrderUrl;
  public static String exchangeScoreUrl;
  public static String taskListUrl;
  public static String changeUrl;
  public static String scoreLogUrl;
  public static String goldLogUrl;
  public static String scoreListUrl;
  public static String goldListUrl;
  
  
  /**
   * The fields from here through busPostsUrl mostly carry only client=1; each value comes from its
   * matching assignment in the constructor.
   */
  public static String lineTitleUrl;
  public static String lineHistoryUrl;
  public static String addLineTitleUrl;
  public static String allLineTitlesUrl;
  public static String recommendUrl;
  public static String postsUrl;
  public static String attentionPostsUrl;
  public static String myPostsUrl;
  public static String addPostUrl;
  public static String atManUrl;
  public static String searchAtManUrl;
  public static String weiBaUrl;
  public static String searchWeiBaUrl;
  public static String uploadUrl;
  public static String addReplyUrl;
  public static String postDetailsUrl;
  public static String repliesUrl;
  public static String createPostDiggUrl;
  public static String deletePostDiggUrl;
  public static String addReplyDiggUrl;
  public static String deleteReplyDiggUrl;
  public static String diggManUrl;
  public static String addAttentionUrl;
  public static String deleteAttentionUrl;
  public static String userFollowingUrl;
  public static String userFollowersUrl;
  public static String deletePostUrl;
  public static String relayPostUrl;
  public static String noticeUrl;
  public static String myReplyedPostsUrl;
  public static String diggPostsUrl;
  public static String atMePostsUrl;
  public static String deleteReplyUrl;
  public static String weibaPostsUrl;
  public static String totalPostsUrl;
  public static String loginUrl;
  public static String userInfoUrl;
  public static String userHomeUrl; 
  public static String sendVailcodeUrl;
  public static String registerUrl;
  public static String updatePswdUrl; 
  public static String updateUserUrl;
  public static String checkPhoneUrl;
  public static String modifyPswdUrl;
  public static String uploadFaceUrl;
  public static String myMoneyUrl;
  public static String codeUrl;
  public static String orderUrl;
  public static String noticeListUrl;
  public static String myMsgListUrl;
  public static String messageDetailUrl;
  public static String postMessageUrl;
  public static String delAllMessageUrl;
  public static String feedbackUrl;
  public static String settingUrl;
  public static String goldToScoreUrl;
  public static String addUserInfoUrl;
  public static String bagUrl;
  public static String bagConfigUrl;
  public static String busPostsUrl;
  
  public static String userFreeUrl;
  public static String postCodeUrl;
  public static String scoreToFreeUrl;
  public static String inviteUrl;
  public static String myInvitesUrl;
  
  /**
   * Ad-related and later endpoints; three of them are built with client=android rather than
   * client=1.
   */
  public static String addUserAdClickUrl;
  public static String aliMaMaAdUrl;
  public static String adConfigUrl;
  public static String finishCheckTaskUrl;
  public static String newsInfoUrl;

  /**
   * Assigns every static field in place, so the instance itself carries no state; what matters is
   * that the constructor has run at least once before any URL is used.
   */
  public ApiEndpoints() {
	  
	  // This is read on each construction, so changing Config.baseUrlH and constructing again
	  // points every endpoint at the new base.
	  ApiEndpoints.baseUrl = Config.baseUrlH;
	  
	  // The version is taken from MyApplication.appVersion at this moment; with version V and base
	  // B the result is "BcheckCode?client=1&version=V".
	  ApiEndpoints.checkCodeUrl = ApiEndpoints.baseUrl + "checkCode" + "?client=1&version="+MyApplication.appVersion;
	  ApiEndpoints.homeTipUrl = ApiEndpoints.baseUrl + "getHomeTip" + "?client=1";
	  ApiEndpoints.bonusListUrl = ApiEndpoints.baseUrl + "bonusList" + "?client=1";
	  // Ends with an empty type parameter, so the caller appends the type value: "...&type=" plus
	  // 3 gives "...&type=3".
	  ApiEndpoints.addClickUrl = ApiEndpoints.baseUrl + "addClick" + "?client=1&key=YOUR_ADD_CLICK_KEY&type=";
	  ApiEndpoints.busOrderUrl = ApiEndpoints.baseUrl + "getBusOrder" + "?client=1";
	  // Unlike most entries, this query has no client=1, only the key parameter.
	  ApiEndpoints.exchangeScoreUrl = ApiEndpoints.baseUrl + "getExchangeScore" + "?key=YOUR_EXCHANGE_SCORE_KEY";
	  ApiEndpoints.taskListUrl = ApiEndpoints.baseUrl + "getTaskList" + "?client=1";
	  // The URL is incomplete as built; callers must append the id value.
	  ApiEndpoints.changeUrl = ApiEndpoints.baseUrl + "change" + "?client=1&id=";
	  ApiEndpoints.scoreLogUrl = ApiEndpoints.baseUrl + "getScoreLog" + "?client=1";
	  ApiEndpoints.goldLogUrl = ApiEndpoints.baseUrl + "getGoldLog" + "?client=1";
	  // The page size count=10 is fixed into this URL and into goldListUrl's.
	  ApiEndpoints.scoreListUrl = ApiEndpoints.baseUrl + "getScoreList" + "?client=1&key=YOUR_SCORE_LIST_KEY&count=10";
	  ApiEndpoints.goldListUrl = ApiEndpoints.baseUrl + "getGoldList" + "?client=1&key=YOUR_GOLD_LIST_KEY&count=10";
	  
	  
	  // Most endpoints from here on follow the plain pattern base + action + "?client=1"; for
	  // example, base B gives "BgetLineTitle?client=1".
	  ApiEndpoints.lineTitleUrl = ApiEndpoints.baseUrl + "getLineTitle" + "?client=1";
	  ApiEndpoints.lineHistoryUrl = ApiEndpoints.baseUrl + "getLineHistory" + "?client=1";
	  ApiEndpoints.addLineTitleUrl = ApiEndpoints.baseUrl + "addLineTitle" + "?client=1"; 
	  ApiEndpoints.allLineTitlesUrl = ApiEndpoints.baseUrl + "getAllLineTitles" + "?client=1";	  
	  ApiEndpoints.recommendUrl = ApiEndpoints.baseUrl + "getRecommend" + "?client=1";
	  ApiEndpoints.postsUrl = ApiEndpoints.baseUrl + "getPosts" + "?client=1";	  
	  ApiEndpoints.attentionPostsUrl = ApiEndpoints.baseUrl + "getAttentionPosts" + "?client=1";	  
	  ApiEndpoints.addPostUrl = ApiEndpoints.baseUrl + "addPost" + "?client=1";	  
	  ApiEndpoints.atManUrl = ApiEndpoints.baseUrl + "getAtMan" + "?client=1";
	  ApiEndpoints.searchAtManUrl =ApiEndpoints.baseUrl + "getSearchAtMan" + "?client=1";	  
	  ApiEndpoints.weiBaUrl = ApiEndpoints.baseUrl + "getWeiBa" + "?client=1&key=YOUR_WEIBA_KEY";
	  ApiEndpoints.searchWeiBaUrl = ApiEndpoints.baseUrl + "getSearchWeiBa" + "?client=1&key=YOUR_SEARCH_WEIBA_KEY";	  
	  ApiEndpoints.uploadUrl = ApiEndpoints.baseUrl + "upload" + "?client=1";
	  ApiEndpoints.addReplyUrl = ApiEndpoints.baseUrl + "addReply" + "?client=1";
	  ApiEndpoints.postDetailsUrl = ApiEndpoints.baseUrl + "getPostDetails" + "?client=1";
	  ApiEndpoints.repliesUrl = ApiEndpoints.baseUrl + "getReplys" + "?client=1";
	  ApiEndpoints.createPostDiggUrl = ApiEndpoints.baseUrl + "createPostDigg" + "?client=1";
	  ApiEndpoints.deletePostDiggUrl = ApiEndpoints.baseUrl + "deletePostDigg" + "?client=1";
	  ApiEndpoints.addReplyDiggUrl = ApiEndpoints.baseUrl + "addReplyDigg" + "?client=1";
	  ApiEndpoints.deleteReplyDiggUrl = ApiEndpoints.baseUrl + "deleteReplyDigg" + "?client=1";
	  ApiEndpoints.diggManUrl = ApiEndpoints.baseUrl + "getDiggMan" + "?client=1";
	  ApiEndpoints.addAttentionUrl = ApiEndpoints.baseUrl + "addAttention" + "?client=1";
	  ApiEndpoints.deleteAttentionUrl = ApiEndpoints.baseUrl + "deleteAttention" + "?client=1";
	  ApiEndpoints.userFollowingUrl = ApiEndpoints.baseUrl + "getUserFollowing" + "?client=1";
	  ApiEndpoints.userFollowersUrl = ApiEndpoints.baseUrl + "getUserFollowers" + "?client=1";
	  ApiEndpoints.myPostsUrl = ApiEndpoints.baseUrl + "getMyPosts" + "?client=1";
	  ApiEndpoints.deletePostUrl = ApiEndpoints.baseUrl + "deletePost" + "?client=1";
	  ApiEndpoints.relayPostUrl = ApiEndpoints.baseUrl + "relayPost" + "?client=1";
	  ApiEndpoints.noticeUrl = ApiEndpoints.baseUrl + "getNotice" + "?client=1";
	  ApiEndpoints.myReplyedPostsUrl = ApiEndpoints.baseUrl + "getMyReplyedPosts" + "?client=1";
	  ApiEndpoints.diggPostsUrl = ApiEndpoints.baseUrl + "getDiggPosts" + "?client=1";
	  ApiEndpoints.atMePostsUrl = ApiEndpoints.baseUrl + "getAtMePosts" + "?client=1";
	  ApiEndpoints.deleteReplyUrl = ApiEndpoints.baseUrl + "deleteReply" + "?client=1";
	  ApiEndpoints.weibaPostsUrl = ApiEndpoints.baseUrl + "getWeibaPosts" + "?client=1";
	  ApiEndpoints.totalPostsUrl = ApiEndpoints.baseUrl + "getTotalPosts" + "?client=1";
	  // loginUrl, feedbackUrl and addUserInfoUrl carry no query string, so any parameter added to
	  // them must open with "?" rather than "&".
	  ApiEndpoints.loginUrl = ApiEndpoints.baseUrl + "login";
	  ApiEndpoints.userInfoUrl = ApiEndpoints.baseUrl + "userinfo" + "?client=1";
	  ApiEndpoints.userHomeUrl = ApiEndpoints.baseUrl + "getUserHome" + "?client=1";
	  ApiEndpoints.sendVailcodeUrl = ApiEndpoints.baseUrl + "sendVailcode" + "?client=1";
	  ApiEndpoints.registerUrl = ApiEndpoints.baseUrl + "register" + "?client=1";
	  // Action names are sent exactly as written, including the leading capitals on UpdatePswd,
	  // UpdateUser and ModifyPswd, so they must not be normalised.
	  ApiEndpoints.updatePswdUrl = ApiEndpoints.baseUrl + "UpdatePswd" + "?client=1";
	  ApiEndpoints.updateUserUrl = ApiEndpoints.baseUrl + "UpdateUser" + "?client=1";
	  ApiEndpoints.checkPhoneUrl = ApiEndpoints.baseUrl + "checkPhone" + "?client=1";
	  ApiEndpoints.modifyPswdUrl = ApiEndpoints.baseUrl + "ModifyPswd" + "?client=1";
	  ApiEndpoints.uploadFaceUrl = ApiEndpoints.baseUrl + "upload_face" + "?client=1";
	  ApiEndpoints.myMoneyUrl = ApiEndpoints.baseUrl + "getMyMoney" + "?client=1";
	  ApiEndpoints.codeUrl = ApiEndpoints.baseUrl + "getCode" + "?client=1";
	  ApiEndpoints.orderUrl = ApiEndpoints.baseUrl + "getOrder" + "?client=1";
	  ApiEndpoints.noticeListUrl = ApiEndpoints.baseUrl + "NoticeList" + "?client=1";
	  ApiEndpoints.myMsgListUrl = ApiEndpoints.baseUrl + "MyMSGList" + "?client=1";
	  ApiEndpoints.messageDetailUrl = ApiEndpoints.baseUrl + "MessageDetailList" + "?client=1";
	  ApiEndpoints.postMessageUrl = ApiEndpoints.baseUrl + "postMessage" + "?client=1";
	  ApiEndpoints.delAllMessageUrl = ApiEndpoints.baseUrl + "delAllMessage" + "?client=1";
	  ApiEndpoints.feedbackUrl = ApiEndpoints.baseUrl + "Feedback";
	  // Like addClickUrl, this ends with an open type parameter that callers complete.
	  ApiEndpoints.settingUrl = ApiEndpoints.baseUrl + "Setting" + "?client=1&type=";
	  ApiEndpoints.goldToScoreUrl = ApiEndpoints.baseUrl + "goldToScore" + "?client=1";
	  ApiEndpoints.addUserInfoUrl = ApiEndpoints.baseUrl + "addUserInfo";
	  ApiEndpoints.bagUrl = ApiEndpoints.baseUrl + "getBag" + "?client=1";
	  ApiEndpoints.bagConfigUrl = ApiEndpoints.baseUrl + "getBagConfig" + "?client=1&key=YOUR_BAG_CONFIG_KEY";
	  // busPosts also fixes count=10, but unlike the score and gold lists it carries no key.
	  ApiEndpoints.busPostsUrl = ApiEndpoints.baseUrl + "busPosts" + "?client=1&count=10";
	  
	  // This group passes the version as "ver" rather than "version", the name that checkCodeUrl
	  // and the last three endpoints use.
	  ApiEndpoints.userFreeUrl = ApiEndpoints.baseUrl + "getUserFree" + "?client=1&ver=" + MyApplication.appVersion;
	  
	  ApiEndpoints.postCodeUrl = ApiEndpoints.baseUrl + "postCode" + "?client=1&ver=" + MyApplication.appVersion;
	  ApiEndpoints.scoreToFreeUrl = ApiEndpoints.baseUrl + "scoreToFree" + "?client=1&ver=" + MyApplication.appVersion;
	  
	  ApiEndpoints.inviteUrl = ApiEndpoints.baseUrl + "invite" + "?client=1&ver=" + MyApplication.appVersion;
	  ApiEndpoints.myInvitesUrl = ApiEndpoints.baseUrl + "getMyInvites" + "?client=1&ver=" + MyApplication.appVersion;
		
	  // Key-bearing ad endpoints; aliMaMaAdUrl places key before client=1, which changes only the
	  // parameter order.
	  ApiEndpoints.addUserAdClickUrl = ApiEndpoints.baseUrl + "addUserAdClick" + "?client=1&key=YOUR_AD_CLICK_KEY";
	  ApiEndpoints.aliMaMaAdUrl = ApiEndpoints.baseUrl + "getAliMaMaAd" + "?key=YOUR_ALIMAMA_AD_KEY&client=1";
	  // The last three identify the client as "client=android" instead of "client=1" and add the
	  // version; version V yields "getAdConfig?client=android&version=V" after the base.
	  ApiEndpoints.adConfigUrl = ApiEndpoints.baseUrl + "getAdConfig" + "?client=android&version=" + MyApplication.appVersion;
	  ApiEndpoints.finishCheckTaskUrl = ApiEndpoints.baseUrl + "finshCheckTask" + "?client=android&version=" + MyApplication.appVersion;
	  ApiEndpoints.newsInfoUrl = ApiEndpoints.baseUrl + "getNewsInfo" + "?client=android&version=" + MyApplication.appVersion;
	  
  }
}
