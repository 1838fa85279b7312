/*
 * Shows the textbooks of one subject, whose id and name come from the "subject_id" and
 * "subject_name" intent extras. refreshBooks posts the user token, the stored edition, stage and
 * grade ids and the subject id. onBooksLoaded then swaps the result into the books list that
 * BookAdapter reads, and switches between the list and the empty text. Tapping a book opens
 * K12VideoPlayerActivity for that book and subject. onCreate reads the extras before initViews,
 * because the title is set from subjectName.
 */
package com.zendenor.leyixue.ui.activity;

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
import app.util.ImageLoader;
import app.util.Prefs;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.K12BookObj;
import com.zendenor.leyixue.support.api.models.response.K12BookListResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科页面
 */
public class SubjectActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;

    public LinearLayoutManager layoutManager;

    /**
     * Replaced, not copied, by the list from each successful response; the adapter reads this
     * field directly, so it sees the new list.
     */
    public List<K12BookObj> books = new ArrayList<>();

    public BookAdapter adapter;

    /**
     * 学科id
     */
    public String subjectId;

    /**
     * 学科名字
     */
    public String subjectName;


    public class BookAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return books != null ? books.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BookViewHolder viewHolder = (BookViewHolder) holder;
            K12BookObj book = books.get(position);
            // Loads the cover from the book's image address into the row, using the loader's
            // default handling.
            ImageLoader.loadImageWithDefault(book.getShu_img(), viewHolder.coverView);
            viewHolder.titleView.setText(book.getName());
            viewHolder.subtitleView.setText(book.getInfo());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // subjectId is parsed as an integer at tap time, so it must be a decimal
                    // string such as "3".
                    K12VideoPlayerActivity.launchWithXueke(SubjectActivity.this, book.getK12Id(), 0, "K12", Integer.valueOf(subjectId));
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout parameters on the row layout's root are not
            // applied.
            View view = View.inflate(SubjectActivity.this, R.layout.item_k12_book_list, null);
            return new BookViewHolder(view);
        }

        public class BookViewHolder extends RecyclerView.ViewHolder {
            public ImageView coverView;
            public TextView titleView;
            public TextView subtitleView;

            public BookViewHolder(View itemView) {
                super(itemView);
                coverView = itemView.findViewById(R.id.imageview);
                titleView = itemView.findViewById(R.id.tv_title);
                subtitleView = itemView.findViewById(R.id.tv_subtitle);
            }
        }
    }

    /**
     * 显示学科书籍列表
     */
    private void onBooksLoaded(K12BookListResponse response) {
        // Turns the spinner off before the result is checked, so it stops on both the success and
        // the empty path.
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

        // books is reassigned only when success is true. A successful empty response installs an
        // empty list and shows the empty text; a failed response keeps the old books but still
        // hides the list.
        if (response.success() && (books=response.getData()).size() > 0) {
            // The adapter is only notified when there are rows; otherwise the list is hidden.
            if (adapter != null) adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public void logBooksError(Throwable t) {
        // On error only the spinner stops; the list and the empty view stay as they were.
        refreshLayout.setRefreshing(false);
        t.printStackTrace();
    }

    public final void refreshBooks() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getUserToken());
        param.addProperty("banbenId", Prefs.getBanbenK12Id());
        param.addProperty("xueduanId", Prefs.getXueduanK12Id());
        param.addProperty("nianjiId", Prefs.getNianjiK12Id());
        // The subject id is sent as the string taken from the intent.
        param.addProperty("xuekeId", subjectId);

        // Turns the spinner on for calls that don't come from a pull, such as the first load in
        // onCreate.
        if (!refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(true);
        // Uses the shared service held statically by BaseActivity; the response is handled in
        // onBooksLoaded and errors in logBooksError.
        BaseActivity.apiService.getK12BookList(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onBooksLoaded(response), error -> logBooksError(error));
    }

    public final void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.swipe_container);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.tv_empty);

        //标题
        TextView titleView = findViewById(R.id.tv_title);
        // subjectName must already be read from the intent when this runs.
        titleView.setText(subjectName);

        backView.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new BookAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until onBooksLoaded or logBooksError turns it off.
                refreshLayout.setRefreshing(true);
                refreshBooks();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);

        // Both extras are read before initViews and refreshBooks, which use them for the title and
        // the request.
        subjectId = getIntent().getStringExtra("subject_id");
        subjectName = getIntent().getStringExtra("subject_name");

        initViews();

        refreshBooks();
    }
}
