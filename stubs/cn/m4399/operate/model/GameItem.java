package cn.m4399.operate.model;

import org.json.JSONObject;

/**
 * Stand-in for the vendor SDK's recommended game of the home answer: {"name", "package_name"}.
 */
public class GameItem {
    private final String name;
    private final String packageName;

    public GameItem(JSONObject json) {
        name = json.optString("name");
        packageName = json.optString("package_name");
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }
}
