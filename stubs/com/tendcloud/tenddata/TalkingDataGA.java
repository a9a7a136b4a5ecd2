package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for an analytics service, which is not served: each event is logged under the tag
 * "TalkingDataGA" with its values.
 */
public class TalkingDataGA {
    public static final String TAG = "TalkingDataGA";

    public static void onEvent(String eventId, Map<String, Object> eventData) {
        Log.i(TAG, "onEvent " + eventId + " " + eventData);
    }
}
