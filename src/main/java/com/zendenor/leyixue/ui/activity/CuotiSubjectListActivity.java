/*
 * Shows the subjects available for one grade and opens a per-subject screen when a row is tapped.
 * start packs the grade name, grade id and type into the Intent, and onCreate reads them back.
 * onCreate then builds the views in initViews and calls loadSubjects. loadSubjects picks the
 * error-book or the test-paper endpoint by type and hands the result to showSubjects, which swaps
 * the adapter's list and toggles between the list and the empty label. The refresh spinner is
 * switched on before each request and off in both the result and error callbacks. A tap on a row
 * opens either the error-book web page (type 0) or the paper history screen (any other type).
 */
package com.zendenor.leyixue.ui.activity;

import rx.Observable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Prefs;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.CuotiSubjectObj;
import com.zendenor.leyixue.support.api.models.response.MyCuotiSubjectListResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

import androidx.recyclerview.widget.DividerItemDecoration;

public class CuotiSubjectListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced, never appended, by each successful response; the adapter is given this same list
     * reference.
     */
    public List<CuotiSubjectObj> subjects = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;

    public SubjectAdapter adapter;

    public int page;

    //上一个页面传进来的
    public String gradeName;//年级中文名，eg：高一
    public String gradeId;//年级id

    /**
     * 0：错题本
     * 其他：智能组卷选择历史详情
     */
    public int type;

    /**
     * The request carries the stored question-bank token and the gradeId taken from the Intent;
     * the spinner is only switched on if pull-to-refresh has not already done so.
     */
    public final void loadSubjects() {
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getTikuToken());
        params.addProperty("gradeId", gradeId);
        if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        Observable<MyCuotiSubjectListResponse> observable;
        // Type 0 asks for error-book subjects and any other value asks for test-paper subjects;
        // both return the same response type, so one handler serves both.
        if (type == 0) {
            observable = tikuApiService.getErrorBookSubjects(params);
        } else {
            observable = tikuApiService.getTestPaperSubjects(params);
        }
        observable
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showSubjects, this::logError);
    }

    /**
     * The spinner always stops, but when success() is false nothing else changes: the previous
     * list and visibility stay as they were.
     */
    private void showSubjects(MyCuotiSubjectListResponse response) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        if (response.success()) {
            subjects =  response.getData();
            // An empty list shows the empty label and hides the RecyclerView; a non-empty one does
            // the reverse.
            if (subjects.size() > 0) {
                if (adapter != null) {
                    // notifyDataSetChanged redraws every row, because the whole list was swapped
                    // rather than edited.
                    adapter.setSubjects(subjects);
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A failed request only stops the spinner and prints the trace; the screen keeps whatever it
     * showed before.
     */
    public void logError(Throwable e) {
        refreshLayout.setRefreshing(false);
        e.printStackTrace();
    }

    /**
     * The extra keys must match the ones onCreate reads back.
     */
    public static void start(Context context, String gradeName, String gradeId, int type){
        Intent intent = new Intent(context, CuotiSubjectListActivity.class);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public final void initViews() {
        TextView titleView = findViewById(R.id.tv_title);
        ImageView backView = findViewById(R.id.iv_back);

        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_container);

        // For example, gradeName "高一" gives the title "高一/学科选择".
        titleView.setText(gradeName + "/学科选择");

        backView.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SubjectAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Pull-to-refresh resets page to 1 and repeats the same request for the same grade and
        // type.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                page = 1;
                loadSubjects();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuoti_grade_list);

        InputMethodManager manager = ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE));

        gradeName = getIntent().getStringExtra("gradeName");
        gradeId = getIntent().getStringExtra("gradeId");
        // A missing extra defaults to 0, which is the error-book mode.
        type = getIntent().getIntExtra("type", 0);
        // initViews must run before loadSubjects, because loadSubjects and its callbacks use
        // refreshLayout, adapter, emptyView and recyclerView.
        initViews();
        loadSubjects();
    }

    /**
     * mList stays null until the first non-empty successful load, so the list has 0 rows until
     * then.
     */
    public class SubjectAdapter extends RecyclerView.Adapter {
        public List<CuotiSubjectObj> mList;
        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(CuotiSubjectListActivity.this, R.layout.item_nianji, null);
            return new SubjectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SubjectViewHolder vh = (SubjectViewHolder) holder;

            // The row's subject is captured for the click listener; the listener is set again on
            // every bind, so a recycled holder always acts on its current row.
            final CuotiSubjectObj subject = mList.get(position);
            vh.nameText.setText(subject.getSubjectName());

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type == 0) {
                        // The path segments are, in order, the question-bank token, the user
                        // token, gradeId and the subject id.
                        String url = "https://h5.example/apph5/exam/#/errorbook/" + Prefs.getTikuToken() + "/" + Prefs.getUserToken() + "/" + gradeId + "/" + subject.getSubjectId();
                        YuntiDetailActivity.launch(CuotiSubjectListActivity.this, url, "我的错题本");
                    } else {
                        // The history screen receives both the ids and the display names of the
                        // grade and the subject.
                        ZujuanHistoryActivity.start(CuotiSubjectListActivity.this, gradeId, subject.getSubjectId(), gradeName, subject.getSubjectName());
                    }
                }
            });
        }

        public void setSubjects(List<CuotiSubjectObj> list){
            this.mList = list;
        }

        public class SubjectViewHolder extends RecyclerView.ViewHolder{
            public TextView nameText;
            public SubjectViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_name);
                ImageView selectImage = itemView.findViewById(R.id.iv_select);
            }
        }
    }

}
