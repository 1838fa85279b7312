/*
 * Browses a subject's knowledge tree one level at a time, with a horizontal breadcrumb bar above
 * the list and a bottom panel for the current catalog node. The root level comes from
 * getKnowledgeTree and each deeper level comes from getKnowledgeNode by node id. Both replies
 * replace dataList and the catalog list, or show the empty view instead. pathList is the shared
 * breadcrumb state: tapping a catalog row appends to it, tapping a breadcrumb cuts it back, and
 * back removes its last entry. After each such change the list is pushed to TopAdapter and
 * bindKnow runs on the new last entry. Leaf rows open either a video or a practice web page.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.KnowObj;
import com.zendenor.leyixue.support.api.models.response.KonwListResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.ToastUtils;

public class KnowledgePracticeActivity2 extends BaseActivity implements View.OnClickListener {

    private RecyclerView catalogList;
    private TextView emptyView;
    private String subjectId;
    private String subjectName;

    /**
     * Holds the list from the latest successful reply; it is replaced by reference on each load
     * and handed as-is to CatalogAdapter.
     */
    private List<KnowObj> dataList = new ArrayList<>();

    private CatalogAdapter catalogAdapter;

    private RelativeLayout bottomLayout;
    private TextView nameView;

    /**
     * Set only by bindKnow for non-root nodes and read by the test and record buttons; while the
     * root is the last breadcrumb the bottom panel holding those buttons is hidden.
     */
    private KnowObj selectedKnow;

    //面包屑导航
    private List<KnowObj> pathList = new ArrayList<>();

    private TopAdapter topAdapter;
    private RecyclerView topList;

    private TextView scoreView;

    private TextView recordView;

    private ImageView scoreIcon;


    /**
     * The two extras written here are the keys onCreate reads back.
     */
    public static void start(Context context, String subjectId, String subjectName) {
        Intent intent = new Intent(context, KnowledgePracticeActivity2.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_practice2);

        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");

        // The first breadcrumb stands for the whole subject and is labelled with the stored phase
        // name followed by the subject name; its "-1" is the value the root checks in bindKnow and
        // TopAdapter compare getLevel against. It must be added before initViews, which hands
        // pathList to the breadcrumb adapter.
        pathList.add(new KnowObj(Prefs.getPharseName() + subjectName, "-1"));

        initViews();
        loadRootCatalog();

        setTopBarStyle(2);
    }

    private void initViews() {
        TextView subjectView;

        emptyView = findViewById(R.id.tv_empty);
        ImageView ivBack = findViewById(R.id.iv_back);
        catalogList = findViewById(R.id.recyclerview);
        bottomLayout = findViewById(R.id.rl_bottom);
        nameView = findViewById(R.id.tv_name);
        TextView testView = findViewById(R.id.tv_test);
        subjectView = findViewById(R.id.tv_subject);
        topList = findViewById(R.id.recyclerview_top);
        scoreView = findViewById(R.id.tv_score);
        recordView = findViewById(R.id.tv_record);
        scoreIcon = findViewById(R.id.iv_score);

        topList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        topAdapter = new TopAdapter();
        topList.setAdapter(topAdapter);
        // The adapter keeps this same list object, so later in-place edits to pathList appear once
        // setTopItems notifies it.
        topAdapter.setTopItems(pathList);

        catalogList.setLayoutManager(new LinearLayoutManager(this));
        catalogAdapter = new CatalogAdapter();
        catalogList.setAdapter(catalogAdapter);

        ivBack.setOnClickListener(this);

        testView.setOnClickListener(this);
        recordView.setOnClickListener(this);
    }

    /**
     * Requests the top level of the tree for this subject and phase: first page, up to 100
     * entries, sorted by id descending. Unlike loadCatalogById, it shows no loading dialog.
     */
    private void loadRootCatalog() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", Prefs.getTikuToken());
        jsonObject.addProperty("pharseId", Prefs.getPharseId());
        jsonObject.addProperty("subjectId", subjectId);
        jsonObject.addProperty("sort", "id");
        jsonObject.addProperty("page", 1);
        jsonObject.addProperty("order", "desc");
        jsonObject.addProperty("limit", "100");
        jsonObject.addProperty("appCode", "android");
        jsonObject.addProperty("systemSign", "TIKU");

        tikuApiService.getKnowledgeTree(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onRootLoaded(response), throwable -> onRootError(throwable));
    }

    /**
     * Shows the list only for a successful reply with at least one entry. A successful empty
     * reply, or a failed one, falls through to the empty view, and a failure also shows the server
     * message.
     */
    private void onRootLoaded(KonwListResponse response) {
        if (response.success()) {
            dataList = response.getData();
            if (dataList.size() > 0) {
                if (catalogAdapter != null) {
                    catalogAdapter.setCatalogItems(dataList);
                }
                emptyView.setVisibility(View.GONE);
                catalogList.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            ToastUtils.show(response.getResultMessage());
        }
        emptyView.setVisibility(View.VISIBLE);
        catalogList.setVisibility(View.GONE);
    }

    /**
     * Errors are only printed, so the list, empty view and breadcrumbs keep whatever state they
     * had before the call.
     */
    private void onRootError(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * Same request as the root load plus the parent "id". The loading dialog shown here is hidden
     * by both onChildrenLoaded and onChildrenError.
     */
    private void loadCatalogById(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", Prefs.getTikuToken());
        jsonObject.addProperty("pharseId", Prefs.getPharseId());
        jsonObject.addProperty("subjectId", subjectId);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("sort", "id");
        jsonObject.addProperty("page", 1);
        jsonObject.addProperty("order", "desc");
        jsonObject.addProperty("limit", "100");
        jsonObject.addProperty("appCode", "android");
        jsonObject.addProperty("systemSign", "TIKU");

        showLoading(getString(R.string.load_tips));
        tikuApiService.getKnowledgeNode(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onChildrenLoaded(response), t -> onChildrenError(t));
    }

    private void onChildrenLoaded(KonwListResponse response) {
        hideLoading();
        if (response.success()) {
            dataList = response.getData();
            if (dataList.size() > 0) {
                if (catalogAdapter != null) {
                    catalogAdapter.setCatalogItems(dataList);
                }
                emptyView.setVisibility(View.GONE);
                catalogList.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            ToastUtils.show(response.getResultMessage());
        }
        emptyView.setVisibility(View.VISIBLE);
        catalogList.setVisibility(View.GONE);
    }

    private void onChildrenError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }

    /**
     * One breadcrumb means the root is showing, so back leaves the screen. Two means one level
     * down, so the root list is reloaded by its own request. Deeper, the last crumb is popped
     * first so that the new last one is the parent to reload. Example: path [root, A, B] becomes
     * [root, A], A's children are loaded and A is bound. Path [root, A] becomes [root], and
     * binding the root hides the bottom panel.
     */
    @Override
    public void onBackPressed() {
        if (pathList.size() == 1) {
            super.onBackPressed();
        } else {
            if (pathList.size() == 2) {
                loadRootCatalog();
                pathList.remove(pathList.size() - 1);
                topAdapter.setTopItems(pathList);
            } else {
                pathList.remove(pathList.size() - 1);
                topAdapter.setTopItems(pathList);
                loadCatalogById(pathList.get(pathList.size() - 1).getId());
            }
            bindKnow(pathList.get(pathList.size() - 1));
        }
    }

    /**
     * Fills the bottom panel for a catalog node, or hides it for the root entry. The score and the
     * record button appear only when the node has an evaluation; otherwise the label reads "not
     * evaluated".
     */
    private void bindKnow(KnowObj know) {
        if (know.getLevel().equals("-1")) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            selectedKnow = know;
            bottomLayout.setVisibility(View.VISIBLE);
            nameView.setText(know.getName());
            if (know.isHasEvaluation()) {
                scoreView.setText(know.getUserScore() + "");
                scoreIcon.setVisibility(View.VISIBLE);
                recordView.setVisibility(View.VISIBLE);
            } else {
                scoreView.setText("未测评");
                scoreIcon.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        String url = "";
        // The test and record buttons both use selectedKnow, the node last bound to the bottom
        // panel.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // The practice page path is built from the token, phase id, subject id and node id, in
            // that order, the same as for leaf rows without video.
            case R.id.tv_test:
                url = "https://learn.example/apph5/exam/index.html#/practice/" +
                        Prefs.getTikuToken() + "/" +
                        Prefs.getPharseId() + "/" +
                        subjectId + "/" +
                        selectedKnow.getId();
                YuntiDetailActivity.launch(this, url, "");
                break;

            case R.id.tv_record:
                // The record page path carries the token, node id, grade id, phase id, subject id
                // and edition id, in that order.
                url = "https://learnh5.example/apph5/chapterpractice/#/evaluation_echarts/" +
                        Prefs.getTikuToken() + "/" +
                        selectedKnow.getId() + "/" +
                        Prefs.getGradeId() + "/" +
                        Prefs.getPharseId() + "/" +
                        subjectId + "/" +
                        Prefs.getEditionId();
                YuntiDetailActivity.launch(this, url, "");
                break;

        }
    }

    /**
     * Each row is either a catalog (a subfolder to drill into) or a leaf item; one layout holds
     * both forms and onBindViewHolder shows one of them.
     */
    public class CatalogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<KnowObj> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = View.inflate(KnowledgePracticeActivity2.this,
                    R.layout.item_know_catalog,
                    null);
            return new CatalogViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            @SuppressLint("RecyclerView") KnowObj item = items.get(position);
            CatalogViewHolder holder = (CatalogViewHolder) viewHolder;
            // Only one of the two sub-layouts is visible, and both visibilities are set every time
            // because recycled holders may come from the other kind.
            if (item.isCatalog()) {
                holder.catalogLayout.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.title.setText(item.getName());
            } else {
                holder.catalogLayout.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.itemName.setText(item.getName());
                holder.itemLevelText.setText("掌握度");
                holder.videoIcon.setVisibility(item.isHasVideoFlag() ? View.VISIBLE : View.GONE);
            }

            // The listener captures this row's item. A catalog tap loads its children, appends it
            // to the breadcrumbs and binds it to the bottom panel. A leaf tap leaves the path
            // unchanged and opens another screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isCatalog()) {
                        loadCatalogById(item.getId());
                        pathList.add(item);

                        topAdapter.setTopItems(pathList);
                        bindKnow(item);

                    } else {
                        if (item.isHasVideoFlag()) {//有视频则播放视频
                            K12VideoPlayerActivity2.launchByKnowledge(KnowledgePracticeActivity2.this, 1, "", String.valueOf(item.getId()), subjectId);
                        } else {//无视频，则跳转到练习
                            String url = "https://learn.example/apph5/exam/index.html#/practice/" +
                                    Prefs.getTikuToken() + "/" +
                                    Prefs.getPharseId() + "/" +
                                    subjectId + "/" +
                                    item.getId();

                            YuntiDetailActivity.launch(KnowledgePracticeActivity2.this, url, "");
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until the first successful load sets items.
            return items != null ? items.size() : 0;
        }

        /**
         * Stores the given list itself and redraws every row.
         */
        private void setCatalogItems(List<KnowObj> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public class CatalogViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public RelativeLayout catalogLayout;
            public RelativeLayout itemLayout;
            public TextView itemName;
            public TextView itemLevelText;
            public ImageView videoIcon;

            public CatalogViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                ImageView icon = itemView.findViewById(R.id.icon);
                catalogLayout = itemView.findViewById(R.id.rl_catalog);
                itemLayout = itemView.findViewById(R.id.rl_item);
                itemName = itemView.findViewById(R.id.tv_item_name);
                itemLevelText = itemView.findViewById(R.id.tv_item_1);
                videoIcon = itemView.findViewById(R.id.iv_video);
            }
        }
    }

    /**
     * Breadcrumb adapter backed by pathList. Tapping a crumb other than the last one jumps back to
     * that level.
     */
    public class TopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<KnowObj> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = View.inflate(KnowledgePracticeActivity2.this,
                    R.layout.item_know_top,
                    null);
            return new TopViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            @SuppressLint("RecyclerView") KnowObj item = items.get(position);
            TopViewHolder holder = (TopViewHolder) viewHolder;
            holder.title.setText(item.getName());
            // The last crumb, which is the level being shown, gets the text1 color; every earlier
            // crumb is blue. The icon is hidden on the first crumb only.
            holder.title.setTextColor(position == items.size() - 1 ? getResources().getColor(R.color.color_text1) : getResources().getColor(R.color.color_blue));
            holder.icon.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current level does nothing.
                    if (position == items.size() - 1) {
                        return;
                    }

                    // The root crumb reloads the top level and resets the path to a fresh root
                    // entry.
                    if (TextUtils.equals(item.getLevel(), "-1")) {//根节点
                        loadRootCatalog();
                        pathList.clear();
                        pathList.add(new KnowObj(Prefs.getPharseName() + subjectName, "-1"));
                        topAdapter.setTopItems(pathList);

                    } else {//非根节点
                        // A non-root crumb that is not a catalog leaves the path as it is and only
                        // re-binds the current last entry below.
                        if (item.isCatalog()) {
                            loadCatalogById(item.getId());

                            // Copies crumbs up to and including the first one whose id matches the
                            // tapped crumb. Example: [root, A(3), B(7), C(9)] with B tapped gives
                            // [root, A, B], and B's children are loaded.
                            List<KnowObj> list = new ArrayList<>();
                            for (KnowObj obj : pathList) {
                                if (obj.getId() == item.getId()) {
                                    list.add(obj);
                                    break;
                                }
                                list.add(obj);
                            }
                            pathList.clear();
                            pathList.addAll(list);

                            topAdapter.setTopItems(pathList);
                        }
                    }

                    // Runs for every tap that was not ignored, so the bottom panel always follows
                    // the new last crumb.
                    bindKnow(pathList.get(pathList.size() - 1));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Always receives pathList itself and redraws all crumbs, which also recolors the new last
         * one.
         */
        private void setTopItems(List<KnowObj> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public class TopViewHolder extends RecyclerView.ViewHolder {

            public TextView title;
            public ImageView icon;

            public TopViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                icon = itemView.findViewById(R.id.icon);
            }
        }
    }


}
