/*
 * Plays lesson videos in a SuperPlayerView above a tabbed ViewPager, and builds its lesson list
 * from either a catalog request or a video-list request, chosen by the launch type. The launch
 * extras are read once in onCreate and kept in fields, so the tab fragment and both requests see
 * the same book, subject and VIP code. Tab widths are captured once, after layout, and the cursor
 * is placed from them. When a video is picked, playAndReport hides the preview image, plays the
 * URL and posts a behavior record; failures from every request are only printed.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.zendenor.leyixue.support.api.models.bean.K12CatelogObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlObj;
import com.zendenor.leyixue.support.api.models.response.K12CatalogResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.K12IntroductionFragment;
import app.util.Prefs;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.rx.RxSchedulers;
import adapter.TabFragmentAdapter;

/**
 * Takes player callbacks so the small return button closes the screen and full-screen start sizes
 * the player's overlay; the other three callbacks do nothing.
 */
public class K12VideoPlayerActivity extends BaseActivity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback {

  public ViewPager viewPager;
  public TextView tvOne;
  public TextView tvTwo;
  public TextView tvThree;
  public ImageView cursor;
  public ArrayList<Fragment> fragments;
  public K12IntroductionFragment videoListFragment;
  public ImageView previewImage;
  /**
   * Indexed by page position, so tab i pairs with page i in onPageSelected and moveCursorTo.
   */
  public TextView[] tabViews;
  /**
   * Stays null until the first window focus or the first page selection, because views report zero
   * width before layout.
   */
  public int[] tabWidths;

  /**
   * True until the first window focus, so the initial width capture and page selection run only
   * once.
   */
  public boolean firstLayout = true;
  /**
   * Rebuilt from zero on each moveCursorTo call; it holds the summed widths of the tabs left of
   * the selected one.
   */
  public float cursorOffset = 0.0f;
  public SuperPlayerView playerView = null;
  public TextView buyVipText;

  public String vipCode;
  public int bookId;
  public int type;
  public int xuekeId;
  public List<K12CatelogObj> catalogs;

  /**
   * Sends no "xuekeid" extra, so onCreate falls back to a subject id of 0.
   */
  public static void launch(Context context, int id, int type, String vipCode) {
    Intent intent = new Intent(context, K12VideoPlayerActivity.class);
    intent.putExtra("bookK12Id", id);
    intent.putExtra("type", type);
    intent.putExtra("vipCode", vipCode);
    context.startActivity(intent);
  }

  public static void launchWithXueke(Context context, int id, int type, String vipCode, int xuekeid) {
    Intent intent = new Intent(context, K12VideoPlayerActivity.class);
    intent.putExtra("bookK12Id", id);
    intent.putExtra("type", type);
    intent.putExtra("vipCode", vipCode);
    intent.putExtra("xuekeid", xuekeid);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_player_tencent);

    Intent intent = getIntent();
    // getStringExtra gives null when the extra is missing, and that null is passed on to the
    // fragment's arguments; the int extras fall back to 0.
    vipCode = intent.getStringExtra("vipCode");
    bookId = intent.getIntExtra("bookK12Id", 0);
    type = intent.getIntExtra("type", 0);
    xuekeId = intent.getIntExtra("xuekeid", 0);

    // Runs after the extras are read because initViews puts vipCode into the fragment's arguments.
    initViews();
    initPlayerView();

