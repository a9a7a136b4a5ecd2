package cn.m4399.operate;

import android.content.pm.ActivityInfo;

/**
 * Stand-in for the vendor SDK's entry point: it holds the configuration that the host sets.
 */
public class OperateCenter {
    private static OperateCenter instance;
    private final Config config = new Config();

    public static OperateCenter getInstance() {
        if (instance == null) {
            instance = new OperateCenter();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

        /**
         * One of ActivityInfo.SCREEN_ORIENTATION_*.
         */
        public int getOrientation() {
            return orientation;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }
    }
}
