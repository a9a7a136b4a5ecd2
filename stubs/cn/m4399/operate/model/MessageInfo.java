package cn.m4399.operate.model;

import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK's newest message, as the unread check answers it.
 */
public class MessageInfo {
    private final String id;
    private final String title;

    public MessageInfo(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
    }

    @Override
    public String toString() {
        return "MessageInfo[" + id + " " + title + "]";
    }
}
