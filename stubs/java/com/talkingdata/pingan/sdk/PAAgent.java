// Stand-in for the TalkingData analytics agent (PAAgent): takes the events and records nothing.
package com.talkingdata.pingan.sdk;

import android.content.Context;

import java.util.Map;

public class PAAgent {
    public static void onEvent(Context context, String eventId, String eventLabel, Map attributes) {
    }
}
