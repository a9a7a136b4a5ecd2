package cn.m4399.recharge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.m4399.common.Result;
import cn.m4399.operate.core.HttpRequest;
import cn.m4399.operate.core.Urls;
import cn.m4399.recharge.utils.common.ResourceUtil;

/**
 * Stand-in for the vendor SDK's balance bar: asks the server for the balance
 * ({"balance": "12.00"}) and shows it between its prefix and suffix, or a refresh text.
 */
public class InquiryBar extends TextView {
    private String prefix = "";
    private String suffix = "";

    public interface InquiryListener {
        void onInquiryResult(boolean success, String msg, String balance);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public InquiryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInquiryPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setInquirySuffix(String suffix) {
        this.suffix = suffix;
    }

    public void inquire(String uid, String token, String appKey, final InquiryListener listener) {
        new HttpRequest(getContext(), Urls.query(Urls.BALANCE, "uid", uid, "token", token, "app_key", appKey),
                new HttpRequest.Callback() {
                    @Override
                    public void onResponse(Result result) {
                        boolean success = result.getCode() == 0 && result.getData() != null;
                        listener.onInquiryResult(success, result.getMessage(), success ? result.getData().optString("balance") : null);
                    }
                }).prepare().send();
    }

    public void setYoubiBalance(String balance) {
        setOnClickListener(null);
        setText(prefix + balance + suffix);
    }

    /**
     * Shows the refresh text; a click on it hands on to the listener.
     */
    public void setRefreshText(final RefreshListener listener) {
        setText(ResourceUtil.getString("m4399_ope_inquiry_refresh"));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRefresh();
            }
        });
    }
}
