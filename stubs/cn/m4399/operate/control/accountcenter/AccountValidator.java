package cn.m4399.operate.control.accountcenter;

import android.app.Activity;

import cn.m4399.common.Result;
import cn.m4399.operate.User;
import cn.m4399.operate.core.HttpRequest;
import cn.m4399.operate.core.SdkManager;
import cn.m4399.operate.core.Urls;

/**
 * Stand-in for the vendor SDK's account check: asks the server whether the current user's token
 * still holds. An answer other than code 0 is a failure, with the answer's "status" and message.
 */
public class AccountValidator {

    public interface ValidateListener {
        void onSuccess(User user);

        void onFailure(int resultCode, String status, String msg);
    }

    /**
     * quiet asks for no dialog of the SDK's own; this stand-in shows none either way.
     */
    public void validate(Activity activity, boolean quiet, final ValidateListener listener) {
        final String uid = SdkManager.getInstance().getCurrentUser().getUid();
        new HttpRequest(activity, Urls.forUser(Urls.VALIDATE), new HttpRequest.Callback() {
            @Override
            public void onResponse(Result result) {
                if (result.getCode() == 0) {
                    listener.onSuccess(new User(uid));
                } else {
                    listener.onFailure(result.getCode(),
                            result.getData() == null ? "" : result.getData().optString("status"), result.getMessage());
                }
            }
        }).prepare().send();
    }
}
