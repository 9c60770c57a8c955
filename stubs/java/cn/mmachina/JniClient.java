// Stand-in for the MMA (China Mobile Marketing Association) SDK's native JniClient.MDString, which
// signs tracking strings in a native library that is absent: this stand-in signs nothing and
// returns the input as it is.
package cn.mmachina;

import android.content.Context;

public class JniClient {
    public static String MDString(String key, Context context, String input) {
        return input;
    }
}
