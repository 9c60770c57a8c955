// Stand-in for the networkbench APM HTTP wrapper: passes each call to the client or connection.
package com.networkbench.agent.impl.instrumentation;

import java.io.IOException;
import java.net.URLConnection;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public class NBSInstrumentation {
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException, ClientProtocolException {
        return client.execute(request);
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
