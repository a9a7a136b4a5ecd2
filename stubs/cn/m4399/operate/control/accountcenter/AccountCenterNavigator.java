package cn.m4399.operate.control.accountcenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.common.Result;
import cn.m4399.operate.core.HttpRequest;
import cn.m4399.operate.core.Urls;
import cn.m4399.operate.ui.activity.CustomWebActivity;
import cn.m4399.operate.ui.fragment.PersonalSettingFragment;
import cn.m4399.recharge.utils.common.LogUtil;
import cn.m4399.recharge.utils.common.ResourceUtil;

/**
 * Stand-in for the vendor SDK's user center navigation: pages of the center replace the host
 * fragment in its container, web pages open in CustomWebActivity, and service URLs come from the
 * server ({"url": ..., "service_open_api_url": ...}).
 */
public class AccountCenterNavigator {
    private final Fragment host;

    public interface UrlCallback {
        void onUrlReady(String url, String serviceOpenApiUrl);
    }

    public AccountCenterNavigator(Fragment host) {
        this.host = host;
    }

    public void handleNavRight() {
        pushFragment(new PersonalSettingFragment());
    }

    public void pushFragment(Fragment fragment) {
        host.getFragmentManager().beginTransaction().replace(host.getId(), fragment).addToBackStack(null).commit();
    }

    public void openWebPage(String url, String title) {
        Activity activity = host.getActivity();
        Intent intent = new Intent(activity, CustomWebActivity.class);
        intent.putExtra(CustomWebActivity.EXTRA_URL, url);
        intent.putExtra(CustomWebActivity.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }

    public void openCoupons() {
        requestServiceUrl(Urls.COUPON, new UrlCallback() {
            @Override
            public void onUrlReady(String url, String serviceOpenApiUrl) {
                openWebPage(url, ResourceUtil.getString("m4399_ope_index_coupon"));
            }
        });
    }

    /**
     * Starts the game when it is installed, else opens its page in the app market.
     */
    public void openGame(String name, String packageName) {
        Activity activity = host.getActivity();
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            LogUtil.log(name + " not installed");
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        activity.startActivity(launch);
    }

    public void requestServiceUrl(String key, final UrlCallback callback) {
        new HttpRequest(host.getActivity(), Urls.forUser(key), new HttpRequest.Callback() {
            @Override
            public void onResponse(Result result) {
                if (result.getCode() == 0 && result.getData() != null && host.getActivity() != null) {
                    callback.onUrlReady(result.getData().optString("url"), result.getData().optString("service_open_api_url"));
                } else {
                    LogUtil.log("service url not had: " + result.getMessage());
                }
            }
        }).prepare().send();
    }

    public void openMessageCenter(String url) {
        openWebPage(url, ResourceUtil.getString("m4399_ope_index_message"));
    }

    public void openFeedback(String url, String title) {
        openWebPage(url, title);
    }

    public void openProblems(String url, String title) {
        openWebPage(url, title);
    }

    /**
     * type 1: no network; type 2: the server refused.
     */
    public void showErrorPage(Fragment fragment, int type) {
        ErrorPage page = new ErrorPage();
        Bundle args = new Bundle();
        args.putInt("type", type);
        page.setArguments(args);
        fragment.getFragmentManager().beginTransaction().replace(fragment.getId(), page).commit();
    }

    public static class ErrorPage extends Fragment {

        public int getType() {
            return getArguments().getInt("type");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(getActivity());
            text.setText(ResourceUtil.getString(getType() == 1 ? "m4399_ope_error_network" : "m4399_ope_error_server"));
            return text;
        }
    }
}
