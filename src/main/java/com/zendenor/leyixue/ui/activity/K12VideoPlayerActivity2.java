/*
 * Plays course videos fetched from the server for either a chapter or a knowledge point, with the
 * player on top and two lists below it. onCreate reads the launch extras into fields and builds
 * the views, then loadVideos posts a request; onVideosLoaded picks one video to play, puts it
 * alone in currentVideos for the title list, and puts the whole response into allVideos for the
 * sidebar. Every play goes through showVideo, which hands three quality URLs to the player and
 * posts a viewing behavior to the server. The lifecycle and orientation callbacks keep the
 * player's screen flags, size and pause or resume state in step with the activity.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.BehaviorObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlObj;
import com.zendenor.leyixue.support.api.models.response.K12VideoUrlListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.Prefs;
import app.util.ScreenUtils;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;
import app.rx.RxSchedulers;

/**
 * K12 视频播放页：按章节或知识点加载视频并播放，下方展示视频列表。
 */
public class K12VideoPlayerActivity2 extends BaseActivity  implements SuperPlayerView.OnSuperPlayerViewCallback, View.OnClickListener {
    /**
     * Created in initViews. onDestroy, onKeyDown and adjustLayoutForOrientation check it for null,
     * while onPause, onResume and onStartFullScreenPlay call it directly and so rely on initViews
     * having run in onCreate.
     */
    public SuperPlayerView playerView = null;

    public ImageView previewImage;
    public TextView testButton;
    public TextView titleView;
    public RecyclerView titleRecycler;
    public RecyclerView sidebarRecycler;
    public NestedScrollView scrollView;
    public TextView emptyView;
    public SidebarAdapter sidebarAdapter;
    public TitleAdapter titleAdapter;

    public String chapterId;
    /**
     * 0 selects chapter loading and 1 selects knowledge-point loading. Any other value leaves
     * interfaceType at 0 in loadVideos, which then sends the chapterIds key.
     */
    public int type;
    public String knowledgeId;
    public String xuekeId;
    /** The vkname of the video tapped on BookDetailActivity, played first; null after launchByKnowledge. */
    public String vkname;

    private List<K12VideoUrlObj> chapters = new ArrayList<>();
    /**
     * Holds at most one entry, the video now playing, and backs the title list. Its objects are
     * shared with allVideos, so a setCurrent call made through one list shows in the other.
     */
    public List<K12VideoUrlObj>  currentVideos = new ArrayList<>();
    public List<K12VideoUrlObj>  allVideos = new ArrayList<>();

