/*
 * Lists the exam papers the tiku API returns for the grade and subject passed in through start.
 * onCreate reads the four extras, builds the views in initViews and then calls loadPapers.
 * loadPapers sends the stored tiku token with the two ids and turns on the refresh spinner.
 * showPapers or onPapersError later turns the spinner off. A pull-to-refresh runs the same load
 * again, and each successful response replaces the adapter's whole list.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.RxSchedulers;
import app.util.Prefs;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.ExamPaperObj;
import com.zendenor.leyixue.support.api.models.response.ExamPaperListResponse;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 组卷历史：the papers built for one grade and subject, newest as the server sends them.
 */
public class ZujuanHistoryActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public PaperAdapter adapter;

    public String gradeId, subjectId, gradeName, subjectName;

    /**
     * The extra keys here must match the ones onCreate reads back, or the fields arrive as null.
     */
    public static void start(Context context, String gradeId, String subjectId, String gradeName, String subjectName) {
        Intent intent = new Intent(context, ZujuanHistoryActivity.class);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("subjectName", subjectName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the cuoti grade list layout, so initViews depends on it containing tv_title,
        // iv_back, recyclerview, tv_empty and swipe_container.
        setContentView(R.layout.activity_cuoti_grade_list);
        gradeId = getIntent().getStringExtra("gradeId");
        subjectId = getIntent().getStringExtra("subjectId");
        gradeName = getIntent().getStringExtra("gradeName");
        subjectName = getIntent().getStringExtra("subjectName");
        initViews();
        // Must come after initViews, because loadPapers reads refreshLayout and showPapers writes
        // to the adapter.
        loadPapers();
    }

    public final void initViews() {
        TextView titleView = findViewById(R.id.tv_title);
        ImageView backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_container);

        titleView.setText(gradeName + "/" + subjectName);
        backView.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaperAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPapers();
            }
        });
    }

    public final void loadPapers() {
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getTikuToken());
        params.addProperty("gradeId", gradeId);
        params.addProperty("subjectId", subjectId);
        // On a swipe the layout is already refreshing, so the spinner is only switched on here for
        // the first load.
        if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        // Both handlers stop the spinner, so it ends whether the request succeeds or fails.
        tikuApiService.getTestPapers(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showPapers, this::onPapersError);
    }

    private void showPapers(ExamPaperListResponse response) {
        refreshLayout.setRefreshing(false);
        // An unsuccessful response only stops the spinner; the previous list and the empty or list
        // visibility stay as they were.
        if (response.success()) {
            List<ExamPaperObj> papers = response.getData();
            adapter.setPapers(papers);
            // A null data list counts as empty, the same as size 0, and the adapter then reports
            // zero rows.
            boolean empty = papers == null || papers.size() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Errors are only logged, and the screen keeps whatever the last success showed.
     */
    private void onPapersError(Throwable e) {
        refreshLayout.setRefreshing(false);
        e.printStackTrace();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Keeps the list reference given to setPapers rather than a copy; getItemCount treats null as
     * zero rows.
     */
    public class PaperAdapter extends RecyclerView.Adapter {
        public List<ExamPaperObj> papers;

        @Override
        public int getItemCount() {
            return papers == null ? 0 : papers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the layout params on item_shijuan's root view are not
            // applied to the row.
            View view = View.inflate(ZujuanHistoryActivity.this, R.layout.item_shijuan, null);
            return new PaperViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PaperViewHolder vh = (PaperViewHolder) holder;
            ExamPaperObj paper = papers.get(position);
            vh.titleView.setText(paper.getName());
            vh.timeView.setText(paper.getCreateTime());
        }

        /**
         * notifyDataSetChanged rebinds every row, since the whole list may have been replaced.
         */
        public void setPapers(List<ExamPaperObj> papers) {
            this.papers = papers;
            notifyDataSetChanged();
        }

        public class PaperViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView timeView;

            public PaperViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                timeView = itemView.findViewById(R.id.tv_time);
            }
        }
    }
}
