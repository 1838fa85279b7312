/*
 * Plays course videos found by a keyword, subject and grade, and lists the matching knowledge
 * points and the videos of the selected point in two RecyclerViews. Startup is a chain of
 * requests, each started from the success callback of the one before: account info, then the
 * knowledge list, then the video list of a knowledge point, then the playable URL of its first
 * video. That URL is handed to the SuperPlayerView and reported as a behavior record. The
 * callbacks and both adapters share the videoObjs and knowledgeObjs lists and mark one entry in
 * each as current, and tapping a row restarts the chain from the matching step. Lifecycle and
 * configuration callbacks forward to the player and resize it for portrait or landscape.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.BehaviorObj;
import com.zendenor.leyixue.support.api.models.bean.K12KnowledgeListObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlObj;
import com.zendenor.leyixue.support.api.models.response.K12AccountResponse;
import com.zendenor.leyixue.support.api.models.response.K12KnowledgeListResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoUrlResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;
import app.util.ImageLoader;
import app.util.Prefs;
import app.util.ScreenUtils;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;

/**
 * 使用腾讯云视频播放器
 */

public class K12VideoPlayerActivity3 extends BaseActivity implements View.OnClickListener, SuperPlayerView.OnSuperPlayerViewCallback{

    /**
     * Assigned in initViews; onResume and onPause use it without a null check, so initViews has to
     * run in onCreate before them.
     */
    public SuperPlayerView playerView =null;
    /**
     * Stays visible until showVideo receives a non-null URL object and hides it.
     */
    public ImageView previewImage;
    public TextView testView;

    public TextView titleView;
    public RecyclerView videoList;
    public RecyclerView knowledgeList;
    public VideoAdapter videoAdapter;
    public KnowledgeAdapter knowledgeAdapter;



    /**
     * Videos of the current knowledge point; onBookVideosLoaded replaces it with a one-element
     * view of the response list, and VideoAdapter clicks read it to move the current mark.
     */
    public List<K12VideoObj> videoObjs =new ArrayList<>();
    /**
     * Holds at most two knowledge points as a subList view of the response; covers are written by
     * index 0 or 1.
     */
    public List<K12KnowledgeListObj> knowledgeObjs=new ArrayList<>();


    /**
     * Both lists get a vertical LinearLayoutManager and share one SpacingItemDecoration with
     * bottom spacing 1, so changing that object changes both lists.
     */
    public final void initViews(){
        playerView= findViewById(R.id.video_view);
        playerView.setPlayerViewCallback(this);
        playerView.setKeepScreenOn(true);
        previewImage = findViewById(R.id.iv_preview);
        testView=findViewById(R.id.tv_test);
        testView.setVisibility(View.GONE);
        titleView =findViewById(R.id.tv_title1);
        videoList =findViewById(R.id.recyclerview1);
        knowledgeList =findViewById(R.id.recyclerview2);

        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter=new VideoAdapter();
        videoList.setAdapter(videoAdapter);
        SpacingItemDecoration itemDecoration=new SpacingItemDecoration();
        itemDecoration.setBottom(1);
        videoList.addItemDecoration(itemDecoration);


        knowledgeList.setLayoutManager(new LinearLayoutManager(this));
        knowledgeAdapter=new KnowledgeAdapter();
        knowledgeList.setAdapter(knowledgeAdapter);
        knowledgeList.addItemDecoration(itemDecoration);


        testView.setOnClickListener(this);
    }

    /**
     * Filters taken from the launching Intent: all three go into the knowledge-list request, and
     * subjectId also goes into the URL request.
     */
    public String likeSearch;
    public String subjectId;
    public String gradeId;



    /**
     * The extra keys must match the ones read back in onCreate; an extra that is never put reads
     * back as null there.
     */
    public static void launch(Context context, String likeSearch, String subjectId, String gradeId) {
        Intent intent =new Intent(context,K12VideoPlayerActivity3.class);
        intent.putExtra("likeSearch",likeSearch);
        intent.putExtra("subjectId",subjectId);
        intent.putExtra("gradeId",gradeId);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player3);
        getIntent();

