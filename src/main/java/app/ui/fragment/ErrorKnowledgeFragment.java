/*
 * Shows a paged, pull-to-refresh list of wrongly answered knowledge points, queried by subject,
 * filter flag, sort type and search keyword. Refresh, search and sort changes all set page to 1
 * and call loadData, which clears the shared items list on page 1, builds the JSON request and
 * starts the spinner. onDataLoaded appends the returned rows, updates hasMore and switches between
 * the list and the empty view, while logError stops the spinner and steps page back. A scroll
 * listener calls onLoadMore when scrolling stops on the last row, and the inner adapter renders
 * items directly and opens a detail screen when a row is tapped.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.EntityObj;
import com.zendenor.leyixue.support.api.models.bean.ErrorKnowledgeObj;
import com.zendenor.leyixue.support.api.models.response.ErrorKnowledgeListResponse;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.SpacingItemDecoration;

/**
 * The views, adapter and layout manager are only set in initViews from onCreateView, so loadData,
 * the scroll listener and both response callbacks need the view to exist first.
 */
public class ErrorKnowledgeFragment extends BaseLoadingFragment {

    // 错题数据
    public List<ErrorKnowledgeObj> items = new ArrayList<>();
    // 还有更多的数据
    public boolean hasMore = false;
    // 当前请求数据的页
    public int page = 1;
    // 最后可见条目的位置
    public int lastVisiblePosition = 0;

    /**
     * The adapter keeps no list of its own and reads items, so each change to items has to be
     * followed by notifyDataSetChanged.
     */
    public ErrorKnowledgeAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public LinearLayoutManager layoutManager;

    public TextView emptyView;

    /**
     * sortType, filterFlag, subject and keyword are packed into the request entity on every load;
     * sortType stays 0 until setSortType is called.
     */
    public int sortType = 0;
    public boolean filterFlag = false;
    public String subject;

    public String keyword;

    /**
     * The system recreates the fragment with this constructor; the arguments give back filterFlag
     * and subject.
     */
    public ErrorKnowledgeFragment() {
    }

    /**
     * The same values go into the arguments bundle so that a copy rebuilt through the no-argument
     * constructor gets them back in onCreateView.
     */
    public ErrorKnowledgeFragment(boolean filterFlag, String subject) {
        this.filterFlag = filterFlag;
        this.subject = subject;
        Bundle arguments = new Bundle();
        arguments.putBoolean("filterFlag", filterFlag);
        arguments.putString("subject", subject);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_error_knowledge, container, false);
        // Arguments win over the fields; with no arguments, filterFlag stays false and subject
        // stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            filterFlag = arguments.getBoolean("filterFlag");
            subject = arguments.getString("subject");
        }

        // initViews must run before loadData, which uses refreshLayout, and before
        // addScrollListener, which needs recyclerView and layoutManager.
        initViews(view);

        loadData();

        addScrollListener();
        return view;
    }

    public final void loadData() {
        // Page 1 means a new query, so old rows are dropped and the adapter told at once, before
        // new rows arrive.
        if (page == 1) {
            items.clear();

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // The entity is sent as a JSON string inside the request, not as a nested object.
        String entityStr = new Gson().toJson(new EntityObj(subject, sortType, filterFlag, keyword));

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", Prefs.getTikuToken());
        // For example, the third local page is requested as page 2, with 20 rows per page.
        jsonObject.addProperty("page", page - 1); // 从0开始
        jsonObject.addProperty("limit", 20);
        jsonObject.addProperty("sort", "createTime");
        jsonObject.addProperty("order", "desc");
        jsonObject.addProperty("systemSign", "TIKU");
        jsonObject.addProperty("entity", entityStr);


        // The swipe gesture may already have turned the spinner on.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }

        tikuApiService.queryErrorKnowledge(jsonObject)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onDataLoaded,
                        this::logError);

    }

    private void onDataLoaded(ErrorKnowledgeListResponse response) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // When success() is false only the spinner stops; items, hasMore and page stay as they
        // were.
        if (response.success()) {
            // Whether more pages follow is decided by the response data from the current 1-based
            // page.
            if (response.getData().hasMore(page)) {
                hasMore = true;
            } else {
                hasMore = false;
            }

            // Rows are appended, so page 2 follows page 1 in items; the clearing for a new query
            // already happened in loadData.
            items.addAll(response.getData().getRows());
            // When no rows exist at all, the empty view replaces the list.
            if (items.size() > 0) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 滑动到底时加载下一页数据
     */
    public final void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 20 rows and the last visible index at 19, 19 + 1 equals 20 and the
                // next page is asked for once the list comes to rest.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    onLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll; LinearLayoutManager gives RecyclerView.NO_POSITION when
                // no row is visible.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    public final void initViews(View view) {
        refreshLayout = view.findViewById(R.id.swipe_container);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.tv_empty);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ErrorKnowledgeAdapter();
        recyclerView.setAdapter(adapter);

        // Adds the medium spacing below each row.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        itemDecoration.setBottom(getResources().getDimensionPixelSize(R.dimen.view_space_medium));
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The inner call goes to the fragment's onRefresh, which resets the page and
                // reloads.
                refreshLayout.setRefreshing(true);
                ErrorKnowledgeFragment.this.onRefresh();
            }
        });
    }

    public void onRefresh() {
        this.page = 1;
        loadData();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        this.page = 1;
        loadData();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        this.page = 1;
        loadData();
    }

    /**
     * When hasMore is false nothing happens, so reaching the end of the last page sends no
     * request.
     */
    public final void onLoadMore() {
        if (hasMore) {
            this.page += 1;
            loadData();
        }
    }

    public void logError(Throwable throwable) {
        refreshLayout.setRefreshing(false);
        // A page that failed to load is asked for again by the next load-more.
        if (page > 1) {
            page -= 1;
        }
        throwable.printStackTrace();
    }

    public class ErrorKnowledgeAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated without a parent, so the layout's root layout_ attributes are
            // not applied.
            View view = View.inflate(getActivity(), R.layout.item_error_knowledge, null);
            return new KnowledgeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            KnowledgeViewHolder viewHolder = (KnowledgeViewHolder) holder;
            ErrorKnowledgeObj item = items.get(position);

            viewHolder.titleView.setText(item.getKnowledges());
            // Shows the wrong-answer count as "做错N次".
            viewHolder.errorNumView.setText("做错" + item.getErrorNum() + "次");
            viewHolder.timeView.setText(item.getCreateTime());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail address is built from both stored tokens, the knowledge text and
                    // the subject id, joined with slashes as they are.
                    String url = "https://app.example/exam/#/opt/"
                            + Prefs.getTikuToken() + "/"
                            + Prefs.getUserToken() + "/"
                            + item.getKnowledges() + "/"
                            + item.getSubjectId();

                    YuntiDetailActivity.launch(getActivity(), url, "智能测评");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when items is null.
            return items != null ? items.size() : 0;
        }

        /**
         * Looks up the three text views once per created row, so binding only sets text and the
         * click listener.
         */
        public class KnowledgeViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView errorNumView;
            public TextView timeView;

            public KnowledgeViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                errorNumView = itemView.findViewById(R.id.tv_error_num);
                timeView = itemView.findViewById(R.id.tv_time);
            }
        }
    }

}
