/*
 * Blocking HTTP GET of one URL, returning the body as text, so it must run off the main thread.
 * fetch uses 20 s connect and read timeouts and prints errors; fetchWithDefaults uses 10 s and
 * stays silent. Both go through execute, which sends the request via the instrumentation wrapper,
 * and readEntity, which decodes UTF-8. Any failure yields null.
 */
package app.ui;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpFetcher {
    String url;

    public HttpFetcher(String url) {
        this.url = url;
        AppUtils.noop();
    }

    public final String fetch() {
        String result = null;
        try {
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 20000);
            HttpConnectionParams.setSoTimeout(params, 20000);
            result = execute(url, new DefaultHttpClient(params));
        } catch (Exception e) {
            System.out.println("err:" + e.getMessage());
        }

        return result;
    }

    public final String fetchWithDefaults() {
        String ret = null;
        try {
            BasicHttpParams p = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(p, 10000);
            HttpConnectionParams.setSoTimeout(p, 10000);
            DefaultHttpClient httpClient = new DefaultHttpClient(p);
            ret = execute(url, httpClient);
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    private static String readEntity(HttpEntity entity_respons) {
        // The buffer follows the Content-Length header, or 10000 when the length is unknown (-1).
        // Each read asks for at most len - 1 chars, so a 5000-byte body is read in chunks of up to
        // 4999.
        int len = (int) entity_respons.getContentLength();
        if (len < 0) {
            len = 10000;
        }
        StringBuffer sBuffer = new StringBuffer(len);
        InputStreamReader is = null;
        try {
            is = new InputStreamReader(entity_respons.getContent(), "UTF-8");
            char[] charbuf = new char[len];
            int lengthRead = is.read(charbuf, 0, len - 1);
            while (lengthRead > 0) {
                sBuffer.append(charbuf, 0, lengthRead);
                lengthRead = is.read(charbuf, 0, len - 1);
            }
        } catch (IllegalStateException ex) {
        } catch (IOException ex) {
        }
        // After an IOException partway through the body, the text gathered so far is still
        // returned.
        return sBuffer.toString();
    }

    private static String execute(String urlString, DefaultHttpClient httpClient)
            throws Exception {
        HttpGet get = new HttpGet(urlString);
        try {
            HttpResponse httpResponse;
            if (!(httpClient instanceof HttpClient)) {
                httpResponse = httpClient.execute(get);
            } else {
                httpResponse = NBSInstrumentation.execute((HttpClient) httpClient, get);
            }

            HttpEntity entity_respons = httpResponse.getEntity();
            return readEntity(entity_respons);
        } catch (Exception ex) {
            return null;
        } finally {
            get.abort();
        }
    }
}
