package cn.m4399.operate.core;

import cn.m4399.common.Result;
import cn.m4399.operate.model.MessageInfo;

/**
 * Stand-in for the vendor SDK's unread-message check: asks the server, which answers
 * {"unread": count, "id": ..., "title": ...} (the newest message); a failed check counts as nothing unread.
 */
public class MessageChecker {

    public interface UnreadCallback {
        void onResult(boolean hasUnread, MessageInfo message);
    }

    public void checkUnread(final UnreadCallback callback) {
        new HttpRequest(SdkManager.getInstance().getContext(), Urls.forUser(Urls.UNREAD), new HttpRequest.Callback() {
            @Override
            public void onResponse(Result result) {
                if (result.getCode() == 0 && result.getData() != null && result.getData().optInt("unread") > 0) {
                    callback.onResult(true, new MessageInfo(result.getData()));
                } else {
                    callback.onResult(false, null);
                }
            }
        }).prepare().send();
    }
}
