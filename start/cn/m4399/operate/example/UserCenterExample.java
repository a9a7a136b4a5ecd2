/*
 * Standalone host that runs the user center's home page against canned answers. onCreate first
 * hands SdkManager the static user and app key and sets the orientation, then points HttpRequest
 * at a local HTTP server and only then adds IndexFragment, so the page's requests go to that
 * server. The server is created on first use and kept for the process; each request's path, less
 * its leading slash, picks its body from ANSWERS. Tests or callers change ANSWERS, user or
 * orientation before the activity starts, and reset restores the defaults.
 */
package cn.m4399.operate.example;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.core.HttpRequest;
import cn.m4399.operate.core.SdkManager;
import cn.m4399.operate.core.Urls;
import cn.m4399.operate.model.UserModel;
import cn.m4399.operate.ui.fragment.IndexFragment;

/**
 * Example host of the user center's home page, doing the host's part and no more: it gives
 * SdkManager a signed-in user and an app key, sets the orientation, points the service setting at
 * the answers that it serves itself on this machine's loopback address, and adds IndexFragment.
 */
public class UserCenterExample extends FragmentActivity {
    /**
     * The container is built in code with no layout file, so it gets this id by hand, and the
     * fragment transaction finds it by the same id.
     */
    public static final int CONTAINER_ID = 0x7f0c0001;
    /** The answer for each request path; change one before the activity starts to see another. */
    public static final Map<String, String> ANSWERS = new HashMap<String, String>();
    /**
     * Static, and read only in onCreate, so a change takes effect for the next activity created.
     */
    public static UserModel user;
    public static int orientation;
    /**
     * One server for the whole process, created on the first onCreate and reused after that.
     */
    private static HttpServer server;

    static {
        // Fills ANSWERS and the other defaults when the class loads, so a first activity works
        // without calling reset.
        reset();
    }

    public static void reset() {
        user = new UserModel("10001", "example-token", "小侠", "xiaoxia", "", 1);
        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Cleared first, so answers added by an earlier run that are not among the defaults are
        // dropped.
        ANSWERS.clear();
        ANSWERS.put(Urls.USER_INDEX, ok("{'vedio_list': [{'name': 'v1', 'url': 'https://example.com/v1'},"
                + " {'name': 'v2', 'url': 'https://example.com/v2'}, {'name': 'v3', 'url': 'https://example.com/v3'}],"
                + " 'recommend_list': [{'name': 'g1', 'package_name': 'com.example.g1'}, {'name': 'g2', 'package_name': 'com.example.g2'},"
                + " {'name': 'g3', 'package_name': 'com.example.g3'}, {'name': 'g4', 'package_name': 'com.example.g4'},"
                + " {'name': 'g5', 'package_name': 'com.example.g5'}], 'recommend_reason': 'for you',"
                + " 'gift_url': 'https://example.com/gift', 'website_url': 'https://example.com/site',"
                + " 'more_videos_url': 'https://example.com/videos', 'more_games_url': 'https://example.com/games',"
                + " 'game_circle_url': 'https://example.com/circle', 'strategy_url': ''}"));
        ANSWERS.put(Urls.VALIDATE, ok("{}"));
        ANSWERS.put(Urls.UNREAD, ok("{'unread': 2, 'id': 'm1', 'title': 'hello'}"));
        ANSWERS.put(Urls.BALANCE, ok("{'balance': '120.00'}"));
        ANSWERS.put(Urls.MESSAGE, ok("{'url': 'https://example.com/messages', 'service_open_api_url': ''}"));
        ANSWERS.put(Urls.HELP, ok("{'url': 'https://example.com/help', 'service_open_api_url': ''}"));
        ANSWERS.put(Urls.COUPON, ok("{'url': 'https://example.com/coupons', 'service_open_api_url': ''}"));
        ANSWERS.put(Urls.VIP_QQ, ok("{'url': 'mqqwpa://im/chat?chat_type=wpa&uin=10001'}"));
    }

    /**
     * Wraps a result in the success envelope; ok("{}") gives "{'code': 0, 'message': 'ok',
     * 'result': {}}".
     */
    private static String ok(String result) {
        return "{'code': 0, 'message': 'ok', 'result': " + result + "}";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.getInstance().init(this, "example-app-key", user);
        OperateCenter.getInstance().getConfig().setOrientation(orientation);
        // The service URL is set before the fragment transaction, so the page is pointed at the
        // local server by the time it is added.
        HttpRequest.setServiceUrl(serve());
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        // When the activity is recreated, the FragmentManager restores the fragment itself; adding
        // another would stack a second page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(CONTAINER_ID, new IndexFragment()).commit();
        }
    }

    /**
     * Serves ANSWERS on the loopback address and returns the service address.
     */
    private static synchronized String serve() {
        // Synchronized with this null check, concurrent first calls still create only one server.
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, so the address differs between runs; a
                // backlog of 0 means the system default.
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                // onCreate cannot throw a checked exception, so a failed bind becomes an unchecked
                // one.
                throw new IllegalStateException(e);
            }
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    // The leading "/" is cut off before the lookup: a request for /a/b looks up
                    // the key a/b.
                    String answer = ANSWERS.get(exchange.getRequestURI().getPath().substring(1));
                    // A path with no answer still gets HTTP 200, with an error code inside the
                    // envelope instead. The length is taken from the UTF-8 bytes, not the
                    // characters, so any non-ASCII text still gets a correct length.
                    byte[] body = (answer == null ? "{'code': 404, 'message': 'no answer'}" : answer).getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    // Closing the response body ends the exchange; try-with-resources does it even
                    // if write throws.
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            });
            // No executor is set, so requests are handled on the thread that start creates, not on
            // the main looper.
            server.start();
        }
        // Trailing slash included, so the service address ends at the root that the handler
        // strips.
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }
}
