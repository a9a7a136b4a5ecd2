/*
 * Builds the account-center home screen for the signed-in user and shows a progress bar while
 * three async calls run: a home-data request, a coin-balance inquiry through the InquiryBar, and a
 * user revalidation through AccountValidator. onCreateView inflates a portrait or landscape layout
 * and binds the views. It then starts refreshUserInfo, loadHomeData and revalidateUser, and wires
 * the click handlers last. Each callback first checks isActivityFinished, sets its done flag and
 * calls updateProgress, which hides the bar only when all three flags are true. Home data fills
 * the shared video and game lists and an IndexInfo, whose URLs decide which entry rows are shown
 * and which pages the handlers open through AccountCenterNavigator.
 */
package cn.m4399.operate.ui.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.m4399.common.Result;
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.User;
import cn.m4399.operate.control.accountcenter.AccountCenterNavigator;
import cn.m4399.operate.control.accountcenter.AccountValidator;
import cn.m4399.operate.control.accountcenter.VipQqHelper;
import cn.m4399.operate.core.HttpRequest;
import cn.m4399.operate.core.MessageChecker;
import cn.m4399.operate.core.SdkManager;
import cn.m4399.operate.core.Statistics;
import cn.m4399.operate.core.Urls;
import cn.m4399.operate.model.GameItem;
import cn.m4399.operate.model.IndexInfo;
import cn.m4399.operate.model.MessageInfo;
import cn.m4399.operate.model.UserModel;
import cn.m4399.operate.model.VideoItem;
import cn.m4399.operate.ui.activity.CustomWebActivity;
import cn.m4399.operate.ui.widget.CommonNavView;
import cn.m4399.operate.ui.widget.GameGridAdapter;
import cn.m4399.operate.ui.widget.GridView4ScrollView;
import cn.m4399.operate.ui.widget.VideoGridAdapter;
import cn.m4399.operate.util.ClickUtil;
import cn.m4399.recharge.thirdparty.smoothprogressbar.SmoothProgressBar;
import cn.m4399.recharge.thirdparty.universalimageloader.core.DisplayImageOptions;
import cn.m4399.recharge.thirdparty.universalimageloader.core.ImageLoader;
import cn.m4399.recharge.thirdparty.universalimageloader.core.display.RoundedBitmapDisplayer;
import cn.m4399.recharge.ui.widget.InquiryBar;
import cn.m4399.recharge.utils.common.LogUtil;
import cn.m4399.recharge.utils.common.NetworkUtil;
import cn.m4399.recharge.utils.common.ResourceUtil;
import cn.m4399.recharge.utils.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户主页
 */

public class IndexFragment extends Fragment {
    /**
     * Inflated root, reused by a later onCreateView call only once hasRemoteData is true;
     * otherwise a new layout is inflated and every view, listener and request is set up again.
     */
    private View rootView;
    // 网络请求获取信息成功并且数据不为空
    private boolean hasRemoteData;
    // 我的首页数据接口返回状态
    private boolean requestDone;
    private boolean userRevalidated; // 用户信息校验完成
    // 优币余额接口返回状态
    private boolean inquiryDone;

    /**
     * Random start value from 0 to 49, fixed once in the constructor and applied to the bar at the
     * end of each refreshUserInfo call.
     */
    private int initialProgress;

    private CommonNavView navView;
    private SmoothProgressBar progressBar;

    private ImageView vipArrow;
    private AnimationDrawable vipAnimation;

    private RelativeLayout headAvatarLayout;
    private ImageView avatarImage;
    private ImageView msgDot;
    private TextView userNameText;
    private ImageView settingImage;

    private LinearLayout clientQqLayout;
    /**
     * Shows the coin balance; requestInquiry and setYoubiBalance do nothing while it is null,
     * which holds until onCreateView binds it.
     */
    private InquiryBar inquiryBar = null;

    private LinearLayout moreVideoLayout;
    private LinearLayout moreGameLayout;
    private RelativeLayout videoContainer;
    private RelativeLayout gameContainer;

