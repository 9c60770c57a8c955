package app.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;

/**
 * Line search of BondsService.loadBondsAsyncFlagged: with the flag set (a name picked from the
 * history) the lines of exactly that name, otherwise the lines whose name contains the text, go
 * to the handler as message 2 (obj: the list).
 */
final class LoadBondsFlaggedTask extends AsyncTask<String, Void, Object> {
	final BondsService service;
	private final boolean exact;
	private final String text;
	private final Handler handler;

	LoadBondsFlaggedTask(BondsService service, boolean exact, String text, Handler handler) {
		this.service = service;
		this.exact = exact;
		this.text = text;
		this.handler = handler;
	}

	@Override
	protected Object doInBackground(String... params) {
		String name = text.trim();
		return exact ? MyApplication.locationHelper.findLinesByName(name)
				: MyApplication.locationHelper.searchLines(name);
	}

	@Override
	protected void onPostExecute(Object result) {
		Message msg = handler.obtainMessage(2);
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
