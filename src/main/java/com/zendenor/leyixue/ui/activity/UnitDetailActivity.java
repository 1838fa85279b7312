/*
 * Shows one chapter of a subject: a list of knowledge items with mastery rates, and a list of
 * videos, with a button that opens chapter practice in a web page. loadVideos is the single
 * refresh entry point: it first starts the knowledge request, then clears and re-requests the
 * videos, and the two responses come back in any order. The two adapters read the activity's
 * knowItems and videos fields directly, so each handler changes the list and then notifies its
 * adapter. The video handler also decides whether both lists are hidden in favour of the empty
 * view. It reloads on swipe and on every resume after the first.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Prefs;
import app.util.ToastUtils;
import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlObj;
import com.zendenor.leyixue.support.api.models.bean.UnitKnowObj;
import com.zendenor.leyixue.support.api.models.response.K12VideoUrlListResponse;
import com.zendenor.leyixue.support.api.models.response.UnitKnowResponse;
import com.google.gson.JsonObject;
import app.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class UnitDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView videoRecycler;
    private RecyclerView knowRecycler;

    private String subjectId;
    private String chapterId;
    private String chapterName;
    private VideoAdapter videoAdapter;
    private TextView emptyView;

    private List<K12VideoUrlObj> videos = new ArrayList<>();
    private List<UnitKnowObj> knowItems = new ArrayList<>();

    private SwipeRefreshLayout refreshLayout;
    /**
     * False until the first onResume. The first resume comes right after onCreate, which has
     * already loaded, so only later resumes refresh.
     */
    private boolean resumed;

    private KnowAdapter knowAdapter;

    /**
     * The chapter name becomes the visible heading. The ids are used in every request and in the
     * practice and player launches.
     */
    public static void start(Context context, String subjectId, String subjectName, String chapterId, String chapterName) {
        Intent intent = new Intent(context, UnitDetailActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("chapter_id", chapterId);
        intent.putExtra("chapter_name", chapterName);
        context.startActivity(intent);
    }

    /**
     * Both adapters must exist before loadVideos runs, since the response handlers and loadVideos
     * itself call notifyDataSetChanged on them.
     */
    private void initViews() {
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_refresh);
        TextView subjectTitle = findViewById(R.id.tv_title);
        TextView nameView = findViewById(R.id.tv_name);
        TextView testButton = findViewById(R.id.tv_test);
        ImageView backView = findViewById(R.id.iv_back);
        knowRecycler = findViewById(R.id.recyclerview1);
        videoRecycler = findViewById(R.id.recyclerview2);

        nameView.setText(chapterName);
        knowRecycler.setLayoutManager(new LinearLayoutManager(this));
        knowAdapter = new KnowAdapter();
        knowRecycler.setAdapter(knowAdapter);
        videoRecycler.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter();
        videoRecycler.setAdapter(videoAdapter);

        backView.setOnClickListener(this);
        testButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Refreshing means calling loadVideos, which also reloads the knowledge list.
     */
    private void refresh() {
        loadVideos();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_test) {
            // The address is built at tap time from this screen's chapter and subject ids plus the
            // grade, phase and edition ids stored in Prefs. The trailing 1 is fixed.
            String url = "https://h5.example/h5/chapterpractice/#/site_practice/" + Prefs.getTikuToken()
                    + "/" + chapterId + "/" + Prefs.getGradeId()
                    + "/" + Prefs.getPharseId() + "/" + subjectId + "/"
                    + Prefs.getEditionId() + "/1";
            YuntiDetailActivity.launch(this, url, "");
        }
    }

    /**
     * If the chapter extras are missing, those fields stay null and are sent as null in the
     * requests.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit_detail);
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
        String subjectName = intent.getStringExtra("subject_name");
        chapterId = intent.getStringExtra("chapter_id");
        chapterName = intent.getStringExtra("chapter_name");

        initViews();
        loadVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            refresh();
        } else {
            resumed = true;
        }
    }

    /**
     * Shows the chapter's videos. Each row has a title and a play-count label with no number after
     * it.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return videos != null ? videos.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(UnitDetailActivity.this, R.layout.item_unit_class, null);
            return new VideoViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            // Reads the current videos field. onVideosLoaded may have replaced that list with a
            // new one before notifying.
            K12VideoUrlObj video = videos.get(position);
            viewHolder.titleView.setText(video.getName());
            viewHolder.countView.setText("播放量：");

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every row opens the player with the same arguments, mode 0 plus this
                    // chapter's id. The tapped video's own data is not passed.
                    K12VideoPlayerActivity2.launchByKnowledge(UnitDetailActivity.this, 0, chapterId, "", subjectId);
                }
            });
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView countView;

            VideoViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                countView = itemView.findViewById(R.id.tv_num);
                RecyclerView recyclerView = itemView.findViewById(R.id.recyclerview);
            }
        }
    }

    /**
     * loadKnowledge clears the list before each request, so after one response it holds just that
     * single object.
     */
    private void onKnowLoaded(UnitKnowResponse result) {
        if (result.success()) {
            UnitKnowObj know = result.getData();
            if (know != null) {
                knowItems.add(know);

                emptyView.setVisibility(View.GONE);
                knowRecycler.setVisibility(View.VISIBLE);
                knowAdapter.notifyDataSetChanged();
            } else {
                // A null data object hides this list but leaves the empty view as it is. Whether
                // to show the empty view is decided in onVideosLoaded.
                knowRecycler.setVisibility(View.GONE);
            }


        } else {
            ToastUtils.show(result.getResultMessage());
        }
    }

    private void logKnowError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Uses the question-bank token and service, sending the subject id and the chapter id (under
     * "id").
     */
    public void loadKnowledge() {
        knowItems.clear();
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getTikuToken());
        params.addProperty("subjectid", subjectId);
        params.addProperty("id", chapterId);
        tikuApiService.getChapterKnowledge(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(result -> onKnowLoaded(result), throwable -> logKnowError(throwable));
    }

    private void onVideosLoaded(K12VideoUrlListResponse response) {
        // Stops the swipe spinner on both success and server failure. logVideoError covers network
        // errors.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (response.success()) {
            // The field now points at the response's list, so the clear in the next loadVideos
            // empties that list.
            videos = response.getData().getVideos();
            if (videos.size() > 0) {
                emptyView.setVisibility(View.GONE);
                videoRecycler.setVisibility(View.VISIBLE);
                videoAdapter.notifyDataSetChanged();
            } else {
                videoRecycler.setVisibility(View.GONE);
            }

            // The empty view shows only when both lists are empty at the moment the video response
            // arrives.
            if (videos.size() == 0 && knowItems.size() == 0) {
                knowRecycler.setVisibility(View.GONE);
                videoRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.show(response.getResultMessage());
            // After a failure, videos is still the list cleared in loadVideos, so a failed reload
            // shows the empty view unless knowledge items are already present.
            if (videos.size() == 0 && knowItems.size() == 0) {
                knowRecycler.setVisibility(View.GONE);
                videoRecycler.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only stops the spinner. The lists and the empty view keep their current state.
     */
    private void logVideoError(Throwable throwable) {
        refreshLayout.setRefreshing(false);
        throwable.printStackTrace();
    }

    /**
     * Starts the knowledge request first, and the two requests are not sequenced. This one uses
     * getUserToken and apiService, while knowledge uses getTikuToken and tikuApiService.
     */
    public void loadVideos() {
        loadKnowledge();

        // Cleared so that a failed response reaches the empty check with no stale items; the
        // adapter is told, so it binds no row of the old list.
        videos.clear();
        videoAdapter.notifyDataSetChanged();
        // The request asks for type 1 for this chapter id, sent as chapterIds.
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getUserToken());
        params.addProperty("type", 1);
        params.addProperty("chapterIds", chapterId);
        apiService.getVideoUrlList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onVideosLoaded(response), throwable -> logVideoError(throwable));
    }

    /**
     * Shows the knowledge items. Each row shows a name, a mastery percentage as text, and the same
     * rate as a progress bar.
     */
    public class KnowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return knowItems != null ? knowItems.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(UnitDetailActivity.this, R.layout.item_unit_know, null);
            return new KnowViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KnowViewHolder viewHolder = (KnowViewHolder) holder;
            UnitKnowObj know = knowItems.get(position);
            viewHolder.titleView.setText(know.getName());
            viewHolder.rateView.setText("掌握度:" + know.getRate()+"%");
            // getRate fills the text label and getRateInt fills the bar. Example: a rate of 75
            // shows "…75%" and sets progress to 75, out of the bar's maximum (100 unless the
            // layout changes it).
            viewHolder.progressBar.setProgress(know.getRateInt());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the player in mode 1 with no chapter id and the tapped item's id as a
                    // String, which is the opposite of the video rows' mode 0 and chapter id.
                    K12VideoPlayerActivity2.launchByKnowledge(UnitDetailActivity.this, 1, "", String.valueOf(know.getId()), subjectId);
                }
            });
        }

        class KnowViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView rateView;
            ProgressBar progressBar;

            KnowViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                rateView = itemView.findViewById(R.id.tv_rate);
                progressBar = itemView.findViewById(R.id.progress_bar);
            }
        }
    }


}
