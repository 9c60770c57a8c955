package app.ui;

import android.content.Context;

import java.util.Map;

/**
 * Signs a request's parameters (ParamSigner): each entry is the name+value string of the signed
 * requests, in the map's order, and the signature is FormRequest's chain over them
 * (md5(md5(first) + "#" + next) ...).
 */
public final class RequestSigner {
    final Context context;

    public RequestSigner(Context context) {
        this.context = context;
    }

    public final String sign(Map<String, String> params) {
        String[] entries = new String[params == null ? 0 : params.size()];
        if (params != null) {
            int i = 0;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                entries[i++] = entry.getKey() + entry.getValue();
            }
        }
        return FormRequest.computeSignature(entries);
    }
}
