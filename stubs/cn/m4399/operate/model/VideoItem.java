package cn.m4399.operate.model;

import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK's video entry of the home answer: {"name", "url"}.
 */
public class VideoItem {
    private final String name;
    private final String url;

    public VideoItem(JSONObject json) {
        name = json.optString("name");
        url = json.optString("url");
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
