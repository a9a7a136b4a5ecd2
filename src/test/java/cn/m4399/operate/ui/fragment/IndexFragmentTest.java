/*
 * Robolectric tests for the user centre's home page, IndexFragment, shown in UserCenterExample,
 * whose static answer map (ANSWERS, keyed by Urls), user and orientation a test changes before
 * opening the activity, after UserCenterExample.reset() has run. A test opens the host, treats the
 * progress bar turning GONE as the end of loading, then checks views found by resource name, the
 * intents that taps start and the fragment shown after navigation.
 */
package cn.m4399.operate.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.m4399.operate.control.accountcenter.AccountCenterNavigator;
import cn.m4399.operate.core.Urls;
import cn.m4399.operate.example.UserCenterExample;
import cn.m4399.operate.model.UserModel;
import cn.m4399.operate.ui.activity.CustomWebActivity;
import cn.m4399.recharge.utils.common.LogUtil;
import cn.m4399.recharge.utils.common.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.example.wx.TestSupport.await;
import static com.example.wx.TestSupport.idle;
import static com.example.wx.TestSupport.logged;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {
    /**
     * The link rows that the failed-answer test expects hidden both before the index answer
     * arrives and after it fails.
     */
    private static final String[] LINK_ROWS = {"index_gift", "index_site", "index_game_circle_pa", "index_strategy_pa"};
    private UserCenterExample host;
    private IndexFragment page;

    @Before
    public void exampleAnswers() {
        UserCenterExample.reset();
    }

    /**
     * setup() runs create, start and resume, after which the fragment at CONTAINER_ID is cast to
     * IndexFragment, so a different page there fails the cast.
     */
    private void open() throws Exception {
        host = Robolectric.buildActivity(UserCenterExample.class).setup().get();
        page = (IndexFragment) host.getSupportFragmentManager().findFragmentById(UserCenterExample.CONTAINER_ID);
    }

    private void openAndLoad() throws Exception {
        open();
        await(() -> view("smooth_progressbar").getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(String id) {
        // Ids are looked up by name through ResourceUtil; the cast is unchecked, so a wrong type
        // surfaces as ClassCastException where the caller uses the result.
        return (T) host.findViewById(ResourceUtil.getViewId(id));
    }

    private String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** A tap after the fast-click window. */
    private void tap(String id) {
        // Without this advance, the next of several taps in a row would land within the window of
        // the one before and start nothing, as the coupon double click below shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view(id).performClick();
    }

    private Intent next() throws Exception {
        final Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; getNextStartedActivity
        // removes what it returns, so each call consumes one started activity.
        await(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        return started[0];
    }

    private void assertWebPage(String url, String title) throws Exception {
        Intent web = next();
        assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(url, web.getStringExtra("custom.web.url"));
        assertEquals(title, web.getStringExtra("custom.web.title"));
    }

    private Fragment shown() {
        return host.getSupportFragmentManager().findFragmentById(UserCenterExample.CONTAINER_ID);
    }

    @Test
    public void pageShowsUserBalanceUnreadDotGridsAndLinks() throws Exception {
        openAndLoad();
        assertEquals("小侠", text("index_user_name"));
        assertNotNull(((ImageView) view("index_user_avater")).getDrawable());
        assertEquals(View.VISIBLE, view("index_client_qq").getVisibility());
        assertEquals(View.VISIBLE, view("index_vip_arrow").getVisibility());
        assertEquals("优币余额：120优币", text("inquiry_bar"));
        assertEquals(View.VISIBLE, view("index_msg_dot").getVisibility());
        // Portrait shows 2 video and 4 game items; the landscape test expects 3 and 5.
        assertEquals(2, ((GridView) view("index_vedio_gv")).getAdapter().getCount());
        assertEquals(4, ((GridView) view("index_game_gv")).getAdapter().getCount());
        assertEquals("for you", text("index_recommend_reason_tv"));
        for (String shown : new String[] {"index_gift", "index_site", "index_items", "index_items2", "index_game_circle_pa"}) {
            assertEquals(shown, View.VISIBLE, view(shown).getVisibility());
        }
        assertEquals(View.GONE, view("index_strategy_pa").getVisibility());
        assertEquals(100, page.getProgress());
    }

    @Test
    public void backFromAPushedPageShowsTheHomePageAgain() throws Exception {
        openAndLoad();
        // Both the avatar header and the second child of index_nav push PersonalSettingFragment;
        // after back the very same IndexFragment must show again with its name, video grid and
        // balance still filled.
        for (View opener : new View[] {view("index_head_avater_view"), ((ViewGroup) view("index_nav")).getChildAt(1)}) {
            // A second passes first so the second round's click isn't dropped as a fast repeat.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            opener.performClick();
            idle();
            assertTrue(shown() instanceof PersonalSettingFragment);
            host.onBackPressed();
            idle();
            assertSame(page, shown());
            assertEquals("小侠", text("index_user_name"));
            assertEquals(2, ((GridView) view("index_vedio_gv")).getAdapter().getCount());
            assertEquals("优币余额：120优币", text("inquiry_bar"));
        }
    }

    @Test
    public void landscapeShowsAllEntriesNameWithoutNickAndNoQqRowWithoutVip() throws Exception {
        UserCenterExample.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        UserCenterExample.user = new UserModel("2", "t", "", "plain", "", 0);
        // Taking the site URL out of the index answer hides the site row while the gift row stays.
        UserCenterExample.ANSWERS.put(Urls.USER_INDEX, UserCenterExample.ANSWERS.get(Urls.USER_INDEX).replace("https://example.com/site", ""));
        openAndLoad();
        assertEquals(View.VISIBLE, view("index_gift").getVisibility());
        assertEquals(View.GONE, view("index_site").getVisibility());
        assertEquals(3, ((GridView) view("index_vedio_gv")).getAdapter().getCount());
        assertEquals(5, ((GridView) view("index_game_gv")).getAdapter().getCount());
        assertEquals("plain", text("index_user_name"));
        assertEquals(View.GONE, view("index_client_qq").getVisibility());
    }

    @Test
    public void failedBalanceOffersRefreshThatAsksAgain() throws Exception {
        // A non-zero balance code puts the refresh text in the bar instead of an amount.
        UserCenterExample.ANSWERS.put(Urls.BALANCE, "{'code': 1, 'message': 'busy'}");
        openAndLoad();
        assertEquals(ResourceUtil.getString("m4399_ope_inquiry_refresh"), text("inquiry_bar"));
        UserCenterExample.ANSWERS.put(Urls.BALANCE, "{'code': 0, 'result': {'balance': '8.50'}}");
        // Clicking the bar asks for the balance again with the new answer, and 8.50 is shown as
        // given, in the same label as 120.
        view("inquiry_bar").performClick();
        await(() -> text("inquiry_bar").contains("8.50"));
        assertEquals("优币余额：8.50优币", text("inquiry_bar"));
    }

    /**
     * Builds a fresh host and waits for AccountCenterNavigator to put in its ErrorPage, whose type
     * it returns.
     */
    private int errorPage() throws Exception {
        host = Robolectric.buildActivity(UserCenterExample.class).setup().get();
        await(() -> shown() instanceof AccountCenterNavigator.ErrorPage);
        return ((AccountCenterNavigator.ErrorPage) shown()).getType();
    }

    @Test
    public void noNetworkAndRefusedAnswersShowTheirErrorPagesOtherCodesNoLinkRows() throws Exception {
        // Code 1 keeps the home page but leaves every link row hidden; codes 5 and 2 below instead
        // bring error pages of type 2 and 1.
        UserCenterExample.ANSWERS.put(Urls.USER_INDEX, "{'code': 1}");
        open();
        for (String row : LINK_ROWS) {
            assertEquals("before the answer: " + row, View.GONE, view(row).getVisibility());
        }
        await(() -> view("smooth_progressbar").getVisibility() == View.GONE);
        for (String row : LINK_ROWS) {
            assertEquals(row, View.GONE, view(row).getVisibility());
        }
        UserCenterExample.ANSWERS.put(Urls.USER_INDEX, "{'code': 5}");
        assertEquals(2, errorPage());
        UserCenterExample.ANSWERS.put(Urls.USER_INDEX, "{'code': 2}");
        assertEquals(1, errorPage());
        ConnectivityManager network = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the error page has type 1, as for code 2.
        shadowOf(network).setActiveNetworkInfo(null);
        assertEquals(1, errorPage());
    }

    @Test
    public void everyControlOpensItsPage() throws Exception {
        openAndLoad();
        tap("index_msg_view");
        // Opening the messages page also clears the unread dot.
        assertEquals(View.GONE, view("index_msg_dot").getVisibility());
        assertWebPage("https://example.com/messages", "消息");
        tap("index_gift");
        assertWebPage("https://example.com/gift", "礼包");
        tap("index_site");
        assertWebPage("https://example.com/site", "官网");
        tap("index_more_vedio");
        assertWebPage("https://example.com/videos", "更多视频");
        tap("index_more_game");
        assertWebPage("https://example.com/games", "更多游戏");
        tap("index_game_circle");
        assertWebPage("https://example.com/circle", "游戏圈");
        tap("index_strategy");
        assertWebPage("", "攻略");
        tap("index_problems");
        assertWebPage("https://example.com/help", "常见问题");
        tap("index_feedback");
        // Problems and feedback open the same help URL, told apart only by title.
        assertWebPage("https://example.com/help", "意见反馈");
        tap("index_coupon");
        assertWebPage("https://example.com/coupons", "优惠券");
        // A second coupon click without the one-second advance, 300 ms later, falls within the
        // fast-click window, so no activity is started.
        view("index_coupon").performClick();
        Thread.sleep(300);
        idle();
        assertNull("a second tap within the window", shadowOf(host).getNextStartedActivity());

        ((GridView) view("index_vedio_gv")).performItemClick(null, 1, 1);
        assertWebPage("https://example.com/v2", "v2");
        ((GridView) view("index_game_gv")).performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.g2", next().getDataString());

        tap("index_client_qq");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", next().getDataString());
        // After this refresh the test expects the VIP arrow, visible on first load, to be hidden.
        page.refreshUserInfo();
        assertEquals(View.GONE, view("index_vip_arrow").getVisibility());

        // The back control is taken before PersonalSettingFragment is pushed; clicked while that
        // page shows, it finishes the whole host rather than popping back, and logs the close.
        View back = ((ViewGroup) view("index_nav")).getChildAt(0);
        tap("index_head_avater_view");
        idle();
        assertTrue(shown() instanceof PersonalSettingFragment);
        back.performClick();
        assertTrue(host.isFinishing());
        assertTrue(logged(LogUtil.TAG, "user center closed"));
    }

    @Test
    public void progressAndBalanceSetters() throws Exception {
        assertEquals(0, new IndexFragment().getProgress());
        openAndLoad();
        page.setProgress(30);
        assertEquals(30, page.getProgress());
        // Below 100 the bar shows; at 100 it hides, which is what openAndLoad waits for.
        assertEquals(View.VISIBLE, view("smooth_progressbar").getVisibility());
        page.setProgress(100);
        assertEquals(View.GONE, view("smooth_progressbar").getVisibility());
        page.setYoubiBalance("5");
        assertEquals("优币余额：5优币", text("inquiry_bar"));
    }
}