    /**
     * The extra keys here must match the ones onCreate reads. knowledgeId is not put, so onCreate
     * reads it as null and the knowledge-point request would carry no id.
     */
    public static void launch(Context context, int id, int type, String vipCode, String xuekeId, String vkname, String anotherVkname, String chapterId) {
        Intent intent = new Intent(context, K12VideoPlayerActivity2.class);
        intent.putExtra("bookK12Id", id);
        intent.putExtra("type", type);
        intent.putExtra("vipCode", vipCode);
        intent.putExtra("xuekeid", xuekeId);
        intent.putExtra("vkname", vkname);
        intent.putExtra("another_vkname", anotherVkname);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * Sets only type, chapterId, knowledgeId and xuekeId. The other extras read in onCreate fall
     * back to null or 0.
     */
    public static void launchByKnowledge(Context context, int type, String chapterId, String knowledgeId, String xuekeId) {
        Intent intent = new Intent(context, K12VideoPlayerActivity2.class);
        intent.putExtra("type", type);
        intent.putExtra("xuekeid", xuekeId);
        intent.putExtra("chapterId", chapterId);
        // Written under the same spelling that onCreate reads back. A different spelling would
        // leave knowledgeId null.
        intent.putExtra("knowledageId", knowledgeId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player2);

        Intent intent = getIntent();
        String vipCode = intent.getStringExtra("vipCode");
        int bookK12Id = intent.getIntExtra("bookK12Id", 0);
        type = intent.getIntExtra("type",0);
        xuekeId = intent.getStringExtra("xuekeid");
        vkname = intent.getStringExtra("vkname");
        String another_vkname = intent.getStringExtra("another_vkname");
        chapterId = intent.getStringExtra("chapterId");
        knowledgeId = intent.getStringExtra("knowledageId");

        // initViews must run before loadVideos, because onVideosLoaded writes into the adapters
        // and views that initViews creates.
        initViews();
        loadVideos();
    }

    public final void initViews() {
        playerView = findViewById(R.id.video_view);
        playerView.setPlayerViewCallback(this);
        playerView.setKeepScreenOn(true);

        scrollView = findViewById(R.id.scroll_view);
        previewImage = findViewById(R.id.iv_preview);
        testButton = findViewById(R.id.tv_test);
        titleView = findViewById(R.id.tv_title1);
        titleRecycler = findViewById(R.id.recyclerview1);
        sidebarRecycler = findViewById(R.id.recyclerview2);
        emptyView = findViewById(R.id.tv_empty);

        titleRecycler.setLayoutManager(new LinearLayoutManager(this));
        titleAdapter = new TitleAdapter();
        titleRecycler.setAdapter(titleAdapter);
        // One decoration instance is added to both lists, so they share the same bottom spacing of
        // 1.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        itemDecoration.setBottom(1);
        titleRecycler.addItemDecoration(itemDecoration);

        sidebarRecycler.setLayoutManager(new LinearLayoutManager(this));
        sidebarAdapter = new SidebarAdapter();
        sidebarRecycler.setAdapter(sidebarAdapter);
        sidebarRecycler.addItemDecoration(itemDecoration);

        // testButton is the only view routed to this activity's onClick.
        testButton.setOnClickListener(this);
    }


    /**
     * 根据屏幕方向配置播放器状态
     * <p>
     * 全屏模式下，将控件设置到合适的位置
     * 非全屏模式下，重置控件到原始位置
     */
    public final void adjustLayoutForOrientation() {
        // Called from onResume, onConfigurationChanged and onWindowFocusChanged, so it can run
        // many times in a row. It only sets window flags and layout params and does not toggle
        // anything, so repeated calls leave the same state.
        if (playerView == null) {
            return;
        }
        Configuration configuration = getResources().getConfiguration();

        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // 非全屏模式下：宽度充满屏幕，高度根据16：9的比例设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                // The cast requires the player's parent to be a RelativeLayout. Any other parent
                // throws ClassCastException here.
                RelativeLayout.LayoutParams portraitParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                portraitParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // For example, a screen width of 1080 gives 9/16 × 1080 = 607.5, which the cast
                // truncates to 607.
                portraitParams.height = (int) ((9.0f / 16) * ScreenUtils.getScreenWidth(this));

                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                //全屏模式下：宽度和高度都充满屏幕
                if (!isFullScreen()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION); // hide navigation bar
                }
                RelativeLayout.LayoutParams landscapeParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                landscapeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                landscapeParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (playerView != null) {
            playerView.release();
            // Play mode 3 is not reset here. This matches onPause, which also skips pausing in
            // that mode.
            if (playerView.getPlayMode() != 3) {
                playerView.resetPlayer();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the player returns false, this method returns false at once without calling super,
        // so the activity's default handling does not run for that key. Only keys the player
        // reports as handled reach super.
        if (playerView != null && !playerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (playerView.getPlayMode() != 3) {
            playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        adjustLayoutForOrientation();

        // Playback resumes only when the play state is 1. In that case play mode 3 is switched
        // back to mode 1 after resuming.
        if (playerView.getPlayState() == 1) {
            playerView.onResume();
            if (playerView.getPlayMode() == 3) {
                playerView.requestPlayMode(1);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        adjustLayoutForOrientation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        adjustLayoutForOrientation();
    }

    @Override
    public void onStartFullScreenPlay() {
        // The mask is sized from the screen width and height stored in Prefs, not from the current
        // view size.
        playerView.initLargeMusk(Prefs.getScreenWidth(),Prefs.getScreenHeight());
    }

    @Override
    public void onStopFullScreenPlay() {

    }

    @Override
    public void onClickFloatCloseBtn() {

    }

    @Override
    public void onClickSmallReturnBtn() {
        // The player's small return button closes the whole activity.
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    /**
     * Shows the rows in currentVideos. The row marked current is drawn in blue and the others in
     * the normal text colour.
     */
    public class TitleAdapter  extends RecyclerView.Adapter{
        public List<K12VideoUrlObj> videos;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video1, parent, false);
            return new TitleViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            K12VideoUrlObj video = videos.get(position);
            titleViewHolder.titleText.setText(video.getName());
            titleViewHolder.titleText.setTextColor(video.isCurrent() ? getResources().getColor(R.color.color_blue) : getResources().getColor(R.color.text));
            titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already playing does nothing, so that video is
                    // neither restarted nor reported again.
                    if (video.isCurrent()) return;
                    playVideo(video);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before setVideos is first called, videos is null and the list shows no rows.
            return videos != null ? videos.size() : 0;
        }

        public void setVideos(List<K12VideoUrlObj> videos) {
            this.videos = videos;
            notifyDataSetChanged();
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder{
            public TextView titleText;

            public TitleViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_title);
            }
        }
    }


    /**
     * Shows every video in allVideos with its cover image. A status icon appears only on the row
     * marked current.
     */
    public class SidebarAdapter  extends RecyclerView.Adapter{
        public List<K12VideoUrlObj> videos;
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the layout_* attributes on the item layout's
            // root are not applied.
            View itemView = View.inflate(K12VideoPlayerActivity2.this, R.layout.item_video2, null);
            return new SidebarViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SidebarViewHolder sidebarViewHolder = (SidebarViewHolder) holder;
            K12VideoUrlObj obj = videos.get(position);
            sidebarViewHolder.titleText.setText(obj.getName());
            sidebarViewHolder.timeText.setVisibility(View.GONE);
            sidebarViewHolder.durationText.setVisibility(View.GONE);
            ImageLoader.loadImageWithDefault(obj.getImg(), sidebarViewHolder.coverImage);
            sidebarViewHolder.statusImage.setVisibility(obj.isCurrent() ? View.VISIBLE : View.GONE);
            sidebarViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same guard as in the title list: tapping the playing entry has no effect.
                    if (obj.isCurrent()) return;

                    playVideo(obj);
                    // 只把与所选视频同名的条目标记为正在播放
                    for (K12VideoUrlObj video : allVideos) {
                        // For example, with entries named A, B, A, tapping B marks only the second
                        // entry as current. Tapping either A entry marks the first and third.
                        video.setCurrent(TextUtils.equals(video.getVkname(), obj.getVkname()));
                    }
                    // allVideos is the same list object the adapter already holds. The call is
                    // made for its notifyDataSetChanged, which redraws the status icons.
                    setVideos(allVideos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return videos != null ? videos.size() : 0;
        }

        public void setVideos(List<K12VideoUrlObj> videos) {
            this.videos = videos;
            notifyDataSetChanged();
        }

        public class SidebarViewHolder extends RecyclerView.ViewHolder{
            public ImageView coverImage;
            public TextView titleText;
            public TextView timeText;
            public TextView durationText;
            public ImageView statusImage;

            public SidebarViewHolder(@NonNull View itemView) {
                super(itemView);
                coverImage = itemView.findViewById(R.id.img);
                titleText = itemView.findViewById(R.id.tv_title);
                timeText = itemView.findViewById(R.id.tv_time);
                durationText = itemView.findViewById(R.id.tv_long);
                statusImage = itemView.findViewById(R.id.iv_status);
            }
        }
    }

    /**
     * The three URLs are added in the order super-clear, high and standard. playDefaultIndex 1
     * therefore starts playback on the high-definition URL.
     */
    public final void playModel(K12VideoUrlObj video) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = video.getName();
        model.multiURLs = new ArrayList<>();
        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(video.getChaoqing(), "超清"));
        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(video.getGaoqing(), "高清"));
        model.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(video.getBiaozhun(), "标清"));
        model.playDefaultIndex = 1;
        playerView.playWithModel(model);
    }

