/*
 * Search screen for knowledge items, filtered by a keyword, a grade and a subject, with results
 * opening a video player. onCreate reads the starting filters from the intent and fires the
 * account and grade-list requests. A successful account reply runs the first search. After that, a
 * search runs on the search button, the keyboard search action, pull-to-refresh, and any grade or
 * subject picked in a dialog. Grade and subject picks are read back from Prefs, which also
 * receives the selected grade from the grade-list reply. Every search rebuilds its request from
 * the edit text and the gradeId and subjectId fields, and the adapter draws whatever list the last
 * successful reply stored.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.GradeDialog;
import app.dialog.SubjectDialog;
import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.K12KnowledgeListObj;
import com.zendenor.leyixue.support.api.models.bean.NianjiObj;
import com.zendenor.leyixue.support.api.models.bean.XuekeObj;
import com.zendenor.leyixue.support.api.models.response.K12AccountResponse;
import com.zendenor.leyixue.support.api.models.response.K12KnowledgeListResponse;
import com.zendenor.leyixue.support.api.models.response.K12XuekeListResponse;
import com.zendenor.leyixue.support.api.models.response.YunKeNianjiListResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class K12SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchEdit;

    /**
     * Holds the last keyword read, but every search re-reads the edit text, so the intent value
     * only matters as the field's starting text.
     */
    private String keyWord;

    private InputMethodManager inputMethodManager;

    private LinearLayoutManager layoutManager;

    private KnowledgeAdapter adapter;

    private TextView emptyView;

    private RecyclerView recyclerView;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Backs the adapter directly. Replies replace this reference, and the adapter then reads the
     * new list on notify.
     */
    private List<K12KnowledgeListObj> knowledgeList = new ArrayList<>();

    /**
     * Sent as the grade and subject filters of every search. They start from the intent and are
     * overwritten only when a dialog pick is made.
     */
    private String gradeId;
    private String subjectId;

    private TextView gradeView;

    private TextView subjectView;

    /**
     * Stays empty until the grade-list reply succeeds, so its size doubles as a "grades ready"
     * check for both dialogs.
     */
    private List<NianjiObj> nianjiList = new ArrayList<>();
    private List<XuekeObj> xuekeList = new ArrayList<>();

    /**
     * Passed unchanged into both the account request and every search request.
     */
    private String type;

    private String subjectName;
    private String gradeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_k12);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        Intent intent = getIntent();

        keyWord = intent.getStringExtra("likeSearch");
        subjectId = intent.getStringExtra("subjectId");
        gradeId = intent.getStringExtra("gradeId");
        type = intent.getStringExtra("type");
        subjectName = intent.getStringExtra("subjectName");
        gradeName = intent.getStringExtra("gradeName");
        initViews();

        // Both requests run at once and each shows the loading dialog. Each callback dismisses it.
        loadAccount();
        loadNianjiList();
    }


    private void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        searchEdit = findViewById(R.id.et_search);
        TextView searchView = findViewById(R.id.tv_search);
        recyclerView = findViewById(R.id.recycleview);
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_container);
        gradeView = findViewById(R.id.tv_grade);
        subjectView = findViewById(R.id.tv_subject);


        // An empty or null extra leaves the edit field blank rather than setting it.
        if (!TextUtils.isEmpty(keyWord)) {
            searchEdit.setText(keyWord);
        }

        gradeView.setText(gradeName);
        subjectView.setText(subjectName);

        gradeView.setOnClickListener(this);
        subjectView.setOnClickListener(this);

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = searchEdit.getText().toString().trim();
                    // The input is trimmed before the length check. So "  a " becomes "a" (length
                    // 1) and is rejected with a toast, while "ab" passes. Returning true still
                    // consumes the action.
                    if (TextUtils.isEmpty(keyWord) || keyWord.length() < 2) {
                        ToastUtils.show("最少输入两个关键字搜索");
                        return true;
                    }

                    searchKnowledgeList();

                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // searchKnowledgeList also checks isRefreshing before turning the indicator on, so
                // setting it here does no harm.
                refreshLayout.setRefreshing(true);
                searchKnowledgeList();
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new KnowledgeAdapter();
        recyclerView.setAdapter(adapter);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        // Adds only bottom spacing under each item.
        itemDecoration.setBottom(getResources().getDimensionPixelSize(R.dimen.view_space_normal));
        recyclerView.addItemDecoration(itemDecoration);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_search:
                // Same two-character minimum as the keyboard action. The toast path returns before
                // the keyboard is hidden.
                keyWord = searchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord) || keyWord.length() < 2) {
                    ToastUtils.show("最少输入两个关键字搜索");
                    return;
                }
                searchKnowledgeList();
                hideKeyboard();
                break;
            case R.id.tv_grade:


                showGradeDialog();
                break;
            case R.id.tv_subject:
                onSubjectClicked();
                break;
            default:
                break;
        }
    }


    private void showGradeDialog() {
        // Grade dialog opens only after the grade list has arrived. Before that, the user just
        // gets a toast.
        if (nianjiList.size() == 0) {
            ToastUtils.show("获取数据中，请稍后重试");
            return;
        }
        final GradeDialog dialog = GradeDialog.newInstance();
        dialog.setGradeList(nianjiList);
        dialog.setGradeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The selection is read back from Prefs, not from the clicked view. For example, a
                // stored id of 7 becomes gradeId "7".
                gradeView.setText(Prefs.getYunkeNianjiName());
                gradeId = String.valueOf(Prefs.getYunkeNianjiK12Id());
                // Subjects are refetched for the new grade while the search runs with the old
                // subjectId. The two requests are independent, so their replies may arrive in
                // either order.
                loadXuekeList();
                searchKnowledgeList();
            }
        });
        dialog.show(getSupportFragmentManager(),"");
    }


    private void onSubjectClicked() {
        // Requires both a loaded grade list and a grade label that differs from the literal prompt
        // text compared here.
        if (nianjiList.size() == 0 || "选择年级".equals(gradeView.getText().toString().trim())) {
            ToastUtils.show("请先选择年级");
            return;
        }
        // Subjects not loaded yet: fetch them first, then show the dialog
        if (xuekeList.size() == 0) {
            JsonObject object = new JsonObject();
            object.addProperty("token", Prefs.getUserToken());
            object.addProperty("k12Id", Prefs.getYunkeNianjiK12Id());
            BaseActivity.apiService.getXuekeList(object)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(response -> onXuekeLoadedShowDialog(response),
                            throwable -> onXuekeShowError(throwable));
        } else {
            showSubjectDialog();
        }


    }

    /**
     * A failed reply neither stores a list nor opens the dialog, and no message is shown.
     */
    private void onXuekeLoadedShowDialog(K12XuekeListResponse response) {
        if (response.success()) {
            xuekeList = response.getData();
            showSubjectDialog();
        }
    }

    /**
     * Errors are only printed. No loading indicator is involved, because this request never showed
     * one.
     */
    private static void onXuekeShowError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void showSubjectDialog() {
        final SubjectDialog dialog = SubjectDialog.newInstance();
        dialog.setSubjectList(xuekeList);
        dialog.setSubjectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Like the grade pick, the subject name and id are read from Prefs. The subject id
                // then becomes the search filter through String.valueOf.
                subjectView.setText(Prefs.getYunkeXueKeName());
                subjectId = String.valueOf(Prefs.getYunkeXueKeK12Id());
                searchKnowledgeList();
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }


    private void loadNianjiList() {
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());

        // This and loadAccount both call showLoading. Each of their callbacks, success or error,
        // calls hideLoading.
        showLoading(getString(R.string.load_tips));
        BaseActivity.apiService.getNianjiList(object)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onNianjiLoaded(response),
                        throwable -> onNianjiError(throwable));
    }

    /**
     * Searches for entries whose selected flag is set. The loop has no break, so if several are
     * flagged, the last one's name, grade id, xueduan and banben values are what remain in the
     * label and Prefs. The gradeId field is not touched here.
     */
    private void onNianjiLoaded(YunKeNianjiListResponse response) {
        hideLoading();
        if (response.success()) {

            nianjiList = response.getData();
            if (nianjiList.size() > 0) {
                for (int i = 0; i < nianjiList.size(); i++) {
                    NianjiObj nianjiObj = nianjiList.get(i);
                    if (nianjiObj.isHasSelected()) {

                        gradeView.setText(nianjiObj.getName());

                        Prefs.setYunkeNianjiK12Id(nianjiObj.getK12Id());
                        Prefs.setYunkeNianjiName(nianjiObj.getName());

                        Prefs.setYunkeXueduanId(nianjiObj.getXueduan());
                        Prefs.setYunkeBanbenId(nianjiObj.getBanbenId());

                    }
                }
            }
        } else {
            // Only a lost token gets a reaction: a toast, the login screen, and closing this one.
            // Other failures are silent.
            if (response.tokenLost()) {
                ToastUtils.show("登录过期，请重新登录");
                LoginActivity.start(this);
                finish();
            }
        }

    }

    private void onNianjiError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }

    /**
     * Called after a grade pick. It refreshes xuekeList in the background so the next subject
     * click can open the dialog without fetching.
     */
    private void loadXuekeList() {
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());
        object.addProperty("k12Id", Prefs.getYunkeNianjiK12Id());
        BaseActivity.apiService.getXuekeList(object)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onXuekeLoaded(response),
                        throwable -> onXuekeError(throwable));
    }

    /**
     * On failure the previous subject list is kept.
     */
    private void onXuekeLoaded(K12XuekeListResponse response) {
        if (response.success()) {
            xuekeList = response.getData();
        }
    }

    private static void onXuekeError(Throwable throwable) {
        throwable.printStackTrace();
    }




    /**
     * The first search of the screen depends on this request. It runs only when the reply succeeds
     * and carries a non-empty account, which is saved to Prefs first.
     */
    private void loadAccount() {
        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());
        object.addProperty("type", type);
        showLoading(getString(R.string.load_tips));
        BaseActivity.apiService.getK12Account(object)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onAccountLoaded(response),
                        throwable -> onAccountError(throwable));
    }

    /**
     * An empty or missing account string skips the search, so the list stays unfilled until the
     * user triggers a search.
     */
    private void onAccountLoaded(K12AccountResponse response) {
        hideLoading();
        if (response.success()) {
            String account = response.getData().getK12Account();
            if (!TextUtils.isEmpty(account)) {
                Prefs.setK12Account(account);
                searchKnowledgeList();
            }
        }
    }

    private void onAccountError(Throwable throwable) {
        hideLoading();
        throwable.printStackTrace();
    }


    private void hideKeyboard() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown forcibly on screen.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every search path ends here. Unlike the button and keyboard handlers, this method does not
     * enforce the two-character minimum. So refresh, dialog picks and the account reply may search
     * with an empty keyword.
     */
    private void searchKnowledgeList() {

        keyWord = searchEdit.getText().toString().trim();

        JsonObject object = new JsonObject();
        object.addProperty("token", Prefs.getUserToken());
        object.addProperty("type", type);
        object.addProperty("keyWord", keyWord);
        object.addProperty("xueke", subjectId);
        object.addProperty("nianji", gradeId);
        // Pull-to-refresh has already set the indicator. The other callers rely on this line to
        // show it.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        BaseActivity.apiService.getK12KnowledgeList(object)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onKnowledgeLoaded(response),
                        throwable -> onKnowledgeError(throwable));
    }

    /**
     * Three outcomes are possible. A non-empty list shows the results and returns. A lost token
     * opens login and returns. A success with zero items, or any other failure (after a toast of
     * the server message), falls through to the empty view.
     */
    private void onKnowledgeLoaded(K12KnowledgeListResponse response) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (response.success()) {
            knowledgeList = response.getData();
            // Only when the list has items is the adapter notified. On the empty path the recycler
            // view is hidden instead, so it may still hold the old rows until the next non-empty
            // result.
            if (knowledgeList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        } else {
            if (response.tokenLost()) {
                ToastUtils.show("登录过期，请重新登录");
                LoginActivity.start(this);
                finish();
                return;
            }
            ToastUtils.show(response.resultMessage);
        }
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void onKnowledgeError(Throwable throwable) {
        // The indicator is stopped, but the visible list and empty view stay as they were.
        refreshLayout.setRefreshing(false);
        throwable.printStackTrace();
    }

    /**
     * The argument order puts gradeName before subjectName, while the extras are written subject
     * first. Callers must match the parameter order, not the extra order.
     */
    public static void start(Context context, String likeSearch, String subjectId, String gradeId, String type, String gradeName, String subjectName) {
        Intent intent = new Intent(context, K12SearchActivity.class);
        intent.putExtra("likeSearch", likeSearch);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("gradeId", gradeId);
        intent.putExtra("type", type);
        intent.putExtra("subjectName", subjectName);
        intent.putExtra("gradeName", gradeName);
        context.startActivity(intent);
    }

    /**
     * A single view type with no ViewHolder reuse logic beyond binding. Each row shows a name and
     * a subject name and opens the player for that item.
     */
    private class KnowledgeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(K12SearchActivity.this, R.layout.item_k12_knowledge, null);
            return new KnowledgeViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KnowledgeViewHolder viewHolder = (KnowledgeViewHolder) holder;
            final K12KnowledgeListObj knowledge = knowledgeList.get(position);
            viewHolder.titleView.setText(knowledge.getName());
            viewHolder.subtitleView.setText(knowledge.getXuekeName());
            // A new listener is attached on every bind. It captures the item for this position, so
            // a recycled row always opens the item it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's k12Id along with the fixed values shown to
                    // K12VideoPlayerActivity.launch.
                    K12VideoPlayerActivity.launch(K12SearchActivity.this, knowledge.getK12Id(), 1, "yunLesson");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Treats a null list as zero rows. Replies that succeed store getData() here directly.
            return knowledgeList != null ? knowledgeList.size() : 0;
        }

        private class KnowledgeViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView;
            private TextView subtitleView;

            private KnowledgeViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                subtitleView = itemView.findViewById(R.id.tv_subtitle);
            }
        }
    }

}
