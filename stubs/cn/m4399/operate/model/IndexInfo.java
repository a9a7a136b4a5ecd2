package cn.m4399.operate.model;

import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK's link URLs of the home answer; a missing one is empty.
 */
public class IndexInfo {
    private final JSONObject json;

    public IndexInfo(JSONObject json) {
        this.json = json;
    }

    public String getGiftUrl() {
        return json.optString("gift_url");
    }

    public String getWebsiteUrl() {
        return json.optString("website_url");
    }

    public String getMoreVideosUrl() {
        return json.optString("more_videos_url");
    }

    public String getMoreGamesUrl() {
        return json.optString("more_games_url");
    }

    public String getGameCircleUrl() {
        return json.optString("game_circle_url");
    }

    public String getStrategyUrl() {
        return json.optString("strategy_url");
    }
}