    public void showVideo(K12VideoUrlObj video) {
        // A null video is ignored without touching the views.
        if (video == null) return;

        previewImage.setVisibility(View.GONE);
        titleView.setText(video.getName());
        playModel(video);
        // The report is sent only after playback has started. A failed report is handled
        // asynchronously by onBehaviorError and does not affect playback.
        reportBehavior(Integer.valueOf(video.getDataId()), video.getName());
    }

    public final void reportBehavior(int videoId, String videoName) {
        // The behavior is sent as a JSON string inside the "behavior" property, not as a nested
        // JSON object.
        String videoJson = new Gson().toJson(new BehaviorObj(videoId, videoName));
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());
        object.addProperty("behavior", videoJson);
        // Nothing is done with the response. Errors are only printed.
        BaseActivity.apiService.postBehavior(object)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        K12VideoPlayerActivity2::onBehaviorReported,
                        K12VideoPlayerActivity2::onBehaviorError);
    }

    public static void onBehaviorReported(BaseResponse response) {

    }

    public static void onBehaviorError(Throwable e){
        e.printStackTrace();
    }

    /**
     * Only obj's current flag is set here. The sidebar click clears the flags on the other entries
     * itself, after this call returns.
     */
    public final void playVideo(K12VideoUrlObj obj) {
        obj.setCurrent(true);
        showVideo(obj);
        // The list is replaced, not appended to, so the title list always shows exactly one row:
        // the video just chosen.
        currentVideos.clear();
        currentVideos.add(obj);
        titleAdapter.setVideos(currentVideos);
    }

    public void loadVideos() {
        int interfaceType = 0;
        currentVideos.clear();
        allVideos.clear();
        // For example, type 1 maps to interfaceType 2, which sends knowledgeId under
        // "knowledageIds". Type 0 maps to interfaceType 1, which sends chapterId under
        // "chapterIds".
        switch (type) {
            case 0:
                interfaceType = 1;
                break;
            case 1:
                interfaceType = 2;
                break;
        }

        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());
        object.addProperty("type", interfaceType);
        object.addProperty(interfaceType == 2 ? "knowledageIds" : "chapterIds",
                interfaceType == 2 ? knowledgeId :  chapterId);

        // Both callbacks call hideLoading, so the indicator is cleared whether the request
        // succeeds or fails.
        showLoading(getString(R.string.load_tips));
        BaseActivity.apiService.getVideoUrlList(object)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        K12VideoPlayerActivity2.this::onVideosLoaded,
                        K12VideoPlayerActivity2.this::onVideoError);
    }

    private void onVideosLoaded(K12VideoUrlListResponse response) {
        hideLoading();
        if (response.success()) {
            // Only the video with the vkname extra (else the first) is played, and the full
            // list is appended to allVideos. loadVideos empties both lists before the request, so
            // repeated loads don't stack.
            List<K12VideoUrlObj> videos = response.getData().getVideos();
            if (videos.size() > 0) {
                K12VideoUrlObj first = videos.get(0);
                for (K12VideoUrlObj video : videos) {
                    // The loop has no break, so the last matching entry wins. After
                    // launchByKnowledge, vkname is null, and TextUtils.equals treats two nulls as
                    // equal, so the last video with a null vkname is chosen.
                    if (TextUtils.equals(video.getVkname(), vkname)) first = video;
                }
                showVideo(first);
                // The flag is set before titleAdapter binds, so the played row is drawn in the
                // highlight colour.
                first.setCurrent(true);
                this.currentVideos.add(first);
                titleAdapter.setVideos(this.currentVideos);

                this.allVideos.addAll(videos);
                sidebarAdapter.setVideos(this.allVideos);
            }
            else{
                ToastUtils.show("暂无资源");
            }
            // currentVideos gains an entry whenever the response has any videos, so the empty view
            // appears only for an empty response.
            if (this.currentVideos.size() == 0 && this.allVideos.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
            else{
                emptyView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        }
        else{
            // When the request does not succeed, the lists and view visibility are left as they
            // were, and only the server message is shown.
            ToastUtils.show(response.getResultMessage());
        }
    }

    /**
     * On a network error, only the loading indicator is hidden; the empty view is not shown.
     */
    public void onVideoError(Throwable e) {
        hideLoading();
        e.printStackTrace();
    }

    @Override
    public void onClick(View v) {
        // The practice URL joins the tiku token, chapterId, grade, phase, xuekeId and edition,
        // then a fixed final segment of 1. A null id becomes the text "null" in the path. The
        // detail page is opened with an empty title.
        if (v.getId() == R.id.tv_test) {
            // Built from Prefs values plus chapterId and xuekeId.
            String url = "https://h5.example/h5/chapterpractice/#/site_practice/" + Prefs.getTikuToken() + "/" + chapterId + "/"
                    + Prefs.getGradeId() + "/" + Prefs.getPharseId() + "/" + xuekeId + "/" + Prefs.getEditionId() + "/1";
            YuntiDetailActivity.launch(this, url, "");
        }
    }
}
