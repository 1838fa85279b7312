/*
 * Shows the chapter list for one subject and turns the user's chapter picks into a new exercise.
 * onCreate reads the subject extras, builds the views and calls loadData, whose response fills
 * nodesObjs and hands the same list to SectionAdapter. Each top-level NodesObj carries its own
 * selected and expanded flags, which the row checkboxes, the select-all box and createTest all
 * read and write. createTest sends the ids of the selected top-level nodes, and a successful reply
 * opens GifActivity with the new exercise id and the selected count before this screen closes. The
 * nested ChapterAdapter only lists the child names of a section and takes no clicks.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;
import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.CreateTestObj;
import com.zendenor.leyixue.support.api.models.bean.NodesObj;
import com.zendenor.leyixue.support.api.models.response.CreatBookExerciseResponse;
import com.zendenor.leyixue.support.api.models.response.ZujuanBookListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

public class CreateNewTestActivity extends BaseActivity implements View.OnClickListener {

    public TextView mTvEmpty;
    public RecyclerView mRecyclerView;
    public SectionAdapter mAdapter;
    public SwipeRefreshLayout swipeRefresh;
    public CheckBox mCheckBox;

    /**
     * Top-level nodes from the last successful load, shared with SectionAdapter. It starts empty,
     * so before any load isAllSelected returns true and createTest finds nothing selected.
     */
    public List<NodesObj> nodesObjs = new ArrayList<>();

    /**
     * Read from the intent extras in onCreate. subjectId goes into both requests and is passed to
     * GifActivity, while the other three are used only for the header text.
     */
    public String subjectId, subjectName, gradeName, editionName;


    public static void start(Context context, String subjectId, String subjectName, String gradeName, String editionName) {
        Intent intent = new Intent(context, CreateNewTestActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("grade_name", gradeName);
        intent.putExtra("edition_name", editionName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_test);
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");
        gradeName = intent.getStringExtra("grade_name");
        editionName = intent.getStringExtra("edition_name");
        // initViews must run before loadData, because loadData touches swipeRefresh and the
        // response handler touches mAdapter and the empty view.
        initViews();
        loadData();
    }

    /**
     * Edition, grade and phase come from Prefs, and only the subject comes from this screen. The
     * spinner is started here unless a pull gesture already started it, and onNodesLoaded or
     * logLoadError stops it.
     */
    public final void loadData() {
        JsonObject obj = new JsonObject();
        obj.addProperty("token", Prefs.getTikuToken());
        obj.addProperty("editionId", Prefs.getEditionId());
        obj.addProperty("gradeId", Prefs.getGradeIdUpDown());
        obj.addProperty("pharseId", Prefs.getPharseId());
        obj.addProperty("subjectId", subjectId);
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }
        // A success goes to onNodesLoaded and any thrown error goes to logLoadError. Neither path
        // retries.
        tikuApiService.getFilteredBooks(obj).compose(RxSchedulers.applySchedulers())
                .subscribe(this::onNodesLoaded, this::logLoadError);
    }

    /**
     * Hides the spinner first, then chooses what to show. A successful response with at least one
     * node shows the list. An empty list or an unsuccessful response shows the empty text instead,
     * and only the unsuccessful case also toasts the server's message.
     */
    private void onNodesLoaded(ZujuanBookListResponse response) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (response.success()) {
            // The new list replaces the old one, so the select-all box is cleared by the pull
            // handler before each refresh to match.
            nodesObjs = response.getData();
            if (nodesObjs.size() > 0) {
                if (mAdapter != null) {
                    mAdapter.updateItems(nodesObjs);
                }
                mTvEmpty.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                mTvEmpty.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.show(response.getResultMessage());
            mTvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stops the spinner and prints the trace. The list and the empty text keep whatever state
     * the last successful load left.
     */
    public void logLoadError(Throwable throwable) {
        swipeRefresh.setRefreshing(false);
        throwable.printStackTrace();
    }

    /**
     * Looks up every view once and fills the header from the three names, so subject A, grade B
     * and edition C show as A/B/C. The back, create and select-all clicks are routed to onClick.
     * The list starts with an empty SectionAdapter until the first response arrives.
     */
    public final void initViews() {
        mTvEmpty = findViewById(R.id.tv_empty);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        ImageView mIvBack = findViewById(R.id.iv_back);
        mRecyclerView = findViewById(R.id.recyclerview);
        mCheckBox = findViewById(R.id.cb_all);
        TextView mTvCreate = findViewById(R.id.tv_create);
        TextView subjectView = findViewById(R.id.tv_subject);

        subjectView.setText(subjectName + "/" + gradeName + "/" + editionName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SectionAdapter();
        mRecyclerView.setAdapter(mAdapter);

        //设置事件
        mIvBack.setOnClickListener(this);
        mTvCreate.setOnClickListener(this);
        mCheckBox.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The box is cleared before reloading because the reload replaces nodesObjs, and
                // the box would otherwise still show the state of the old items.
                mCheckBox.setChecked(false);
                loadData();
            }
        });
    }

    /**
     * 如果都是选中状态，则总的全选的选中状态也改变
     */
    public final boolean isAllSelected() {
        // Returns false at the first unselected node and true otherwise, which includes an empty
        // list. onClick checks the size before using this for the toggle.
        for (NodesObj nodesObj : nodesObjs) {
            if (!nodesObj.isSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 打开gif图动画
     */
    public final void openResultGif(String exerciseID) {
        // Counts only top-level nodes whose flag is set; child nodes under getNodes are not
        // counted. For three of five chapters ticked, GifActivity gets 3. This must run before the
        // selection changes, which is why onCreateTestResponse calls it before finish.
        int totalSelectedNum = 0;
        for (NodesObj nodesObj : nodesObjs) {
            if (nodesObj.isSelected()) {
                totalSelectedNum++;
            }
        }
        GifActivity.start(this, subjectId, exerciseID, totalSelectedNum);
    }

    /**
     * 更新全选的选中状态
     */
    public final void updateSelectAllState() {
        // setChecked changes the box without firing its click listener, so syncing it here does
        // not trigger setAllSelected.
        mCheckBox.setChecked(isAllSelected());
    }

    /**
     * Sets the same flag on every top-level node, then gives the adapter a new list that holds the
     * same NodesObj instances. Because the objects are shared, the old list sees the flags change
     * too. notifyDataSetChanged inside updateItems then redraws every row's checkbox.
     */
    public final void setAllSelected(boolean selectAll) {
        List<NodesObj> nodesObjs = new ArrayList<>();
        nodesObjs.addAll(this.nodesObjs);
        if (selectAll) {
            for (NodesObj nodesObj : nodesObjs) {
                nodesObj.setSelected(true);
            }
        } else {
            for (NodesObj nodesObj : nodesObjs) {
                nodesObj.setSelected(false);
            }
        }
        this.nodesObjs = nodesObjs;
        mAdapter.updateItems(nodesObjs);
    }

    /**
     * 创建试题
     */
    public final void createTest() {
        // Only top-level ids are sent. An empty selection stops at the toast below and sends no
        // request.
        List<Integer> nodeIds = new ArrayList<>();
        for (NodesObj nodesObj : nodesObjs) {
            if (nodesObj.isSelected()) {
                nodeIds.add(nodesObj.getId());
            }
        }
        if (nodeIds.size() == 0) {
            ToastUtils.show("请选择章节");
            return;
        }
        // The entity is the CreateTestObj serialised to a JSON string by Gson and stored as a
        // string property. The body therefore holds JSON inside JSON, beside token, appCode and
        // systemSign.
        CreateTestObj createTestObj = new CreateTestObj(Prefs.getEditionId(), Prefs.getGradeIdUpDown(),
                Prefs.getPharseId(), subjectId, nodeIds);
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getTikuToken());
        object.addProperty("appCode", "android");
        object.addProperty("systemSign", "TIKU");
        object.addProperty("entity", new Gson().toJson(createTestObj));
        // The loading dialog shown here is hidden by both onCreateTestResponse and logCreateError,
        // so each outcome dismisses it.
        showLoading(getString(R.string.load_tips));
        tikuApiService.createBookExercise(object).compose(RxSchedulers.applySchedulers())
                .subscribe(this::onCreateTestResponse, this::logCreateError);
    }

    /**
     * getData here is the new exercise id. On an unsuccessful response only the dialog is hidden,
     * and the screen stays open with the selection intact.
     */
    private void onCreateTestResponse(CreatBookExerciseResponse exerciseResponse) {
        hideLoading();
        if (exerciseResponse.success()) {
            //打开gif动画
            openResultGif(exerciseResponse.getData());
            finish();
        }
    }

    public void logCreateError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_all:
                // By the time this runs, the box has already toggled itself, but the new state is
                // taken from the nodes. With 2 of 3 selected, isAllSelected is false, so all three
                // are set selected and the now-checked box matches.
                if (nodesObjs.size() > 0) {
                    setAllSelected(!isAllSelected());
                }
                break;
            case R.id.tv_create:
                createTest();
                break;
        }
    }

    /**
     * Binds one row per top-level node. The row's checkbox and expand toggle write straight into
     * that NodesObj, so the flags survive scrolling and rebinding.
     */
    public class SectionAdapter extends RecyclerView.Adapter {

        /**
         * The exact list passed to updateItems, not a copy, which is why flag changes made by the
         * activity show on the next bind.
         */
        public List<NodesObj> items;

        public final void updateItems(List<NodesObj> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(CreateNewTestActivity.this, R.layout.item_create_test, null);
            return new SectionHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SectionHolder sectionHolder = (SectionHolder) holder;
            // nodesObj is captured by the click listeners set below, so each rebind replaces them
            // with listeners for the node now at this position.
            NodesObj nodesObj = items.get(position);
            sectionHolder.titleView.setText(nodesObj.getName());
            sectionHolder.selectBox.setChecked(nodesObj.isSelected());

            sectionHolder.selectBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the model flag is flipped here, since the checkbox has already toggled
                    // itself. updateSelectAllState then brings the select-all box in line.
                    nodesObj.setSelected(!nodesObj.isSelected());
                    updateSelectAllState();
                }
            });

            // Rows with child nodes get a count label and a nested list driven by a fresh
            // ChapterAdapter; for example, 4 children give 包含4小节. Rows with no children or a null
            // list show 暂无数据 and hide both the nested list and the expand row.
            if (nodesObj.getNodes() != null && nodesObj.getNodes().size() > 0) {
                sectionHolder.countView.setText("包含" + nodesObj.getNodes().size() + "小节");

                sectionHolder.expandRow.setVisibility(View.VISIBLE);
                sectionHolder.childList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                ChapterAdapter adapter = new ChapterAdapter();
                adapter.updateNodes(nodesObj.getNodes());
                sectionHolder.childList.setAdapter(adapter);

                // add item spacing
                SpacingItemDecoration divider = new SpacingItemDecoration();
                divider.setBottom(2);
                sectionHolder.childList.addItemDecoration(divider);

                // Visibility follows the stored expand flag, so a recycled row shows the state the
                // user left this node in.
                sectionHolder.childList.setVisibility(nodesObj.isExpand() ? View.VISIBLE : View.GONE);

            } else {
                sectionHolder.countView.setText("暂无数据");
                sectionHolder.childList.setVisibility(View.GONE);
                sectionHolder.expandRow.setVisibility(View.GONE);
            }
            sectionHolder.expandRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // expand holds the state from before the click. An expanded node collapses,
                    // its label becomes 展开 and its icon tree_ex, and the flag is flipped last.
                    boolean expand = nodesObj.isExpand();
                    sectionHolder.childList.setVisibility(expand ? View.GONE : View.VISIBLE);
                    sectionHolder.expandLabel.setText(expand ? "展开" : "收起");
                    sectionHolder.expandIcon.setImageResource(expand ? R.drawable.tree_ex : R.drawable.tree_up);
                    nodesObj.setExpand(!nodesObj.isExpand());
                }
            });
        }

        public class SectionHolder extends RecyclerView.ViewHolder {

            public TextView titleView, expandLabel, countView;
            public RecyclerView childList;
            public ImageView expandIcon;
            public CheckBox selectBox;
            public LinearLayout expandRow;

            public SectionHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                childList = itemView.findViewById(R.id.recyclerview);
                expandIcon = itemView.findViewById(R.id.iv_expand);
                expandLabel = itemView.findViewById(R.id.tv_expand);
                countView = itemView.findViewById(R.id.tv_num);
                selectBox = itemView.findViewById(R.id.checkbox);
                expandRow = itemView.findViewById(R.id.ll_expand);
            }
        }
    }

    /**
     * A read-only list of one section's child names. It is created anew on each section bind and
     * holds that node's own children list.
     */
    public class ChapterAdapter extends RecyclerView.Adapter {

        public List<NodesObj> nodes;

        public final void updateNodes(List<NodesObj> nodes) {
            this.nodes = nodes;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(CreateNewTestActivity.this, R.layout.item_text, null);
            return new ChapterHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return nodes != null ? nodes.size() : 0;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChapterHolder chapterHolder = (ChapterHolder) holder;
            NodesObj nodesObj = nodes.get(position);
            chapterHolder.titleView.setText(nodesObj.getName());
        }

        public class ChapterHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public ChapterHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
            }
        }
    }
}
