/*
 * Loads a list of grades from one of two endpoints and opens the subject list for a tapped grade.
 * The type extra read in onCreate picks which endpoint refreshGrades calls, and the same type is
 * passed on when a grade row is tapped. The first load and pull-to-refresh both go through
 * refreshGrades, whose response fills GradeAdapter or shows the empty text.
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

import androidx.recyclerview.widget.DividerItemDecoration;
import app.util.Prefs;
import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.CuotiGradeObj;
import com.zendenor.leyixue.support.api.models.response.MyCuotiGradeListResponse;
import com.google.gson.JsonObject;

import java.util.List;

import app.rx.RxSchedulers;

/**
 * 描述：错题集年级列表
 */

public class CuotiGradeListActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView recyclerView;
    public TextView tvEmpty;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout mSwipeRefresh;

    public int page;
    public int type;

    public GradeAdapter adapter;

    /**
     * type defaults to 0 when absent. A value of 0 loads grades with getErrorBookGrades, and any other
     * value uses getTestPaperGrades. The value is also passed on to the subject list.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CuotiGradeListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithBack(Context context, int type, boolean isBack) {
        Intent intent = new Intent(context, CuotiGradeListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_back", isBack);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // type is read before initViews and the first request, so it is set before any request or
        // row click uses it.
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.activity_cuoti_grade_list);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViews();
        // initViews must come first, because refreshGrades reads mSwipeRefresh.
        refreshGrades();
    }

    public final void refreshGrades() {
        JsonObject obj = new JsonObject();
        obj.addProperty("token", Prefs.getTikuToken());
        // The first load switches the spinner on here, while a pull gesture has already set it.
        if (!mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(true);
        }
        // Both endpoints return MyCuotiGradeListResponse, so one handler serves either type.
        Observable<MyCuotiGradeListResponse> apiCall;
        if (type == 0) {
            apiCall = tikuApiService.getErrorBookGrades(obj);
        } else {
            apiCall = tikuApiService.getTestPaperGrades(obj);
        }
        apiCall.compose(RxSchedulers.applySchedulers())
                .subscribe(this::onGradesLoaded, this::logError);
    }

    /**
     * Stops the spinner, then shows the list only when the response succeeded with at least one
     * grade. A successful empty list shows the empty text. A failed response leaves the list and
     * the empty text as they were, with no message.
     */
    private void onGradesLoaded(MyCuotiGradeListResponse cuotiGradeListResponse) {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (cuotiGradeListResponse.success()) {
            List<CuotiGradeObj> items = cuotiGradeListResponse.getData();
            if (items.size() > 0) {
                if (adapter != null) {
                    // setItems only stores the list, so notifyDataSetChanged is called here to
                    // redraw.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stops the spinner and prints the trace; the screen keeps its last content.
     */
    public void logError(Throwable throwable) {
        mSwipeRefresh.setRefreshing(false);
        throwable.printStackTrace();
    }

    public final void initViews() {
        TextView titleView = findViewById(R.id.tv_title);
        ImageView backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerview);
        tvEmpty = findViewById(R.id.tv_empty);
        mSwipeRefresh = findViewById(R.id.swipe_container);

        backView.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GradeAdapter();
        recyclerView.setAdapter(adapter);

        // The divider is added once here, so each row gets a single vertical separator.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting refreshing again has no further effect, since refreshGrades only
                // switches the spinner on when it is off.
                mSwipeRefresh.setRefreshing(true);
                page = 1;
                refreshGrades();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public class GradeAdapter extends RecyclerView.Adapter {

        public List<CuotiGradeObj> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(CuotiGradeListActivity.this, R.layout.item_nianji, null);
            return new GradeHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GradeHolder gradeHolder = (GradeHolder) holder;
            CuotiGradeObj grade = items.get(position);
            gradeHolder.nameView.setText(grade.getGradeName());
            gradeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this row's grade name and id plus the screen's type, so the next
                    // screen receives the same type this one was opened with.
                    CuotiSubjectListActivity.start(CuotiGradeListActivity.this, grade.getGradeName(), grade.getGradeId(), type);
                }
            });
        }

        /**
         * Stores the reference without notifying the list. Callers redraw afterwards, as
         * onGradesLoaded does with notifyDataSetChanged.
         */
        public void setItems(List<CuotiGradeObj> items) {
            this.items = items;
        }

        public class GradeHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public GradeHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_name);
                ImageView selectView = itemView.findViewById(R.id.iv_select);
            }
        }
    }
}
