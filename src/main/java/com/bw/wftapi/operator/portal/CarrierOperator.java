package com.bw.wftapi.operator.portal;

import com.bw.wftapi.common.Logger;
import com.bw.wftapi.operator.net.WifiCardRequester;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * Portal login of the carriers other than China Mobile: their hotspots open the net to a device
 * with a valid card once it is joined, so the login is the check that the probe page answers
 * "Success" (3000); 3100 when it does not, 3007 when it cannot be reached.
 */
public final class CarrierOperator extends BasePortalOperator {

	private String logoutUrl;

	@Override
	public int login(String name, String password) {
		HttpClient client = WifiCardRequester.createHttpClient();
		try {
			HttpGet get = new HttpGet("http://www.apple.com/library/test/success.html?t=" + System.currentTimeMillis());
			HttpResponse response = NBSInstrumentation.execute(client, get);
			String html = EntityUtils.toString(response.getEntity());
			get.abort();
			Logger.debug("CarrierOperator", "probe: " + html);
			return isSuccessPage(html) ? 3000 : 3100;
		} catch (Exception e) {
			Logger.info("CarrierOperator", "probe failed: " + e);
			return 3007;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	public int logout(String logoutUrl) {
		HttpClient client = WifiCardRequester.createHttpClient();
		try {
			HttpGet get = new HttpGet(logoutUrl);
			HttpResponse response = NBSInstrumentation.execute(client, get);
			int code = response.getStatusLine().getStatusCode();
			get.abort();
			return code == 200 ? 1 : 0;
		} catch (Exception e) {
			return 0;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	public String getLogoutUrl() {
		return logoutUrl;
	}
}
