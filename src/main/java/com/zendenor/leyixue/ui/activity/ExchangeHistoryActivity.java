/*
 * Lists the user's exchange-code redemption records. onCreate builds the views and then calls
 * loadHistory, which sends the user token with the spinner on. showHistory replaces historyList
 * and shows either the list or the empty label. HistoryAdapter keeps no list of its own: it reads
 * the activity's historyList field on every count and bind, so reassigning the field and calling
 * notifyDataSetChanged is enough to refresh it. Pull-to-refresh repeats the same request.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.Prefs;

import app.util.SpacingItemDecoration;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.response.ExchangeHistoryObj;
import com.zendenor.leyixue.support.api.models.response.ExchangeHistoryResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;

/**
 * 兑换记录
 */
public class ExchangeHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read directly by HistoryAdapter; replacing this reference is how new data reaches the rows.
     */
    public List<ExchangeHistoryObj> historyList = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView emptyView;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;

    public HistoryAdapter adapter;

    public final void loadHistory() {
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getUserToken());
        // The spinner is only switched on when pull-to-refresh has not already done so.
        if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
        apiService.getExchangeHistory(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showHistory, this::logError);
    }

    private void showHistory(ExchangeHistoryResponse response) {
        if (refreshLayout.isRefreshing()) refreshLayout.setRefreshing(false);
        // Because of the short-circuit, historyList is reassigned only when success() is true, and
        // only then is its size checked; a failed response or an empty list both show the empty
        // label.
        if (response.success() && (historyList = response.getData()).size() > 0) {
            if (adapter != null) adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * On error only the spinner stops; the list or empty label keeps its previous state.
     */
    public void logError(Throwable e) {
        refreshLayout.setRefreshing(false);
        e.printStackTrace();
    }

    public final void initViews() {
        ImageView iv_back = findViewById(R.id.iv_back);
        refreshLayout = findViewById(R.id.swipe_container);
        recyclerView = findViewById(R.id.recyclerview);
        emptyView = findViewById(R.id.tv_empty);

        iv_back.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HistoryAdapter();
        recyclerView.setAdapter(adapter);
        // Adds a bottom spacing of 4 under each record.
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration();
        itemDecoration.setBottom(4);
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                loadHistory();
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

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_history);
        initViews();
        loadHistory();
    }

    public class HistoryAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // Guards the count before any load, or if a response set the field to null.
            return historyList == null ? 0 : historyList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = View.inflate(ExchangeHistoryActivity.this, R.layout.item_exchange_history, null);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HistoryViewHolder vh = (HistoryViewHolder) holder;

            ExchangeHistoryObj record = historyList.get(position);
            vh.serialNumberText.setText("序列号：" + record.getCode());
            // For example, name N with day 30 gives "兑换：N/30天" for most give types, while give
            // type code 4 gives "兑换：N/30" with no day unit.
            vh.exchangeInfoText.setText("兑换：" + record.getName() + "/" + record.getDay() + (record.getGiveTypeCode() == 4 ? "" : "天"));
            vh.exchangeDateText.setText("兑换日期：" + record.getUserTime());
            vh.expireTimeText.setText("到期时间：" + record.getEndTime());
            // Cleared on every bind so that a recycled row never shows old text.
            vh.remarkText.setText("");

            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        /**
         * tv1 to tv5 hold, in order, the serial number, the exchanged item, the exchange date, the
         * expiry time and the remark.
         */
        public class HistoryViewHolder extends RecyclerView.ViewHolder{
            public TextView serialNumberText;
            public TextView exchangeInfoText;
            public TextView exchangeDateText;
            public TextView expireTimeText;
            public TextView remarkText;
            public HistoryViewHolder(View itemView) {
                super(itemView);
                serialNumberText = itemView.findViewById(R.id.tv1);
                exchangeInfoText = itemView.findViewById(R.id.tv2);
                exchangeDateText = itemView.findViewById(R.id.tv3);
                expireTimeText = itemView.findViewById(R.id.tv4);
                remarkText = itemView.findViewById(R.id.tv5);
            }
        }
    }

}
