/*
 * Decides whether the device has working internet access after waiting a configured delay. execute
 * sleeps for SupplierConfig.getSleepTime() milliseconds, then picks a probe by
 * SupplierConfig.getNetWorkType(). One probe expects HTTP 204 from the configured check endpoint;
 * the other fetches a search page and looks for its own time-stamped query in the body. A non-null
 * BaseSerializable means reachable, and null means unreachable or the probe failed; both probes
 * build a fresh DefaultHttpClient per call and treat any exception as no network.
 */
package com.pingan.pinganwifi.http.service;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.pingan.pinganwificore.wifi.SupplierConfig;
import com.pingan.wifi.BaseSerializable;
import com.pingan.wifi.HeaderOwner;
import com.pingan.wifi.Logger;
import com.pingan.wifi.RequestSender;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class CheckNetConfigService extends RequestSender{
    /**
     * Posts a search whose term embeds the current time, so each request differs, and returns true
     * only if the returned page contains that encoded term; a page that does not echo the query
     * fails the check.
     */
    private boolean checkNetWithBaidu() {
        String url = "";
        HttpClient httpClient = null;
        HttpResponse httpResponse = null;
        InputStream is = null;
        BufferedReader bufferReader = null;
        String key = "测试" + System.currentTimeMillis() + "测试";
        try {
            // The key is replaced by its URL-encoded form, and that encoded string is both sent in
            // the query and later searched for in the HTML.
            key = URLEncoder.encode(key, "UTF-8");
            url = "http://m.baidu.com/s" + "?from=1269a&word=" + key;
            BasicHttpParams httpParameters = new BasicHttpParams();
            // All three limits are 5 seconds: waiting for a pooled connection, connecting, and
            // waiting between socket reads.
            ConnManagerParams.setTimeout(httpParameters, 5000);
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            httpClient = new DefaultHttpClient(httpParameters);
            HttpPost httpPost = new HttpPost(url);

            Logger.info("checkNetWithBaidu =====response.url=====" + url);
            StringBuilder sb = new StringBuilder();

            // httpClient is declared as HttpClient and is non-null here, so the instanceof test is
            // always true and the request always goes through NBSInstrumentation.execute.
            if (!(httpClient instanceof HttpClient)) {
                httpResponse = httpClient.execute(httpPost);
            } else {
                httpResponse = NBSInstrumentation.execute((HttpClient) httpClient, httpPost);
            }

            if (null == httpResponse) {
                return false;
            }

            // The status code is only logged; a non-200 reply still has its body read and
            // searched.
            Logger.info("checkNetWithBaidu =====response.getStatusLine().getStatusCode()====="
                    + httpResponse.getStatusLine().getStatusCode());

            is = httpResponse.getEntity().getContent();
            bufferReader = new BufferedReader(new InputStreamReader(is));

            String line = null;
            while ((line = bufferReader.readLine()) != null) {
                sb.append(line);
            }

            return isBaiduPage(sb.toString(), key);
        } catch (Exception e) {
            Logger.error("checkNetWithBaidu failed ", e.getCause());
        } finally {
            if (bufferReader != null) {
                try {
                    bufferReader.close();
                } catch (IOException e) {
                    Logger.error("close reader failed", e.getCause());
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Logger.error("close InputStream failed", e.getCause());
                }
            }
        }
        return false;
    }

    /**
     * Succeeds only on status 204; any other status, or a null response because execute threw,
     * gives false.
     */
    private boolean checkNetWithPingAn() {
        // The millisecond timestamp makes every request URL unique.
        String url = "http://" + SupplierConfig.getCheckNetUrl() + "/pawf-core/rest/v5/checkNet?t=" + System.currentTimeMillis();
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Unlike the search probe, the connection-manager wait is 10 seconds while connect and
        // read stay at 5.
        ConnManagerParams.setTimeout(httpParameters, 10000);
        HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
        HttpConnectionParams.setSoTimeout(httpParameters, 5000);
        HttpClient httpClient = new DefaultHttpClient(httpParameters);
        HttpPost httpPost = new HttpPost(url);
        Logger.info("checkNetWithPingAn =====response.url=====" + url);

        HttpResponse httpResponse = null;
        try {
            if (!(httpClient instanceof HttpClient)) {
                httpResponse = httpClient.execute(httpPost);
            } else {
                httpResponse = NBSInstrumentation.execute((HttpClient) httpClient, httpPost);
            }
        } catch (Exception e) {
            Log.e("lg", "checkNetWithPingAn failed ");
        }
        if (null == httpResponse) {
            return false;
        }
        Logger.info("checkNetWithPingAn =====response.getStatusLine().getStatusCode()====="
                + httpResponse.getStatusLine().getStatusCode());

        if (httpResponse.getStatusLine().getStatusCode() == 204) {
            return true;
        }

        return false;
    }

    /**
     * regex is the URL-encoded key, made only of letters, digits and % signs, none of them special
     * in a regex, so find() acts as a plain substring search anywhere in the page.
     */
    private boolean isBaiduPage(String html, String regex) {
        Logger.info("pattern =" + regex);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(html);
        Logger.info("result =" + html);
        if (matcher.find()) {
            return true;
        }

        return false;
    }

    /**
     * An interrupt is logged and the check goes on at once, so the wait can end early.
     */
    private void threadSleep(long threadSleep) {
        try {
            Thread.sleep(threadSleep);
        } catch (InterruptedException e) {
            Logger.debug(e.getMessage());
        }
    }

    @Override
    protected BaseSerializable execute(HeaderOwner headerOwner) {

        int network = SupplierConfig.getNetWorkType();
        long sleeptime = SupplierConfig.getSleepTime();
        Logger.info("CheckNetUrlService sleepTime="+sleeptime);
        Logger.info("CheckNetUrlService network="+network);
        // Blocks the calling thread before any probe runs.
        threadSleep(sleeptime);


        Logger.debug("chyCheckNet ConfigService netType ==" + network);
        boolean result = false;
        // Only network type 2 selects the 204 probe; every other value, including unknown ones,
        // uses the search-page probe.
        if (network == 2) {
            result = checkNetWithPingAn();
        } else {
            result = checkNetWithBaidu();
        }

        // An empty BaseSerializable serves purely as a success marker.
        if (result) {
            return new BaseSerializable();
        }

        return null;
    }

}
