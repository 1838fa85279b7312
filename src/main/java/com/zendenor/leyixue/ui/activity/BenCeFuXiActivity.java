/*
 * Shows a paged list of exercise diagnoses for one subject and lets the user open a diagnosis page
 * or start a new test. onCreate reads the subject, grade and edition extras, then builds the views
 * and the scroll listener; onResume calls refresh, which sets the page to 1 and calls
 * loadExercises. Each response appends its rows to the shared exercises list, which the adapter
 * also holds. A settled scroll on the last item calls requestLoadMore for the next page. The
 * swipe-refresh spinner also marks a request in flight, which requestLoadMore checks so that page
 * loads do not overlap.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.BookExercisesObj;
import com.zendenor.leyixue.support.api.models.bean.EntityObj;
import com.zendenor.leyixue.support.api.models.response.BookExercisesListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BenCeFuXiActivity extends BaseActivity implements View.OnClickListener {
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public String mSubjectId;
    public String mSubjectName;
    public String mGradeName;
    public String mEditionName;
    /**
     * Holds rows from every page loaded so far. It is cleared only when a page-1 load starts, and
     * after setItems the adapter holds this same list object.
     */
    public List<BookExercisesObj> exercises = new ArrayList<>();
    /**
     * Set from each successful response and read by requestLoadMore to decide whether another page
     * may be asked for.
     */
    public boolean hasMore = false;
    /**
     * One-based page number sent with each request. refresh sets it to 1, requestLoadMore adds 1,
     * and a failed load of a later page takes it back by 1.
     */
    public int page = 1;
    /**
     * Updated on every scroll callback and compared with the adapter's item count once scrolling
     * stops.
     */
    public int lastVisiblePosition = 0;
    public LinearLayoutManager layoutManager;
    public ExerciseAdapter adapter;
    /**
     * Sends one request for the current page. On page 1 the list is emptied and the adapter
     * notified first, so old rows disappear before the new response arrives.
     */
    public final void loadExercises() {
        if (page == 1) {
            exercises.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        // The filter object is serialized to a JSON string and added as a string property, so it
        // travels as text inside the outer request object, not as a nested object.
        String entity = new Gson().toJson(new EntityObj(mSubjectId, Prefs.getPharseId(), Prefs.getGradeIdUpDown(), Prefs.getEditionId()));
        JsonObject json = new JsonObject();
        json.addProperty("token", Prefs.getTikuToken());
        json.addProperty("sort", "id");
        json.addProperty("page", page);
        json.addProperty("order", "desc");
        // The page number is sent as a number, while the limit of 20 rows per page is sent as a
        // string.
        json.addProperty("limit", "20");
        json.addProperty("appCode", "android");
        json.addProperty("systemSign", "TIKU");
        json.addProperty("entity", entity);
        // Turning the spinner on marks a load as running. onExercisesLoaded and onExercisesError
        // turn it off again, and requestLoadMore will not start a page while it is on.
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }

        // The result goes to onExercisesLoaded and any error goes to onExercisesError.
        tikuApiService.getBookExercises(json)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response ->onExercisesLoaded(response ),
                        this::onExercisesError);
    }

    /**
     * Stops the spinner, records whether more pages exist and appends the returned rows. The list
     * is shown only when the accumulated rows are not empty. An unsuccessful response or an empty
     * total falls through to the empty view.
     */
    private void onExercisesLoaded(BookExercisesListResponse response) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (response.success()) {
            // The response data decides, given the page just requested, whether a further page
            // exists.
            if (response.getData().hasMore(page)) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            exercises.addAll(response.getData().getRows());
            if (exercises.size() > 0) {
                // The activity's own list is passed, so the adapter and the activity share one
                // list object.
                if (adapter != null) adapter.setItems(exercises);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Returning here keeps the empty view hidden. Every other path reaches the two
                // lines below and shows the empty view.
                return ;
            }
        } else {
            ToastUtils.show(response.getResultMessage());
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }


    /**
     * Clearing the spinner unblocks requestLoadMore, so the same page can be requested again.
     */
    public void onExercisesError(Throwable e) {
        swipeRefresh.setRefreshing(false);
        // A page that failed to load is asked for again by the next load-more.
        if (page > 1) {
            page -= 1;
        }
        e.printStackTrace();
    }

    /**
     * The extra keys written here are the ones onCreate reads back.
     */
    public static void start(Context context, String subjectId, String subjectName, String gradeName, String editionName) {
        Intent intent = new Intent(context, BenCeFuXiActivity.class);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("subject_name", subjectName);
        intent.putExtra("grade_name", gradeName);
        intent.putExtra("edition_name", editionName);
        context.startActivity(intent);
    }

    /**
     * Binds the views and sets the header to "subject/grade/edition". The back and create buttons
     * go to onClick, and pull-to-refresh goes to refresh. It must run after onCreate has read the
     * name fields, because the header uses them.
     */
    public final void initViews() {
        emptyView = findViewById(R.id.tv_empty);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        ImageView backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerview);
        TextView subjectView = findViewById(R.id.tv_subject);
        TextView createView = findViewById(R.id.tv_create);
        subjectView.setText(mSubjectName + "/" + mGradeName + "/" + mEditionName);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExerciseAdapter();
        recyclerView.setAdapter(adapter);
        backView.setOnClickListener(this);
        createView.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    /**
     * Loads more when scrolling settles with the last visible position on the final item. For
     * example, with 20 items and position 19 visible, 19 + 1 equals 20 and requestLoadMore runs.
     */
    public final void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 完成一次滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisiblePosition + 1 == adapter.getItemCount())) {

                    // 加载逻辑
                    requestLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded here so that onScrollStateChanged can compare it with the item count
                // when the scroll ends.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * With the page set to 1, loadExercises clears the list before it fetches.
     */
    public void refresh() {
        page = 1;
        loadExercises();
    }

    /**
     * The page counter advances only when the last response said more rows exist and no load is
     * running. Scrolling to the end after the final page therefore sends nothing.
     */
    public final void requestLoadMore() {
        if (hasMore && !swipeRefresh.isRefreshing()) {
            page += 1;
            loadExercises();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_create:
                CreateNewTestActivity.start(this, mSubjectId, mSubjectName, mGradeName, mEditionName);

                break;
        }

    }

    /**
     * Reloads from page 1 each time the activity comes to the foreground, including the first time
     * after onCreate and each return from a started activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bence_fuxi);
        Intent intent = getIntent();
        mSubjectId = intent.getStringExtra("subject_id");
        mSubjectName = intent.getStringExtra("subject_name");
        mGradeName = intent.getStringExtra("grade_name");
        mEditionName = intent.getStringExtra("edition_name");
        initViews();
        setupScrollListener();
    }

    /**
     * Shows the list handed over by setItems. Until then the items field is null and the count is
     * 0.
     */
    public class ExerciseAdapter extends RecyclerView.Adapter {
        public List<BookExercisesObj> items;

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExerciseViewHolder holderItem = (ExerciseViewHolder) holder;
            final BookExercisesObj exercise = items.get(position);
            holderItem.title.setText(exercise.getDiagnosisTime() + "综合诊断");
            holderItem.chapterText.setText(String.format("包含：%s章", exercise.getChapterNum()));
            holderItem.sectionText.setText(String.format("小节：%s", exercise.getUnitNum()));
            holderItem.passText.setText(String.format("通过：%s", exercise.getPassNum()));
            holderItem.failText.setText(String.format("未通过：%s", exercise.getFailNum()));
            holderItem.timeText.setText(String.format("最后一次诊断：%s", exercise.getPushTime()));
            // A status of 0 hides the hint line, and any other value shows it.
            if (exercise.getStatus() == 0) {
                holderItem.hintText.setVisibility(View.GONE);
            } else {
                holderItem.hintText.setVisibility(View.VISIBLE);
                holderItem.hintText.setText(String.format("还有%s小节未做，马上去做", ""));
            }

            // A tap builds a hash-route URL from the test token and the item's grade, phase,
            // subject, edition and id, in that order, and opens it in the detail activity with an
            // empty second argument.
            holderItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://app.example/h5/exam/index.html#/comprehensive_diagnosis/"+
                            Prefs.getTikuToken()+ "/"+exercise.getGradeId()+ "/"+exercise.getPharseId()+ "/"+exercise.getSubjectId()+ "/"+ exercise.getEditionId()
                            + "/" + exercise.getId();
                    YuntiDetailActivity.launch(BenCeFuXiActivity.this, url,"");
                }
            });


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(BenCeFuXiActivity.this, R.layout.item_book_exercises, null);
            return new ExerciseViewHolder(view);
        }

        /**
         * Keeps the given list object rather than a copy, then redraws every row.
         */
        public final void setItems(List<BookExercisesObj> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public class ExerciseViewHolder extends RecyclerView.ViewHolder {
            public TextView title, passText, chapterText;
            public TextView failText;
            public TextView timeText;
            public TextView sectionText;
            public TextView hintText;

            /**
             * Maps views to ids: tv1 chapters, tv2 sections, tv3 passed, tv4 failed, tv5 hint, tv6
             * last diagnosis time.
             */
            public ExerciseViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_title);
                chapterText = itemView.findViewById(R.id.tv1);
                sectionText = itemView.findViewById(R.id.tv2);
                passText = itemView.findViewById(R.id.tv3);
                failText = itemView.findViewById(R.id.tv4);
                hintText = itemView.findViewById(R.id.tv5);
                timeText = itemView.findViewById(R.id.tv6);
            }
        }
    }
}
