/*
 * Image-load listener for task rows whose completion callback has an empty body, so the loaded
 * image goes only where the loader itself puts it.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

final class TaskImageListener extends ImageLoadListenerBase {

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	TaskImageListener(TaskListAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	final TaskListAdapter adapter;
}
