package app.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.cn.selnevan.application.MyApplication;

/**
 * Station search of BondsService.loadBondsAsync: the stations whose name contains the text, read
 * from the bus-data database, go to the handler as message 1 (obj: the list).
 */
final class LoadBondsTask extends AsyncTask<String, Void, Object> {
	final BondsService service;
	private final String text;
	private final Handler handler;

	LoadBondsTask(BondsService service, String text, Handler handler) {
		this.service = service;
		this.text = text;
		this.handler = handler;
	}

	@Override
	protected Object doInBackground(String... params) {
		return MyApplication.locationHelper.searchStations(text.trim());
	}

	@Override
	protected void onPostExecute(Object result) {
		Message msg = handler.obtainMessage(1);
		msg.obj = result;
		handler.sendMessage(msg);
	}
}
