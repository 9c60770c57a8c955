/*
 * Keeps the application from the first init call and loads bundled image files as drawables for
 * the ad close buttons.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import java.io.InputStream;

public final class AdResources {
	private static boolean iniziali = false;
	private static Application application;
	
	public static void init(Application app) {
		// Only the first call stores an application; later calls, even with a different one, are
		// ignored.
		if (!iniziali) {
			application = app;
			iniziali = true;
		}
	}

	   /**
* 从Assets资源文件夹加载文件为Drawable
* @param context 上下文
* @param fileName 文件名
*/
	public static BitmapDrawable loadAsset(Context context, String fileName) {
	if (context == null || TextUtils.isEmpty(fileName)) {
	return null;
	}
	// Looks the file up as a classpath resource under /assets/ through the context's class, rather
	// than through the asset manager.
	InputStream inputStream = context.getClass().getResourceAsStream("/assets/" + fileName);
	BitmapDrawable bd = new BitmapDrawable(inputStream);
	return bd;
	}
	 
	
}
