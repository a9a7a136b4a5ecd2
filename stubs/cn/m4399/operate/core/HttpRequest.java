package cn.m4399.operate.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.m4399.common.Result;

/**
 * Stand-in for the vendor SDK's server request. It GETs the service address (a setting:
 * setServiceUrl) followed by url, on a thread of its own, and hands the answer, JSON of the form
 * {"code": 0, "message": "...", "result": {...}}, to the callback on the main thread. A request
 * that gets no such answer comes back with code -1.
 */
public class HttpRequest {
    private static String serviceUrl;

    private final String url;
    private final Callback callback;
    private String target;

    public interface Callback {
        void onResponse(Result result);
    }

    public static void setServiceUrl(String url) {
        serviceUrl = url;
    }

    public HttpRequest(Context context, String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    public HttpRequest prepare() {
        target = serviceUrl == null ? null : serviceUrl + url;
        return this;
    }

    public void send() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = fetch();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(result);
                    }
                });
            }
        }).start();
    }

    private Result fetch() {
        if (target == null) {
            return new Result(-1, "no service address set", null);
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            return new Result(answer.optInt("code", -1), answer.optString("message"), answer.optJSONObject("result"));
        } catch (Exception e) {
            return new Result(-1, e.toString(), null);
        }
    }
}
