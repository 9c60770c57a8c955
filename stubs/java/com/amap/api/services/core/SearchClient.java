// Part of the AMap search stand-in: the HTTP client of the search server. The searches call the
// app's stub server at http://restapi.amap.example (port 80) and read its JSON replies:
// {"status":"1", ...} on success, {"status":"0","infocode":N,"info":"..."} on failure.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class SearchClient {
    public static final String BASE_URL = "http://restapi.amap.example";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SearchClient() {
    }

    /** Runs a task off the main thread (the SDK's *Asyn calls). */
    public static void runAsync(Runnable task) {
        new Thread(task, "amap-search").start();
    }

    /** Runs a task on the main thread (where the SDK delivers its answers). */
    public static void postToMain(Runnable task) {
        MAIN.post(task);
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GETs BASE_URL + pathAndQuery and returns the reply's JSON object when its status is "1". */
    public static JSONObject get(String pathAndQuery) throws AMapException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BASE_URL + pathAndQuery).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String body = in == null ? "" : read(in);
            JSONObject reply;
            try {
                reply = new JSONObject(body);
            } catch (JSONException e) {
                throw new AMapException("bad reply (HTTP " + code + ")", AMapException.CODE_OTHER);
            }
            if (!"1".equals(reply.optString("status"))) {
                throw new AMapException(reply.optString("info", "search failed"),
                        reply.optInt("infocode", AMapException.CODE_OTHER));
            }
            return reply;
        } catch (IOException e) {
            throw new AMapException("network error: " + e.getMessage(), AMapException.CODE_NETWORK);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Reads {"lat":..,"lon":..} members of an object as a point, or null when absent. */
    public static LatLonPoint point(JSONObject object) {
        if (object == null || !object.has("lat") || !object.has("lon")) {
            return null;
        }
        return new LatLonPoint(object.optDouble("lat"), object.optDouble("lon"));
    }
}
