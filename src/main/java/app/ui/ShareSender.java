/*
 * Builds share parameters and starts the share inside the constructor, with no separate send call.
 * It settles a local image, fills the ShareSDK parameter map, and attaches ShareActionListener and
 * the status callback. It then either shares straight to the named platform or opens the platform
 * list page, which is loaded by reflection and shares through ShareParamsCallback.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.CustomPlatform;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.android.onekeyshare.util.OnekeyShareTheme;
import com.cn.selnevan.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/************
 * 使用分享。
 * 
 */
public final class ShareSender {

    public ShareSender(Context context, String title, String content,
            String localImgPath, String url, StatusCallback callback,
            String platform) {
    	// Config.downloadUrl goes into the imgUrl slot of the full constructor.
    	this(context, title, content, localImgPath, url, Config.downloadUrl, callback, platform);
    }

	/***
	 * 初始化分享参数
	 * 
	 * @param context
	 * @param title
	 * @param content
	 * @param localImgUrl
	 * @param url
	 * @param imgUrl
	 * @param callback
	 * @param platform
	 */
	public ShareSender(Context context, String title, String content, 
			String localImgUrl, String url, String imgUrl,
			StatusCallback callback, String platform) {
		// With no usable local image, it reuses tempDir/share.png, or first writes the
		// icon_gongjiao drawable there.
		if (!StringUtils.isValid(localImgUrl)) {
			ImageLoader loader = new ImageLoader(context);
			String imgPath = AppPaths.tempDir + "/share.png";
			if (new File(imgPath).exists()) {
				localImgUrl = AppPaths.tempDir + "/share.png";
			} else {
				localImgUrl = ImageLoader.saveBitmap(NBSBitmapFactoryInstrumentation.decodeResource(loader.context
						.getResources(), R.drawable.icon_gongjiao),
						AppPaths.tempDir, "share.png");
			}
		}
		ShareHelper helper = new ShareHelper(context);
		helper.statusCallback = callback;
		// An invalid target URL falls back to Config.downloadUrl, which then also fills titleUrl,
		// url and siteUrl.
		if (!StringUtils.isValid(url)) {
			url = Config.downloadUrl;
		}
		ShareParams params = new ShareParams();

		// Title and text are cut to 130 characters, so a 200-character title keeps its first 130.
		// Values that fail isValid are stored unchanged.
		if (StringUtils.isValid(title) && title.length() > 130) {
			title = title.substring(0, 130);
		}
		params.shareParamsMap.put("title", title);
		params.shareParamsMap.put("titleUrl", url);

		if (StringUtils.isValid(content) && content.length() > 130) {
			content = content.substring(0, 130);
		}
		params.shareParamsMap.put("text", content);
		if (platform != null) {
			params.shareParamsMap.put("platform", platform);
		}
		// A null path at this point is replaced with the default share image from the download
		// directory. imagePath is set only if a non-empty path results.
		if (localImgUrl == null) {
			localImgUrl = AppUtils.getDefaultShareImage(helper.context, AppPaths.downloadImageDir);
		}
		if (!TextUtils.isEmpty(localImgUrl)) {
			params.shareParamsMap.put("imagePath", localImgUrl);
		}
		if (imgUrl != null && !TextUtils.isEmpty(imgUrl)){
			params.shareParamsMap.put("imageUrl", imgUrl);
		}
		params.shareParamsMap.put("url", url);
		// The text also fills comment and site.
		params.shareParamsMap.put("comment", content);
		params.shareParamsMap.put("site", content);
		params.shareParamsMap.put("siteUrl", url);
		
		params.silent = false;
		params.disableSso = true;
		params.callback = new ShareActionListener(helper); //设置分享事件回调
		if (helper.statusCallback != null) {
			params.statusCallback = helper.statusCallback; //设置状态回调
		}
		Context context2 = helper.context;
		ShareSDK.initSDK(context2);
        params.context = context2;
		ShareSDK.logDemoEvent(1, null);
		
		// A named platform is shared without UI when silent is set, when PlatformChecker treats it
		// as a client platform, or when it is a CustomPlatform. silent is false here, so only the
		// other two conditions apply.
		if (params.shareParamsMap.containsKey("platform")) {
			String plateName = String.valueOf(params.shareParamsMap.get("platform"));
			Platform platform2 = ShareSDK.getPlatform(plateName);
            if (params.silent
                    || PlatformChecker.isClientSharePlatform(plateName)
                    || (platform2 instanceof CustomPlatform)) { // 满足任一条件时不显示界面，直接分享
                HashMap<Platform, HashMap<String, Object>> shareData = new HashMap<Platform, HashMap<String, Object>>();
                shareData.put(ShareSDK.getPlatform(plateName), params.shareParamsMap);
                params.share(shareData);
				return;
			}
		}

		GuideHost guide= null;
		// Both theme branches load PlatformListPage. If loading fails, the stack trace is printed
		// and nothing is shared.
		try {
		// 按主题加载平台列表页面，两种主题加载的是同一个类
			if(OnekeyShareTheme.SKYBLUE == params.theme){
				guide = (GuideHost) Class.forName("app.ui.PlatformListPage").newInstance();
			}
			else{
				guide = (GuideHost) Class.forName("app.ui.PlatformListPage").newInstance();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		guide.setDialogMode(params.dialogMode);
		guide.shareParamsMap = params.shareParamsMap; //分享参数
		guide.silent = params.silent;
		guide.customerLogos = params.customerLogos;
		guide.setBackgroundView(params.backgroundView);
		guide.hiddenPlatforms = params.hiddenPlatforms;
		guide.setOnShareButtonClickListener(params.onShareButtonClickListener);
		guide.setThemeShareCallback(new ShareParamsCallback(params));
		// A named platform that reaches this point opens the edit page for that platform alone;
		// otherwise the full platform list is shown.
		if (params.shareParamsMap.containsKey("platform")) {
			// 弹出指定分享平台分享UI
			Platform platform2 = ShareSDK.getPlatform(String
					.valueOf(params.shareParamsMap.get("platform")));
			ArrayList<Platform> platforms = new ArrayList<Platform>(1);
			platforms.add(platform2);
			guide.showEditPage(context2, platforms);
		} else { 
			guide.show(context2, null);
		}
	}
}