    // A type of 0, which is also the default when the extra is absent, loads the catalog. Any
    // other value loads the video list. Both answers go to the fragment's list, which the pager
    // makes on its first layout, so the requests wait for that.
    viewPager.post(() -> {
      if (type == 0) {
        requestCatalog();
      } else {
        requestVideoList();
      }
    });
  }

  public final void initViews() {
    previewImage = findViewById(R.id.iv_preview);
    viewPager = findViewById(R.id.viewpager);
    tvOne = findViewById(R.id.tv_one);
    tvTwo = findViewById(R.id.tv_two);
    tvThree = findViewById(R.id.tv_three);
    // Array order fixes which page each tab stands for.
    tabViews = new TextView[]{tvOne, tvTwo, tvThree};
    cursor = findViewById(R.id.cursor);

    // 会员提示
    buyVipText = findViewById(R.id.tv_buy_vip);
    buyVipText.setText(Html.fromHtml("点我<font color='#FF0000'>购买</font>，观看完整课程"));

    tvOne.setOnClickListener(this);
    tvTwo.setOnClickListener(this);
    tvThree.setOnClickListener(this);
    buyVipText.setOnClickListener(this);

    fragments = new ArrayList<>();
    videoListFragment = new K12IntroductionFragment();
    Bundle bundle = new Bundle();
    bundle.putString("vipCode", vipCode);
    videoListFragment.setArguments(bundle);

    fragments.add(videoListFragment);

    // The adapter is backed by the single-fragment list built just above.
    viewPager.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), fragments));

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Captures the widths lazily in case a page is selected before the first window focus.
        if (tabWidths == null) {
          tabWidths = new int[]{tvOne.getWidth(), tvTwo.getWidth(), tvThree.getWidth()};
        }
        resetTabColors();
        // Resets all three tabs first, then colors only the selected tab blue.
        tabViews[position].setTextColor(getResources().getColor(R.color.color_blue));
        moveCursorTo(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public final void initPlayerView() {
    playerView = findViewById(R.id.video_view);
    playerView.setPlayerViewCallback(this);
    playerView.setKeepScreenOn(true);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    // Releases the player first, then resets it unless it is in play mode 3.
    if (playerView != null) {
      playerView.release();
      if (playerView.getPlayMode() != 3) {
        playerView.resetPlayer();
      }
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // No null check is needed because initPlayerView assigns playerView in onCreate before any
    // pause. Mode 3 keeps playing through the pause.
    if (playerView.getPlayMode() != 3) {
      playerView.onPause();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    updateLayoutForOrientation();
    // Resumes only when the play state is 1, and moves a player in mode 3 back to mode 1.
    if (playerView.getPlayState() == 1) {
      playerView.onResume();
      if (playerView.getPlayMode() == 3) {
        playerView.requestPlayMode(1);
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);
    updateLayoutForOrientation();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // When the player reports the key unhandled, the activity also returns false and skips the
    // default handling in super.
    if (null != playerView && !playerView.onKeyDown(keyCode, event)) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // By the first focus, layout has run, so the captured widths are real.
    if (firstLayout) {
      if (tabWidths == null) {
        tabWidths = new int[]{tvOne.getWidth(), tvTwo.getWidth(), tvThree.getWidth()};
      }
      firstLayout = false;
      viewPager.setCurrentItem(1);
    }
    // Reapplied on every focus change, because regaining focus can leave the window flags out of
    // step with the current orientation.
    updateLayoutForOrientation();
  }

  public void resetTabColors() {
    tvOne.setTextColor(getResources().getColor(R.color.color_text1));
    tvTwo.setTextColor(getResources().getColor(R.color.color_text1));
    tvThree.setTextColor(getResources().getColor(R.color.color_text1));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_one:
        viewPager.setCurrentItem(0);
        break;
      case R.id.tv_two:
        viewPager.setCurrentItem(1);
        break;
      case R.id.tv_three:
        viewPager.setCurrentItem(2);
        break;
    }
  }

  /**
   * Sizes the cursor to the tab's width minus padding on both sides and places it after the
   * preceding tabs. Example: widths 120, 100, 140 with 10px padding, index 2: width 140-20=120,
   * offset 120+100=220, x 220+10=230.
   */
  public void moveCursorTo(int index) {
    cursorOffset = 0.0f;
    LinearLayout.LayoutParams cursorParams = (LinearLayout.LayoutParams) cursor.getLayoutParams();
    // Width comes from the captured tabWidths, while the offset below reads live widths.
    cursorParams.width = tabWidths[index] - tabViews[index].getPaddingLeft() * 2;
    cursor.setLayoutParams(cursorParams);
    for (int i = 0; i < index; i++) {
      cursorOffset += tabViews[i].getWidth();
    }
    cursor.setX(cursorOffset + tabViews[index].getPaddingLeft());
  }

  public final void updateLayoutForOrientation() {
    if (playerView != null) {
      int orientation = getResources().getConfiguration().orientation;
      switch (orientation) {
        case Configuration.ORIENTATION_LANDSCAPE:
          // Window flags and immersive system UI are set only when the window is not already full
          // screen.
          if (!isFullScreen()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
            playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
          }
          // Landscape fills the parent whether or not the window is already full screen. Only the
          // window flags and system UI depend on that check. The cast requires a RelativeLayout parent.
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
          break;
        case Configuration.ORIENTATION_PORTRAIT:
          getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
          playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
          layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          // Keeps a 16:9 box from the screen width. With a width of 1080, 1080*9/16=607.5, which
          // the int cast cuts to 607.
          layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 9f / 16f);
          break;
      }
    }
  }


  @Override
  public void onClickSmallReturnBtn() {
    finish();
  }

  @Override
  public void onStartFullScreenPlay() {
    // Passes the screen size stored in Prefs rather than the view's size.
    playerView.initLargeMusk(Prefs.getScreenWidth(), Prefs.getScreenHeight());
  }

  @Override
  public void onStopFullScreenPlay() {

  }

  @Override
  public void onClickFloatCloseBtn() {

  }

  @Override
  public void onStartFloatWindowPlay() {

  }


  /**
   * Posts the user token and book id. On success the catalog and ids go to the fragment, and
   * errors are only printed.
   */
  public final void requestCatalog() {
    JsonObject object = new JsonObject();
    object.addProperty("token", Prefs.getUserToken());
    object.addProperty("bookId", bookId);
    BaseActivity.apiService.getK12Catalog(object)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(this::handleCatalogResponse, K12VideoPlayerActivity::logCatalogError);
  }

  private void handleCatalogResponse(K12CatalogResponse response) {
    // Only the token-lost case reacts to failure: it shows a toast, opens login and closes this
    // screen. Any other failure is dropped.
    if (response.success()) {
      catalogs = response.getData();
      if (videoListFragment != null) {
        // Subject id comes from the "xuekeid" extra, so it is 0 when launched through launch().
        videoListFragment.setCatalogs(catalogs);
        videoListFragment.setBookId(bookId);
        videoListFragment.setSubjectId(xuekeId);
      }
    } else if (response.tokenLost()) {
      ToastUtils.show("登录过期，请重新登录");
      LoginActivity.start(this);
      finish();
    }
  }

  public static void logCatalogError(Throwable throwable) {
    throwable.printStackTrace();
  }

  public final void requestVideoList() {
    JsonObject object = new JsonObject();
    object.addProperty("token", Prefs.getUserToken());
    object.addProperty("bookId", bookId);
    BaseActivity.apiService.getK12KnowledgeVideoList(object)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(this::handleVideoResponse, K12VideoPlayerActivity::logVideoError);
  }

  private void handleVideoResponse(K12VideoResponse response) {
    if (response.success()) {
      List<K12VideoObj> data = response.getData();
      // An empty list leaves the fragment untouched. The launch type goes with the videos as the
      // fragment's mode.
      if (data.size() > 0 && videoListFragment != null) {
        videoListFragment.setMode(type);
        videoListFragment.showVideos(data);
      }
    } else if (response.tokenLost()) {
      ToastUtils.show("登录过期，请重新登录");
      LoginActivity.start(this);
      finish();
    }
  }

  public static void logVideoError(Throwable throwable) {
    throwable.printStackTrace();
  }

  /**
   * A null result returns before anything happens, so nothing plays and no behavior is reported.
   */
  public void playAndReport(K12VideoUrlObj videoResult, int type, String id) {
    if (videoResult == null) {
      return;
    }
    // Hides the preview image so the player underneath is visible.
    previewImage.setVisibility(View.GONE);
    playVideo(videoResult);

    // 上报行为
    reportBehavior(type, id);
  }

  public final void playVideo(K12VideoUrlObj videoResult) {
    SuperPlayerModel model = new SuperPlayerModel();
    model.title = videoResult.getName();
    // Uses only the getChaoqing URL, with a fixed quality label to match.
    model.url = videoResult.getChaoqing();
    model.qualityName = "超清";
    playerView.playWithModel(model);
  }

  public final void reportBehavior(int type, String id) {
    BehaviorObj behaviorObj = new BehaviorObj(type, id);

    // The behavior object is serialized to a JSON string and sent as a string property inside the
    // request object, not as a nested object.
    String behavior = new Gson().toJson(behaviorObj);
    JsonObject params = new JsonObject();
    params.addProperty("token", Prefs.getUserToken());
    params.addProperty("behavior", behavior);
    BaseActivity.apiService.postBehavior(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(K12VideoPlayerActivity::onBehaviorReported, K12VideoPlayerActivity::logBehaviorError);
  }

  /**
   * The server's answer is ignored; only errors are printed.
   */
  public static void onBehaviorReported(BaseResponse response) {
  }

  public static void logBehaviorError(Throwable throwable) {
    throwable.printStackTrace();
  }
}
