package cn.m4399.operate.control.accountcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.m4399.common.Result;
import cn.m4399.operate.core.HttpRequest;
import cn.m4399.operate.core.Urls;

/**
 * Stand-in for the vendor SDK's VIP QQ service: asks the server for the service's address
 * ({"url": ...}) and opens it.
 */
public class VipQqHelper {

    public void openQqService(final Activity activity) {
        new HttpRequest(activity, Urls.forUser(Urls.VIP_QQ), new HttpRequest.Callback() {
            @Override
            public void onResponse(Result result) {
                if (result.getCode() == 0 && result.getData() != null && !activity.isFinishing()) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getData().optString("url"))));
                }
            }
        }).prepare().send();
    }
}
