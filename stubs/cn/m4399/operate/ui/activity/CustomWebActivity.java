package cn.m4399.operate.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the vendor SDK's web page: shows the extra "custom.web.url" in a WebView, titled
 * "custom.web.title".
 */
public class CustomWebActivity extends Activity {
    public static final String EXTRA_URL = "custom.web.url";
    public static final String EXTRA_TITLE = "custom.web.title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView web = new WebView(this);
        web.setWebViewClient(new WebViewClient());
        setContentView(web);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
