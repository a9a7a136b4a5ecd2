package cn.m4399.operate.core;

import android.content.Context;

import cn.m4399.operate.model.UserModel;
import cn.m4399.recharge.utils.common.LogUtil;

/**
 * Stand-in for the vendor SDK's manager: the host hands it the context, its app key and the
 * signed-in user through init.
 */
public class SdkManager {
    private static SdkManager instance;

    private Context context;
    private UserModel currentUser;
    private final AppInfo appInfo = new AppInfo();
    private final UserCenterManager userCenterManager = new UserCenterManager();

    public static SdkManager getInstance() {
        if (instance == null) {
            instance = new SdkManager();
        }
        return instance;
    }

    public void init(Context context, String appKey, UserModel user) {
        this.context = context.getApplicationContext();
        appInfo.appKey = appKey;
        currentUser = user;
    }

    public Context getContext() {
        return context;
    }

    public UserModel getCurrentUser() {
        return currentUser;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public UserCenterManager getUserCenterManager() {
        return userCenterManager;
    }

    public static class AppInfo {
        private String appKey;

        public String getAppKey() {
            return appKey;
        }
    }

    public static class UserCenterManager {

        public void onUserCenterClosed() {
            LogUtil.log("user center closed");
        }
    }
}
