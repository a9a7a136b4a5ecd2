package cn.m4399.recharge.utils.common;

import android.content.Context;

import cn.m4399.operate.core.SdkManager;

/**
 * Stand-in for the vendor SDK's resource look-up: resources by name, in the package of the
 * context that the host gave SdkManager.
 */
public class ResourceUtil {

    private static int getId(String name, String type) {
        Context context = SdkManager.getInstance().getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static int getDrawableId(String name) {
        return getId(name, "drawable");
    }

    public static String getString(String name) {
        return SdkManager.getInstance().getContext().getString(getId(name, "string"));
    }
}