        // The extras are stored in fields before requestAccountInfo runs, because the
        // knowledge-list request started later from the account callback reads them.
        likeSearch= getIntent().getStringExtra("likeSearch");
        subjectId= getIntent().getStringExtra("subjectId");
        gradeId= getIntent().getStringExtra("gradeId");

        initViews();
        requestAccountInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the player size for the current orientation on every resume, whether or not
        // anything is playing.
        updatePlayerLayout();
        //activity 从后台返回时，调用resume
        //如果当前是播放状态
        if (playerView.getPlayState() == 1) {
            playerView.onResume();
            if (playerView.getPlayMode() == 3) {
                //从画中画返回时，调回正常playmode
                playerView.requestPlayMode(1);
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override public void onPause() {
        super.onPause();

        //activity 退到后台时，调用pause
        if (playerView.getPlayMode() != 3) {
            // In play mode 3 the player is left running; onResume later switches mode 3 back to 1.
            playerView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (playerView != null) {
            // release runs in every case, while resetPlayer is skipped in play mode 3, the same
            // mode that onPause leaves running.
            playerView.release();
            if (playerView.getPlayMode() != 3) {
                playerView.resetPlayer();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerView != null) {
            //调用播放器onKeyDown，确定是否需要处理
            if (!playerView.onKeyDown(keyCode, event)) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Player size is also recomputed whenever the window gains or loses focus.
        updatePlayerLayout();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePlayerLayout();
    }
    /**
     * Portrait clears the fullscreen flag and gives a 16:9 box across the screen width; landscape
     * fills the parent in both directions; any other orientation leaves the layout untouched. The
     * layout params are edited in place.
     */
    public final void updatePlayerLayout() {
        if (playerView != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                // Example: a screen 1080 px wide gives 9 × 1080 / 16 = 607.5, truncated by the int
                // cast to 607.
                layoutParams.height = (int) (9.0f * ScreenUtils.getScreenWidth(this) / 16.0f);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // When the window is already full screen the flags are left as they are, and the
                // player still fills its parent.
                if (!isFullScreen()) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // Sticky immersive mode hides the status and navigation bars, and a swipe
                    // shows them only for a moment.
                    playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

    @Override
    public void onClickSmallReturnBtn() {
        // Tapping the back button of the player's small window closes the whole screen.
        finish();
    }

    @Override
    public void onStartFullScreenPlay() {
        // The screen size comes from values stored in Prefs, not from a measurement made here.
        playerView.initLargeMusk(Prefs.getScreenWidth(),Prefs.getScreenHeight());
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_test:
                break;
        }
    }



    /**
     * A null URL object returns before any UI change, so the preview stays, nothing plays and
     * nothing is reported. Otherwise the title is set, playback starts, and a behavior record with
     * the same id and title is posted.
     */
    public void showVideo(K12VideoUrlObj url, int id, String title){
        if(url==null){
            return;
        }
        previewImage.setVisibility(View.GONE);
        titleView.setText(title);

        playVideoUrl(url);
        reportBehavior(id,title);
    }

    /**
     * Builds a single-quality model from the getChaoqing URL only, with a fixed quality label and
     * the URL object's name as the player title.
     */
    public final void playVideoUrl(K12VideoUrlObj obj){
        final SuperPlayerModel model= new SuperPlayerModel();
        model.title=obj.getName();
        model.url=obj.getChaoqing();
        model.qualityName="超清";


        playerView.playWithModel(model);
    }

    /**
     * First link of the startup chain; an error shows a toast and no later request is made,
     * leaving both lists empty.
     */
    public final void requestAccountInfo(){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("token",Prefs.getUserToken());
        jsonObject.addProperty("type", 2);
        BaseActivity.apiService.getK12Account(jsonObject).compose(RxSchedulers.<K12AccountResponse>applySchedulers())
                .subscribe(response->onAccountResponse(response),error->logAccountError(error));
    }
    /**
     * The response content is not read; any successful emission moves on to the knowledge list.
     */
    private void onAccountResponse(K12AccountResponse response){
        //获取到账户信息后，再获取知识点列表
        requestKnowledgeList();
    }
    public static void logAccountError(Throwable error){
        ToastUtils.show("系统繁忙，请稍后再试");
        error.printStackTrace();
    }

    public final void requestKnowledgeList(){

        videoObjs.clear();
        knowledgeObjs.clear();

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("token",Prefs.getUserToken());
        jsonObject.addProperty("type", 2);
        // The three Intent fields are sent under the keys keyWord, xueke and nianji.
        jsonObject.addProperty("keyWord",likeSearch);
        jsonObject.addProperty("xueke",subjectId);
        jsonObject.addProperty("nianji",gradeId);
        BaseActivity.apiService.getK12KnowledgeList(jsonObject).compose(RxSchedulers.<K12KnowledgeListResponse>applySchedulers())
                .subscribe(response->onKnowledgeListLoaded(response),error->logKnowledgeListError(error));
    }
    /**
     * Keeps at most the first two knowledge points. Example: five results give knowledgeObjs of
     * items 0 and 1; item 0 is marked current and its videos are requested with position 0, while
     * item 1 only gets a cover through requestSecondVideo. One result gives a one-item list and no
     * second request; zero results show a toast and close the screen; a failed response shows the
     * server message.
     */
    private void onKnowledgeListLoaded(K12KnowledgeListResponse response){
        if(response.success()){            
            //加载出来只播第一个视频，其它的只加载封面
            List<K12KnowledgeListObj> objs=response.getData();
            if(objs.size()>0){
                K12KnowledgeListObj first=objs.get(0);
                // The flag is set on the response object, which the subList view shares, so the
                // adapter shows item 0 as current.
                first.setCurrent(true);
                //请求第一个资源
                requestFirstVideo(first.getK12Id(),0);
                if(objs.size()>1){
                    // subList returns a view backed by objs, so entries and their flags are shared
                    // with the response list.
                    knowledgeObjs=objs.subList(0,2);
                    //请求第二个资源
                    K12KnowledgeListObj second=objs.get(1);
                    requestSecondVideo(second.getK12Id());
                }else{
                    knowledgeObjs=objs.subList(0,1);
                }
                knowledgeAdapter.setItems(knowledgeObjs);
            }else{
                ToastUtils.show("未检索到资源");
                finish();
            }
        }else{
            ToastUtils.show(response.getResultMessage());
        }
    }
    public static void logKnowledgeListError(Throwable error){
        ToastUtils.show("系统繁忙，请稍后再试");
        error.printStackTrace();
    }

    //请求第二个知识点的视频，用其第一个视频的封面作为该知识点的封面
    public final void requestSecondVideo(int bookId){
        // bookId is the second point's K12Id; this uses the same endpoint as requestFirstVideo,
        // but only the cover of the result is kept.
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("token",Prefs.getUserToken());
        jsonObject.addProperty("bookId",bookId);
        BaseActivity.apiService.getK12KnowledgeVideoList(jsonObject).compose(RxSchedulers.<K12VideoResponse>applySchedulers())
                .subscribe(response->onSecondVideoLoaded(response),error->logSecondVideoError(error));
    }
    /**
     * Copies the first returned video's cover onto knowledgeObjs index 1, which is requested only
     * when that index exists. An empty success list changes nothing; an expired token opens
     * LoginActivity and closes this screen; other failures show a toast.
     */
    private void onSecondVideoLoaded(K12VideoResponse response){
        if(response.success()){
            List<K12VideoObj> objs=response.getData();
            if(objs.size()>0){
                K12VideoObj first=objs.get(0);
                knowledgeObjs.get(1).setImg(first.getImg());
                knowledgeAdapter.setItems(knowledgeObjs);
            }
        }else if(response.tokenLost()){
            ToastUtils.show("登录过期，请重新登录");
            LoginActivity.start(this);
            finish();
        }else{
            ToastUtils.show("暂无资源");
        }
    }
    /**
     * Errors are only printed, so the second point keeps the cover it already had.
     */
    public static void logSecondVideoError(Throwable error){
        error.printStackTrace();
    }

    /**
     * position is the index in knowledgeObjs whose cover gets replaced; the lambda carries it
     * through to onBookVideosLoaded.
     */
    public final void requestFirstVideo(int bookId, int position){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("token",Prefs.getUserToken());
        jsonObject.addProperty("bookId",bookId);
        BaseActivity.apiService.getK12KnowledgeVideoList(jsonObject).compose(RxSchedulers.<K12VideoResponse>applySchedulers())
                .subscribe(response->onBookVideosLoaded(position,response),error->logBookVideosError(error));
    }
    /**
     * Only the first video of the point is listed and played: videoObjs becomes a one-element
     * view, its entry is marked current, its URL is requested and its name shown at once. Example:
     * a point with four videos lists one row, and knowledgeObjs.get(position) takes that video's
     * cover. Token loss and other failures are handled as in onSecondVideoLoaded.
     */
    private void onBookVideosLoaded(int position, K12VideoResponse response) {
        if(response.success()){
            List<K12VideoObj> videos=response.getData();
            //加载资源中的第一个资源
            if(videos.size()>0){
                K12VideoObj first=videos.get(0);
                first.setCurrent(true);
                //请求第一个资源的URL
                requestVideoUrl(first.getVkname());
                //显示资源名
                titleView.setText(first.getName());

                videoObjs=videos.subList(0,1);
                videoAdapter.setItems(videoObjs);

                //将当前知识点的封面设为所请求的第一个视频的封面
                knowledgeObjs.get(position).setImg(videoObjs.get(0).getImg());
                knowledgeAdapter.setItems(knowledgeObjs);
            }
        }else if(response.tokenLost()){
            ToastUtils.show("登录过期，请重新登录");
            LoginActivity.start(this);
            finish();
        }else{
            ToastUtils.show("暂无资源");
        }
    }
    public static void logBookVideosError(Throwable error){
        error.printStackTrace();
    }


    /**
     * Combines the video key with banbenId, xueduanId and nianjiId read from Prefs and the subject
     * from the Intent; a tap on a video row calls this again with that row's vkname.
     */
    public final void requestVideoUrl(String vkname){
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("token",Prefs.getUserToken());
        jsonObject.addProperty("vkname",vkname);
        jsonObject.addProperty("banbenId",Prefs.getBanbenK12Id());
        jsonObject.addProperty("xueduanId",Prefs.getXueduanK12Id());
        jsonObject.addProperty("nianjiId",Prefs.getNianjiK12Id());
        jsonObject.addProperty("xuekeId",subjectId);
        BaseActivity.apiService.getK12VideoUrl(jsonObject).compose(RxSchedulers.<K12VideoUrlResponse>applySchedulers())
                .subscribe(response->onVideoUrlLoaded(response),error->logVideoUrlError(error));
    }
    /**
     * The URL object sits one level deeper, under getData().getData(). Its own id and name go to
     * showVideo, so its name replaces the title set earlier from the video list.
     */
    private void onVideoUrlLoaded(K12VideoUrlResponse response){
        if(response.success()){
            K12VideoUrlObj url=response.getData().getData();
            url.setCurrent(true);
            showVideo(url, url.getId(), url.getName());
        }else{
            ToastUtils.show(response.getResultMessage());
        }
    }
    /**
     * Errors are only printed; whatever was playing keeps playing.
     */
    public static void logVideoUrlError(Throwable error){
        error.printStackTrace();
    }

    /**
     * Rows show a knowledge point's cover, its name and a status icon only on the current point;
     * the time and duration views of the row layout are hidden. A tap on a non-current row moves
     * the current mark and reloads that point's videos.
     */
    public class KnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<K12KnowledgeListObj> items;

        @Override
        public int getItemCount() {
            // items stays null until setItems is first called, and the count is 0 until then.
            return items!=null?items.size():0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            KnowledgeHolder holder= (KnowledgeHolder)viewHolder;
            K12KnowledgeListObj item=items.get(position);
            holder.titleText.setText(item.getName());
            holder.timeText.setVisibility(View.GONE);
            holder.durationText.setVisibility(View.GONE);
            ImageLoader.loadImageWithDefault(item.getImg(),holder.coverImage);
            holder.statusIcon.setVisibility(item.isCurrent()?View.VISIBLE:View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!item.isCurrent()){
                        for(K12KnowledgeListObj o:knowledgeObjs){
                            // Only the tapped knowledge point is marked current, matched by id.
                            // Tapping the current one does nothing. position is the one captured
                            // when the row was bound.
                            o.setCurrent(o.getId()==item.getId());
                        }
                        setItems(knowledgeObjs);
                        // The bound position is passed along, so onBookVideosLoaded writes the new
                        // cover onto this row.
                        requestFirstVideo(item.getK12Id(), position);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(K12VideoPlayerActivity3.this, R.layout.item_video2, null);
            return new KnowledgeHolder(view);
        }

        /**
         * Replaces the list reference, not its contents, and redraws every row; callers pass
         * knowledgeObjs itself, so the adapter and the activity share one list.
         */
        public void setItems(List<K12KnowledgeListObj> items){
            this.items = items;
            notifyDataSetChanged();
        }

        public class KnowledgeHolder extends RecyclerView.ViewHolder{

            public ImageView coverImage;
            public TextView titleText;
            public TextView timeText;
            public TextView durationText;
            public ImageView statusIcon;
            public KnowledgeHolder(View itemView) {
                super(itemView);
                coverImage=itemView.findViewById(R.id.img);
                titleText=itemView.findViewById(R.id.tv_title);
                timeText=itemView.findViewById(R.id.tv_time);
                durationText=itemView.findViewById(R.id.tv_long);
                statusIcon=itemView.findViewById(R.id.iv_status);
            }
        }
    }


    /**
     * Rows show video names, the current one in color_blue and the rest in the text color. A tap
     * on a non-current row requests its URL, sets the title and moves the current mark by vkname.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<K12VideoObj> items;

        @Override
        public int getItemCount() {
            return items!=null?items.size():0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            VideoHolder holder= (VideoHolder)viewHolder;
            final K12VideoObj video=items.get(position);
            holder.titleText.setText(video.getName());
            holder.titleText.setTextColor(video.isCurrent()?
                    getResources().getColor(R.color.color_blue):getResources().getColor(R.color.text));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!video.isCurrent()){
                        // The URL request goes out before the marks change, so the list updates at
                        // once and playback follows when the URL arrives.
                        requestVideoUrl(video.getVkname());
                        titleView.setText(video.getName());
                        for(K12VideoObj obj:videoObjs){
                            // TextUtils.equals treats two null vknames as equal, so entries with
                            // no vkname would be marked together.
                            obj.setCurrent(TextUtils.equals(obj.getVkname(),video.getVkname()));
                        }
                        setItems(videoObjs);
                    }
                }
            });
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video1,parent,false);
            return new VideoHolder(view);
        }

        /**
         * Same contract as KnowledgeAdapter.setItems: the list reference passed in is videoObjs,
         * shared with the activity.
         */
        public void setItems(List<K12VideoObj> items){
            this.items = items;
            notifyDataSetChanged();
        }
        public class VideoHolder extends RecyclerView.ViewHolder{

            public TextView titleText;

            public VideoHolder(View itemView) {
                super(itemView);
                titleText=itemView.findViewById(R.id.tv_title);
            }
        }
    }

    /**
     * Gson turns the BehaviorObj into a JSON string, which is sent as a plain string value under
     * behavior, nested as text inside the outer body. The response is ignored and errors are only
     * printed, so playback never depends on this call.
     */
    public final void reportBehavior(int id, String title){
        String json=new Gson().toJson(new BehaviorObj(id, title));

        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("token",Prefs.getUserToken());
        jsonObject.addProperty("behavior",json);
        BaseActivity.apiService.postBehavior(jsonObject).compose(RxSchedulers.<BaseResponse>applySchedulers())
                .subscribe(response->ignoreBehaviorResponse(response),error->logBehaviorError(error));
    }
    public static void ignoreBehaviorResponse(BaseResponse response){

    }
    public static void logBehaviorError(Throwable error){
        error.printStackTrace();
    }
}
