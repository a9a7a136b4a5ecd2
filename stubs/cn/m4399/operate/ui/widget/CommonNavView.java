package cn.m4399.operate.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.recharge.utils.common.ResourceUtil;

/**
 * Stand-in for the vendor SDK's navigation bar: a back text on the left and a settings text on
 * the right, each handed to the listener when clicked.
 */
public class CommonNavView extends LinearLayout {
    private final TextView left;
    private final TextView right;

    public interface INavListener {
        void onLeftClick();

        void onRightClick();
    }

    public CommonNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new TextView(context);
        right = new TextView(context);
        right.setText(ResourceUtil.getString("m4399_ope_setting_title"));
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(right);
    }

    public void setLeftText(String text) {
        left.setText("< " + text);
    }

    public void setINavListener(final INavListener listener) {
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
            }
        });
    }
}