    private GridView4ScrollView videoGrid;
    private VideoGridAdapter videoAdapter;

    private GridView4ScrollView gameGrid;
    private GameGridAdapter gameAdapter;
    private TextView recommendReasonText;

    private LinearLayout msgLayout;
    private LinearLayout giftLayout;
    private TextView siteText;
    private LinearLayout itemsLayout;
    private LinearLayout itemsLayout2;
    private LinearLayout couponLayout;
    private LinearLayout gameCircleLayout;
    private LinearLayout strategyLayout;
    private LinearLayout problemsLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout couponPaLayout;
    private LinearLayout gameCirclePaLayout;
    private LinearLayout strategyPaLayout;
    private LinearLayout problemsPaLayout;
    private LinearLayout feedbackPaLayout;

    private View lineOne;
    private View lineTwo;

    private AccountCenterNavigator navigator;
    private MessageChecker messageChecker;

    private UserModel accountUser;
    private IndexInfo indexInfo;
    /**
     * The same list objects are handed to the grid adapters in loadHomeData and indexed by
     * position in the item click handlers, so their order must match what the grids show.
     */
    private List<VideoItem> videoList = new ArrayList<VideoItem>();
    private List<GameItem> gameList = new ArrayList<GameItem>();
    /**
     * Last balance text after trimming, written only when an inquiry succeeds.
     */
    private String youbiBalance = "-1";

    private String recommendReason = "";

    public IndexFragment() {
        initialProgress = (int) (Math.random() * 50);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Short-circuits on a null root first; a root from a failed or unfinished load is
        // discarded and rebuilt, so all requests are sent again on the next view creation.
        if (rootView == null || hasRemoteData == false) {
            // 根据横竖屏加载不同的布局
            if (isPortraitOrientation()) {
                rootView = inflater.inflate(ResourceUtil.getLayoutId("m4399_ope_fragment_personal_index"), container, false);
            } else {
                rootView = inflater.inflate(ResourceUtil.getLayoutId("m4399_ope_fragment_personal_index_land"), container, false);
            }
            vipArrow = (ImageView) rootView.findViewById(ResourceUtil.getViewId("index_vip_arrow"));
            videoGrid = (GridView4ScrollView) rootView.findViewById(ResourceUtil.getViewId("index_vedio_gv"));
            gameGrid = (GridView4ScrollView) rootView.findViewById(ResourceUtil.getViewId("index_game_gv"));
            userNameText = (TextView) rootView.findViewById(ResourceUtil.getViewId("index_user_name"));
            recommendReasonText = (TextView) rootView.findViewById(ResourceUtil.getViewId("index_recommend_reason_tv"));
            avatarImage = (ImageView) rootView.findViewById(ResourceUtil.getViewId("index_user_avater"));
            settingImage = (ImageView) rootView.findViewById(ResourceUtil.getViewId("index_user_setting"));
            moreVideoLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_more_vedio"));
            moreGameLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_more_game"));
            videoContainer = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("index_vedio_re"));
            gameContainer = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("index_game_re"));

            couponLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_coupon"));
            gameCircleLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_game_circle"));
            strategyLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_strategy"));
            problemsLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_problems"));
            feedbackLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_feedback"));
            couponPaLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_coupon_pa"));
            gameCirclePaLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_game_circle_pa"));
            strategyPaLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_strategy_pa"));
            problemsPaLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_problems_pa"));
            feedbackPaLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_feedback_pa"));

            msgLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_msg_view"));
            giftLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_gift"));
            clientQqLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_client_qq"));
            itemsLayout = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_items"));
            itemsLayout2 = (LinearLayout) rootView.findViewById(ResourceUtil.getViewId("index_items2"));
            siteText = (TextView) rootView.findViewById(ResourceUtil.getViewId("index_site"));
            headAvatarLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId("index_head_avater_view"));
            msgDot = (ImageView) rootView.findViewById(ResourceUtil.getViewId("index_msg_dot"));
            lineOne = rootView.findViewById(ResourceUtil.getViewId("index_line_one"));
            lineTwo = rootView.findViewById(ResourceUtil.getViewId("index_line_two"));
            // Starts the arrow animation on each pre-draw pass, once the drawable is attached; the
            // cast needs the arrow's drawable to be an AnimationDrawable, and returning true lets
            // the draw proceed.
            vipArrow.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    vipAnimation = (AnimationDrawable) vipArrow.getDrawable();
                    vipAnimation.start();
                    return true;
                }
            });

            // The navigator and message checker must exist before refreshUserInfo and the click
            // listeners run below, since both use them.
            navigator = new AccountCenterNavigator(this);
            messageChecker = new MessageChecker();
            inquiryBar = (InquiryBar) rootView.findViewById(ResourceUtil.getViewId("inquiry_bar"));
            inquiryBar.setTextSize(12);
            progressBar = (SmoothProgressBar) rootView.findViewById(ResourceUtil.getViewId("smooth_progressbar"));
            // With no flag set yet, this puts the bar at a random value from 0 to 49 and makes it
            // visible.
            updateProgress();
            navView = (CommonNavView) rootView.findViewById(ResourceUtil.getViewId("index_nav"));
            navView.setLeftText(ResourceUtil.getString("m4399_ope_index_title"));
            navView.setINavListener(new CommonNavView.INavListener() {
                @Override
                public void onLeftClick() {
                    // Closes the hosting activity when one is attached, then reports the user
                    // center as closed in either case.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    SdkManager.getInstance().getUserCenterManager().onUserCenterClosed();
                }

                @Override
                public void onRightClick() {
                    Statistics.onEvent(7);
                    // A click that ClickUtil.isFastClick flags is still counted by the statistics
                    // event above but is not acted on.
                    if (ClickUtil.isFastClick(getActivity())) {
                        return;
                    }
                    navigator.handleNavRight();
                }
            });
            // refreshUserInfo needs messageChecker and the bound views, and loadHomeData needs the
            // grids and navigator, so these calls must stay after the bindings above; click
            // handlers are attached last.
            refreshUserInfo();
            loadHomeData();
            revalidateUser();
            bindClickListeners();
        }
        return rootView;
    }

    /**
     * 校验用户
     */
    private void revalidateUser() {
        // The failure callback does nothing, so userRevalidated stays false and updateProgress
        // never takes the bar to 100 in that case.
        new AccountValidator().validate(getActivity(), true,
                new AccountValidator.ValidateListener() {
                    @Override
                    public void onSuccess(User user) {
                        // The callback can arrive after the activity has gone; returning here
                        // keeps views from being touched and leaves the flag unset.
                        if (isActivityFinished()) {
                            LogUtil.log("IndexFragment is finished!");
                            return;
                        }
                        userRevalidated = true;
                        updateProgress();
                        LogUtil.log("reValidateUser finished");
                    }

                    @Override
                    public void onFailure(int resultCode, String status, String msg) {
                    }
                }
        );
    }

    /**
     * 根据三个请求的完成情况更新进度条，全部完成后隐藏进度条
     */
    private void updateProgress() {
        // Once the bar reads 100, every later call is a no-op, so the bar stays hidden.
        if (progressBar.getProgress() != 100) {
            progressBar.setVisibility(View.VISIBLE);
            // Nothing done yet gives a random value from 0 to 49; all three done sets 100 and
            // hides the bar.
            if (!requestDone && !inquiryDone && !userRevalidated) {
                progressBar.setProgress((int) (Math.random() * 50));
            } else if (requestDone && inquiryDone && userRevalidated) {
                progressBar.setProgress(100);
                progressBar.setVisibility(View.GONE);
            } else {
                // Partial completion moves the bar forward by a random share of the remaining gap;
                // at 30 it becomes 30 plus 0 to 69, so 30 to 99, never 100 until all three flags
                // are set.
                progressBar.setProgress(progressBar.getProgress() + (int) (Math.random() * (100 - progressBar.getProgress())));
            }
            LogUtil.log("mSmoothPgb.getProgress()=" + progressBar.getProgress());
        }
    }

    /**
     * 手动设置进度条进度
     */
    public void setProgress(int percent) {
        // Needs an attached activity and a bound bar; 100 hides the bar and any other value shows
        // it. After 100, updateProgress makes no further changes.
        if (getActivity() != null && progressBar != null) {
            progressBar.setProgress(percent);
            if (percent == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Returns 0 when the bar is not bound yet.
     */
    public int getProgress() {
        int progress = 0;

        if (progressBar != null) {
            progress = progressBar.getProgress();
        } else {
            LogUtil.log("mSmoothPgb is null");
        }

        return progress;
    }

    private void bindClickListeners() {

        // Opens the QQ service, hides the arrow and stores the clicked flag on the current user,
        // so later refreshUserInfo calls keep the arrow hidden.
        clientQqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(8);
                new VipQqHelper().openQqService(getActivity());
                vipArrow.setVisibility(View.GONE);
                SdkManager.getInstance().getCurrentUser().setVipQqClicked(true);
            }
        });

        // Pushes PersonalSettingFragment through the navigator; clicks flagged by isFastClick are
        // dropped.
        headAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(6);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                navigator.pushFragment(new PersonalSettingFragment());
            }
        });

        // The unread dot is hidden as soon as the message area is tapped, before the message
        // service URL is requested.
        msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(9);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                msgDot.setVisibility(View.GONE);
                openMessageCenter();
            }
        });

        // Opens a URL from indexInfo, which is assigned only in applyIndexData after a response
        // with code 0 and data.
        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(10);
                navigator.openWebPage(indexInfo.getGiftUrl(), ResourceUtil.getString("m4399_ope_index_gift"));
            }
        });

        siteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(11);
                navigator.openWebPage(indexInfo.getWebsiteUrl(), ResourceUtil.getString("m4399_ope_index_website"));
            }
        });

        // The more-video and more-game links, coupons, problems and feedback drop clicks flagged
        // by isFastClick; the gift, site, game circle and strategy entries have no such check.
        moreVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(18);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                navigator.openWebPage(indexInfo.getMoreVideosUrl(), ResourceUtil.getString("m4399_ope_index_more_vedios"));
            }
        });

        moreGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(21);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                navigator.openWebPage(indexInfo.getMoreGamesUrl(), ResourceUtil.getString("m4399_ope_index_more_games"));
            }
        });

        // Coupons open through the navigator without reading indexInfo.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(12);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                navigator.openCoupons();
            }
        });

        gameCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(13);
                navigator.openWebPage(indexInfo.getGameCircleUrl(), ResourceUtil.getString("m4399_ope_index_game_circle"));
            }
        });

        strategyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(14);
                navigator.openWebPage(indexInfo.getStrategyUrl(), ResourceUtil.getString("m4399_ope_index_strategy"));
            }
        });

        problemsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(15);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                openHelp(false);
            }
        });

        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Statistics.onEvent(16);
                if (ClickUtil.isFastClick(getActivity())) {
                    return;
                }
                openHelp(true);
            }
        });

        // Reads URL and name from videoList at the tapped position and passes them to
        // CustomWebActivity under the custom.web.url and custom.web.title extra keys.
        videoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Statistics.onEvent(17);
                String link = videoList.get(position).getUrl();
                String title = videoList.get(position).getName();
                Intent detailIntent = new Intent(getActivity(), CustomWebActivity.class);
                detailIntent.putExtra("custom.web.url", link);
                detailIntent.putExtra("custom.web.title", title);
                startActivity(detailIntent);
            }
        });
        // Opens the game through the navigator with the name and package name at the tapped
        // position of gameList.
        gameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Statistics.onEvent(19);
                String packageName = gameList.get(position).getPackageName();
                String gameName = gameList.get(position).getName();
                navigator.openGame(gameName, packageName);
            }
        });
    }

    /**
     * The page opens asynchronously once the navigator hands back the message service URL; the
     * second URL argument is not used.
     */
    private void openMessageCenter() {
        navigator.requestServiceUrl(Urls.MESSAGE, new AccountCenterNavigator.UrlCallback() {
            @Override
            public void onUrlReady(String url, String serviceOpenApiUrl) {
                navigator.openMessageCenter(url);
            }
        });
    }

    /**
     * Problems and feedback share the help service URL; the flag only picks which navigator method
     * opens it and which title is shown.
     */
    private void openHelp(final boolean feedback) {
        navigator.requestServiceUrl(Urls.HELP, new AccountCenterNavigator.UrlCallback() {
            @Override
            public void onUrlReady(String url, String serviceOpenApiUrl) {
                if (feedback) {
                    navigator.openFeedback(url, ResourceUtil.getString("m4399_ope_feedback"));
                } else {
                    navigator.openProblems(url, ResourceUtil.getString("m4399_ope_common_problems"));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True when detached from an activity or when that activity is finishing; each async callback
     * checks this before touching views.
     */
    private boolean isActivityFinished() {
        return getActivity() == null || getActivity().isFinishing();
    }

    /**
     * Public so the user block can be refreshed again, but it relies on onCreateView having bound
     * the views and created messageChecker. It reads the current user, starts the balance inquiry
     * and unread check, then updates the name, avatar and QQ entry.
     */
    public void refreshUserInfo() {
        accountUser = SdkManager.getInstance().getCurrentUser();

        loadYoubiBalance();
        // Shows the dot when unread messages exist and makes it INVISIBLE otherwise, so its space
        // in the layout is kept.
        messageChecker.checkUnread(new MessageChecker.UnreadCallback() {
            @Override
            public void onResult(final boolean hasUnRead, final MessageInfo message) {
                if (isActivityFinished()) {
                    LogUtil.log("IndexFragment is finished!");
                    return;
                }
                if (hasUnRead) {
                    msgDot.setVisibility(View.VISIBLE);
                } else {
                    msgDot.setVisibility(View.INVISIBLE);
                }
            }
        });

        settingImage.setImageResource(ResourceUtil.getDrawableId("m4399_ope_index_setting_bright"));

        // When both nick and name are empty, the text view keeps whatever it already showed.
        String nick = accountUser.getNick();
        String name = accountUser.getName();
        // 优先显示昵称，其次显示用户名，两者均为空时不设置
        if (!StringUtil.isEmpty(nick)) {
            userNameText.setText(nick);
        } else if (!StringUtil.isEmpty(name)) {
            userNameText.setText(name);
        }
        // The avatar is drawn rounded, falls back to the default avatar on an empty URI or a
        // failed load, and is cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .displayer(new RoundedBitmapDisplayer(360)) // 设置成圆角图片
                .showImageForEmptyUri(ResourceUtil.getDrawableId("m4399_ope_avatar_default"))
                .showImageOnFail(ResourceUtil.getDrawableId("m4399_ope_avatar_default"))
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(accountUser.getAvatarUrl(), avatarImage, options);

        // A VIP state of 0 hides the QQ entry; any other value shows it, with the arrow visible
        // until the clicked flag has been stored on the current user.
        if (accountUser.getVipState() == 0) {
            clientQqLayout.setVisibility(View.GONE);
        } else {
            clientQqLayout.setVisibility(View.VISIBLE);
            if (SdkManager.getInstance().getCurrentUser().isVipQqClicked()) {
                vipArrow.setVisibility(View.GONE);
            } else {
                vipArrow.setVisibility(View.VISIBLE);
            }
        }
        // On first creation this runs after updateProgress has already set a value, so it replaces
        // that value with initialProgress.
        progressBar.setProgress(initialProgress);
    }

    /**
     * Adapters are attached before the network check, so the grids always have an adapter over the
     * shared lists, even when an error page is shown.
     */
    private void loadHomeData() {
        videoAdapter = new VideoGridAdapter(getActivity(), videoList);
        videoGrid.setAdapter(videoAdapter);
        gameAdapter = new GameGridAdapter(getActivity(), gameList);
        gameGrid.setAdapter(gameAdapter);

        // 无网络时显示错误页
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            // Without a network no request is sent, so requestDone stays false and hasRemoteData
            // keeps its value.
            navigator.showErrorPage(this, 1);
            return;
        }

        // Cleared before sending, so a later view creation rebuilds the screen until this response
        // brings data.
        hasRemoteData = false;
        new HttpRequest(getActivity(), Urls.USER_INDEX,
                new HttpRequest.Callback() {
                    @Override
                    public void onResponse(Result result) {
                        if (isActivityFinished()) {
                            LogUtil.log("IndexFragment is finished!");
                            return;
                        }

                        // Marks the request done for any response code, so progress advances even
                        // when the request fails.
                        requestDone = true;
                        updateProgress();

                        // Code 0 with data fills the page; code 5 calls showErrorPage with 2 and
                        // code 2 calls it with 1; any other code leaves the page as it is.
                        if (result.getCode() == 0 && result.getData() != null) {
                            hasRemoteData = true;
                            applyIndexData(result.getData());
                        } else if (result.getCode() == 5) {
                            navigator.showErrorPage(IndexFragment.this, 2);
                        } else if (result.getCode() == 2) {
                            navigator.showErrorPage(IndexFragment.this, 1);
                        }
                    }
                }
        ).prepare().send();
    }

    /**
     * Appends parsed items to the shared lists, keeps the recommendation text and builds IndexInfo
     * from the same JSON, then updates visibility. Missing arrays add nothing, and a missing
     * reason becomes an empty string through optString.
     */
    private void applyIndexData(JSONObject listJson) {
        JSONArray videoArray = listJson.optJSONArray("vedio_list");
        if (videoArray != null) {
            for (int i = 0; i < videoArray.length(); i++) {
                // 竖版只显示前2个
                if (isPortraitOrientation() && i > 1) {
                    break;
                }
                VideoItem videoItem = new VideoItem(videoArray.optJSONObject(i));
                videoList.add(videoItem);
            }
        }

        JSONArray gameArray = listJson.optJSONArray("recommend_list");
        if (gameArray != null) {
            // Portrait keeps indexes 0 to 3, so a six-item array stops at index 4 with four games
            // added; landscape keeps all.
            for (int i = 0; i < gameArray.length(); i++) {
                // 竖版只显示前4个
                if (isPortraitOrientation() && i > 3) {
                    break;
                }
                GameItem gameItem = new GameItem(gameArray.optJSONObject(i));
                gameList.add(gameItem);
            }
        }
        recommendReason = listJson.optString("recommend_reason");
        indexInfo = new IndexInfo(listJson);
        refreshLayoutVisibility();
    }

    /**
     * Both fixed portrait and sensor portrait from the SDK config count as portrait; every other
     * orientation value follows the landscape rules.
     */
    private boolean isPortraitOrientation() {
        return OperateCenter.getInstance().getConfig().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || OperateCenter.getInstance().getConfig().getOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * Must run after indexInfo is set, since every URL check below reads it; an empty video or
     * game list hides its whole section.
     */
    private void refreshLayoutVisibility() {
        videoContainer.setVisibility(videoList.size() == 0 ? View.GONE : View.VISIBLE);
        videoAdapter.setData(videoList);
        gameContainer.setVisibility(gameList.size() == 0 ? View.GONE : View.VISIBLE);
        gameAdapter.setData(gameList);
        recommendReasonText.setText(recommendReason);

        // 竖屏
        if (isPortraitOrientation()) {
            // In portrait, the second item row is hidden when both the game circle and strategy
            // URLs are empty; otherwise each entry follows its own URL.
            if (TextUtils.isEmpty(indexInfo.getGameCircleUrl()) && TextUtils.isEmpty(indexInfo.getStrategyUrl())) {
                itemsLayout2.setVisibility(View.GONE);
            } else {
                itemsLayout2.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(indexInfo.getGameCircleUrl())) {
                    gameCirclePaLayout.setVisibility(View.GONE);
                } else {
                    gameCirclePaLayout.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(indexInfo.getStrategyUrl())) {
                    strategyPaLayout.setVisibility(View.GONE);
                } else {
                    strategyPaLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 横屏
            gameCirclePaLayout.setVisibility(TextUtils.isEmpty(indexInfo.getGameCircleUrl()) ? View.GONE : View.VISIBLE);
            strategyPaLayout.setVisibility(TextUtils.isEmpty(indexInfo.getStrategyUrl()) ? View.GONE : View.VISIBLE);
        }

        // lineOne and the gift and site entries follow the same pattern. lineTwo is hidden only
        // when the site URL is empty while a gift URL exists, and is never made visible here.
        if (TextUtils.isEmpty(indexInfo.getGiftUrl()) && TextUtils.isEmpty(indexInfo.getWebsiteUrl())) {
            lineOne.setVisibility(View.GONE);
        } else {
            lineOne.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(indexInfo.getGiftUrl())) {
                giftLayout.setVisibility(View.GONE);
            } else {
                giftLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(indexInfo.getWebsiteUrl())) {
                siteText.setVisibility(View.GONE);
                lineTwo.setVisibility(View.GONE);
            } else {
                siteText.setVisibility(View.VISIBLE);
            }
        }
        // The first item row is shown at the end, whatever the URLs hold.
        itemsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 发送请求获取并设置优币余额
     */
    private void loadYoubiBalance() {
        // Reset so progress waits for this inquiry again, including retries started from the
        // refresh link.
        inquiryDone = false;

        requestInquiry(accountUser.getUid(), accountUser.getToken(),
                SdkManager.getInstance().getAppInfo().getAppKey(),
                new InquiryBar.InquiryListener() {
                    @Override
                    public void onInquiryResult(boolean success, String msg, String balance) {
                        if (isActivityFinished()) {
                            LogUtil.log("IndexFragment is finished!");
                            return;
                        }

                        inquiryDone = true;
                        updateProgress();

                        if (success) {
                            // Strips ".00", so "120.00" shows as "120", while "120.50" stays as it
                            // is.
                            youbiBalance = balance.replace(".00", "");
                            setYoubiBalance(youbiBalance);
                        } else {
                            // On failure the bar offers a refresh link whose listener calls
                            // loadYoubiBalance again, resetting inquiryDone and sending a new
                            // inquiry.
                            inquiryBar.setRefreshText(new InquiryBar.RefreshListener() {
                                @Override
                                public void onRefresh() {
                                    loadYoubiBalance();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 发送优币询价请求
     */
    public void requestInquiry(String uid, String token, String appKey, InquiryBar.InquiryListener callback) {

        // The prefix and suffix labels are set before each inquiry. With no bar bound, the
        // callback is never handed to InquiryBar, so this call does not set inquiryDone.
        if (inquiryBar != null) {
            inquiryBar.setInquiryPrefix(ResourceUtil.getString("m4399_ope_usercenter_youbi_pre_label"));
            inquiryBar.setInquirySuffix(ResourceUtil.getString("m4399_ope_usercenter_youbi_unit"));
            inquiryBar.inquire(uid, token, appKey, callback);
        }
    }


    /**
     * 设置优币余额显示结果
     *
     * @param balance 优币余额
     */
    public void setYoubiBalance(String balance) {
        // Sets the same labels as requestInquiry, then shows a balance passed in directly without
        // sending any inquiry.
        if (inquiryBar != null) {
            inquiryBar.setInquiryPrefix(ResourceUtil.getString("m4399_ope_usercenter_youbi_pre_label"));
            inquiryBar.setInquirySuffix(ResourceUtil.getString("m4399_ope_usercenter_youbi_unit"));
            inquiryBar.setYoubiBalance(balance);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
