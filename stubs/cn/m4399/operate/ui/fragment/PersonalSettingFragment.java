package cn.m4399.operate.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.m4399.operate.core.SdkManager;
import cn.m4399.recharge.utils.common.ResourceUtil;

/**
 * Stand-in for the vendor SDK's settings page: its title and the signed-in user's name.
 */
public class PersonalSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = new TextView(getActivity());
        page.setText(ResourceUtil.getString("m4399_ope_setting_title") + "\n" + SdkManager.getInstance().getCurrentUser().getName());
        return page;
    }
}
