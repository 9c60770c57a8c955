// Stand-in for com.freewan.proto.ProtoClient, the freewan (BeiWei) protocol client: it writes
// requests as JSON and reads replies from JSON with Gson; the listener it is given is kept, and
// this stand-in produces no login logs to hand it.
package com.freewan.proto;

import com.bw.wftapi.supplier.impl.LoginLogBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class ProtoClient {
    private static final Gson GSON = new Gson();
    private static FinishedListener finishedListener;

    public interface FinishedListener {
        void onFinished(LoginLogBean loginLogBean);
    }

    public static void setFinishedListener(FinishedListener listener) {
        finishedListener = listener;
    }

    public static String toJson(Object request) {
        return GSON.toJson(request);
    }

    public static String serialize(Object request) {
        return toJson(request);
    }

    /**
     * Returns null for a missing or malformed reply, which the callers treat as a failed request.
     */
    public static <T> T fromJson(String reply, Class<T> type) {
        if (reply == null || reply.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(reply, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parse(String reply, Class<T> type) {
        return fromJson(reply, type);
    }
}
