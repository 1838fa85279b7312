/*
 * Plays a subject's course videos in an embedded player, with a tab row and pager below it.
 * onCreate reads the subject id, builds the views and the player, and then chains three requests.
 * The account request, once answered, starts the catalog request for the user's stage and subject.
 * The first catalog entry's ids then drive the sub-list request, whose items fill the introduction
 * fragment. When a video's address arrives through onVideoUrlLoaded, the preview image is hidden,
 * the stream is played and a viewing record is posted. The player's size and the window's
 * fullscreen flags follow the orientation on resume, focus change and configuration change.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.BehaviorObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlObj;
import com.zendenor.leyixue.support.api.models.bean.SpecialMuluObj;
import com.zendenor.leyixue.support.api.models.bean.SpecialSonObj;
import com.zendenor.leyixue.support.api.models.response.K12AccountResponse;
import com.zendenor.leyixue.support.api.models.response.SpecialMuluResponse;
import com.zendenor.leyixue.support.api.models.response.SpecialSonResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;
import adapter.TabFragmentAdapter;
import app.ui.fragment.IntroductionFragment;
import app.util.Prefs;
import app.util.ScreenUtils;

public class K12VideoPlayerActivity4 extends BaseActivity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback {
    public TextView tvOne, tvTwo, tvThree;
    public ArrayList<Fragment> fragments;
    public ViewPager viewPager;
    public ImageView cursorView;
    public TextView[] tabs;
    public int[] tabWidths;
    /**
     * Cumulative x position of the cursor; moveCursorTo resets it to zero and rebuilds it on every
     * call.
     */
    public float cursorOffset = 0;
    /**
     * Set to false after the first window-focus gain, so the width capture and initial page
     * selection happen only once.
     */
    public boolean firstLayout = true;
    public String vipCode;
    public String xuekeId;

    public IntroductionFragment fragment;
    public SuperPlayerView playerView = null;
    public TextView buyVipView;
    public ImageView previewView;

    /**
     * Puts only the subject id in the intent, so an activity started here reads null for vipCode
     * and passes null to the fragment.
     */
    public static void start(Context context,  String xuekeId) {
        Intent intent = new Intent(context, K12VideoPlayerActivity4.class);
        intent.putExtra("xuekeid", xuekeId);
        context.startActivity(intent);
    }

    /**
     * Always plays the "chaoqing" URL of the video object, with a fixed quality label, replacing
     * whatever the player held before.
     */
    public final void playVideo(K12VideoUrlObj video){
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = video.getName();
        model.url = video.getChaoqing();
        model.qualityName = "超清";
        playerView.playWithModel(model);
    }

    public void onVideoUrlLoaded(K12VideoUrlObj video, int id, String name){
        // A null result leaves the preview image showing and posts no viewing record.
        if(video==null) return;
        previewView.setVisibility(View.GONE);
        playVideo(video);
        // The record is posted after playback is requested, whether or not playback later
        // succeeds.
        reportBehavior(id, name);
    }

    public void moveCursorTo(int index) {
        cursorOffset = 0;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cursorView.getLayoutParams();
        // The cursor spans the tab's text area, assuming equal left and right padding. For
        // example, a 120-wide tab with padding 20 gives a cursor width of 80.
        layoutParams.width = tabWidths[index] - tabs[index].getPaddingLeft() * 2;
        cursorView.setLayoutParams(layoutParams);
        // Sums the widths of all tabs before this one. For example, with tabs 120 and 100 wide and
        // index 2, the offset is 220, and with padding 20 the cursor x becomes 240.
        for (int i = 0; i < index; i++) {
            cursorOffset += tabs[i].getWidth();
        }
        cursorView.setX(cursorOffset + tabs[index].getPaddingLeft());
    }

    /**
     * The account response is not inspected; any successful reply just moves on to the catalog
     * load.
     */
    private void onAccountResponse(K12AccountResponse resp) {
        loadSpecialMulu();
    }
    public static void onAccountError(Throwable e) {
        e.printStackTrace();
    }
    public final void loadVipInfo() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("type", 3);
        apiService.getK12Account(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> onAccountResponse(resp), err -> onAccountError(err));
    }

    private void onSpecialMuluResponse(SpecialMuluResponse resp) {
        if(resp.success()){
            // Only the first catalog entry is used; its type and id select the sub-list that is
            // loaded next.
            SpecialMuluObj mulu = resp.getData().get(0);
            loadSpecialSon(mulu.getZxtype(), mulu.getId());
        }
    }
    public static void onSpecialMuluError(Throwable e) {
        e.printStackTrace();
    }

    public final void loadSpecialMulu() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("xueduan", Prefs.getPharseId());
        param.addProperty("xueke", xuekeId);
        apiService.getSpecialCatalog(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> onSpecialMuluResponse(resp), err -> onSpecialMuluError(err));
    }

    /**
     * The type and id are captured by the request's lambda and handed back here, so the fragment
     * learns which catalog entry its list belongs to.
     */
    private void onSpecialSonResponse(int zxId, int mid, SpecialSonResponse resp) {
        if(resp.success()){
            List<SpecialSonObj> specials = resp.getData();
            // The fragment is created in initViews before any request starts, so this check only
            // matters if that order changes.
            if(fragment!=null){
                fragment.setSpecials(specials);
                fragment.setZxId(zxId);
                fragment.setMid(mid);
            }
        }
    }
    public static void onSpecialSonError(Throwable e) {
        e.printStackTrace();
    }
    /**
     * The type is not sent to the server; only the id is, and the type just travels through to the
     * fragment.
     */
    public final void loadSpecialSon(int zxId, int mid) {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("mid", mid);
        apiService.getSpecialSonList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> onSpecialSonResponse(zxId, mid, resp), err -> onSpecialSonError(err));
    }

    public final void initPlayer(){
        playerView = findViewById(R.id.video_view);
        // The activity receives fullscreen, return-button and float-window events from the player
        // through the callback methods below.
        playerView.setPlayerViewCallback(this);
        // Keeps the display awake for as long as the player view is attached.
        playerView.setKeepScreenOn(true);
    }

    public final void initViews() {
        previewView = findViewById(R.id.iv_preview);
        viewPager = findViewById(R.id.viewpager);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);
        // Array order defines tab index, and it must match the page index used by
        // moveCursorTo(position) and onClick.
        tabs = new TextView[]{tvOne, tvTwo, tvThree};
        cursorView = findViewById(R.id.cursor);
        buyVipView = findViewById(R.id.tv_buy_vip);
        // Shows one word of the label in red through HTML markup.
        buyVipView.setText(Html.fromHtml("点我<font color='#FF0000'>购买</font>，观看完整课程"));
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvThree.setOnClickListener(this);
        buyVipView.setOnClickListener(this);

        // The pager holds a single fragment, which is kept in a field so the sub-list response can
        // fill it later.
        fragments = new ArrayList<>();
        fragment = new IntroductionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("vipCode", vipCode);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab widths are zero before layout, so they are read lazily on first use unless
                // onWindowFocusChanged already captured them.
                if (null == tabWidths) {
                    tabWidths = new int[]{tvOne.getWidth(), tvTwo.getWidth(), tvThree.getWidth()};
                }
                // Clears every tab's color first, so exactly one tab ends up highlighted.
                resetTabColors();
                tabs[position].setTextColor(getResources().getColor(R.color.color_blue));
                moveCursorTo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // ------------------start override base method------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player_tencent);
        Intent intent = getIntent();
        // Read before initViews, because initViews puts this value into the fragment's arguments.
        vipCode = intent.getStringExtra("vipCode");
        intent.getIntExtra("bookK12Id", 0);
        intent.getIntExtra("type", 0);
        xuekeId = intent.getStringExtra("xuekeid");
        initViews();
        initPlayer();
        loadVipInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateOrientationLayout();
        // Play mode 3 is exempt from pausing in onPause and from resetPlayer in onDestroy; on
        // resume it is switched back to mode 1.
        if (playerView.getPlayState() == 1) {
            playerView.onResume();
            if (playerView.getPlayMode() == 3){
                playerView.requestPlayMode(1);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerView.getPlayMode() != 3) {
            playerView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (null != playerView) {
            // Release runs first, and the reset is skipped when the player is in mode 3.
            playerView.release();
            if (playerView.getPlayMode() != 3) {
                playerView.resetPlayer();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // By the first focus gain the tabs have been laid out, so their widths are real and the
        // cursor can be placed by selecting a page.
        if (firstLayout) {
            if (null == tabWidths) {
                tabWidths = new int[]{tvOne.getWidth(), tvTwo.getWidth(), tvThree.getWidth()};
            }
            firstLayout = false;
            viewPager.setCurrentItem(1);
        }
        // Runs on every focus change, so fullscreen flags that were cleared are applied again.
        updateOrientationLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientationLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null != playerView) {
            // When the player returns false, the event is reported as unhandled and the base class
            // never sees it.
            if (!playerView.onKeyDown(keyCode, event)) return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    // ------------------end override base method------------------------------------

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_two:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_three:
                viewPager.setCurrentItem(2);
                break;

            default:
                break;
        }
    }

    public void resetTabColors() {
        tvOne.setTextColor(getResources().getColor(R.color.color_text1));
        tvTwo.setTextColor(getResources().getColor(R.color.color_text1));
        tvThree.setTextColor(getResources().getColor(R.color.color_text1));
    }

    // ---------------start implemente interface SuperPlayerView.OnSuperPlayerViewCallback-------------
    @Override
    public void onStartFullScreenPlay() {
        // The fullscreen mask is sized from the screen dimensions stored in Prefs, not measured
        // from the view.
        playerView.initLargeMusk(Prefs.getScreenWidth(), Prefs.getScreenHeight());
    }

    @Override
    public void onStopFullScreenPlay() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onStartFloatWindowPlay() {

    }
    // ---------------end implemente interface SuperPlayerView.OnSuperPlayerViewCallback-------------

    public final void updateOrientationLayout() {
        if (null == playerView) {
            return;
        }
        int orientation = getResources().getConfiguration().orientation;
        RelativeLayout.LayoutParams params;
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // The window flags and immersive UI flags are applied only when the activity is
                // not already fullscreen; the player is sized to fill its parent either way.
                if(!isFullScreen()){
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
                params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                break;
            case Configuration.ORIENTATION_PORTRAIT:

                // Portrait mode undoes the landscape flags so the status bar and navigation bar
                // come back.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;

                // 16:9 player height from the screen width
                float screenWidth = ScreenUtils.getScreenWidth(this);
                // For example, a screen width of 1080 gives 9 × 1080 / 16 = 607.5, which is
                // truncated to a height of 607.
                params.height = (int) (9 * screenWidth * 1.0f / 16);
                break;
            default:
                break;
        }
    }
    /**
     * Successful replies to the viewing record are ignored; only failures are logged.
     */
    public static void onBehaviorResponse(BaseResponse resp) {

    }
    public static void onBehaviorError(Throwable e) {
        e.printStackTrace();
    }
    /**
     * Receives the video's id and name from onVideoUrlLoaded. The behaviour object is
     * serialized to a JSON string and sent as a string property, not as a nested object.
     */
    public final void reportBehavior(int videoId, String videoName) {
        String behavior = new Gson().toJson(new BehaviorObj(videoId, videoName));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", Prefs.getUserToken());
        jsonObject.addProperty("behavior", behavior);

        apiService.postBehavior(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> onBehaviorResponse(resp), err -> onBehaviorError(err));
    }
}
