package app.ui;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad request of a BannerAd2: POSTs its JSON body with its headers to its URL and hands the
 * answer to onResponse on the main thread. HTTP 200 gives code 1000 (success), any other status
 * that status, and no connection 3000, so BannerAd2 reports the error and tries again.
 */
final class BannerLoadTask extends AsyncTask<Void, Void, AdResponse> {
	private final BannerAd2 owner;

	BannerLoadTask(BannerAd2 owner) {
		this.owner = owner;
	}

	@Override
	protected final AdResponse doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(owner.getUrl()).openConnection();
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestMethod("POST");
			Map headers = owner.getHeaders();
			if (headers != null) {
				for (Object key : headers.keySet()) {
					connection.setRequestProperty(String.valueOf(key), String.valueOf(headers.get(key)));
				}
			}
			byte[] body = owner.getBody();
			if (body != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = connection.getResponseCode();
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					text.write(buffer, 0, count);
				}
				in.close();
			}
			Map<String, String> responseHeaders = new HashMap<String, String>();
			for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
				if (entry.getKey() != null && !entry.getValue().isEmpty()) {
					responseHeaders.put(entry.getKey(), entry.getValue().get(0));
				}
			}
			return new AdResponse(text.toString("UTF-8"), responseHeaders,
					status == HttpURLConnection.HTTP_OK ? 1000 : status);
		} catch (Exception e) {
			e.printStackTrace();
			return new AdResponse(null, null, 3000);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	@Override
	protected final void onPostExecute(AdResponse response) {
		owner.onResponse(response);
	}
}
