package cn.m4399.operate.core;

import android.net.Uri;

import cn.m4399.operate.model.UserModel;

/**
 * Stand-in for the vendor SDK's request paths, relative to the service address that
 * HttpRequest.setServiceUrl sets.
 */
public class Urls {
    public static final String USER_INDEX = "user/index";
    public static final String VALIDATE = "user/validate";
    public static final String UNREAD = "message/unread";
    public static final String BALANCE = "youbi/balance";
    // the service URLs that AccountCenterNavigator.requestServiceUrl and VipQqHelper ask for
    public static final String MESSAGE = "service/message";
    public static final String HELP = "service/help";
    public static final String COUPON = "service/coupon";
    public static final String VIP_QQ = "service/vip_qq";

    public static String query(String path, String... keysAndValues) {
        Uri.Builder builder = Uri.parse(path).buildUpon();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.appendQueryParameter(keysAndValues[i], keysAndValues[i + 1]);
        }
        return builder.build().toString();
    }

    /**
     * path with the current user's uid and token.
     */
    public static String forUser(String path) {
        UserModel user = SdkManager.getInstance().getCurrentUser();
        return query(path, "uid", user.getUid(), "token", user.getToken());
    }
}
