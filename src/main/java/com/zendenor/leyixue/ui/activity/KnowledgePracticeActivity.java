/*
 * Shows the knowledge-point tree for one subject of the user's stage and lets the user expand
 * nodes and pick one. onCreate reads the subject id and name, builds the list and requests the
 * tree, and swipe-to-refresh repeats that request. A non-empty tree goes into the adapter; a
 * failed reply shows the server message, and both a failed reply and an empty tree show the empty
 * view. NodeAdapter draws one level at a time and gives each node that has children a new
 * NodeAdapter in the row's own RecyclerView, so the tree is drawn as nested lists. A node's leaf
 * flag serves as its expanded state. Tapping a row's select label shows that node's name in the
 * bottom bar.
 */
package com.zendenor.leyixue.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.NodesObj;
import com.zendenor.leyixue.support.api.models.response.ZujuanBookListResponse;
import com.google.gson.JsonObject;

import java.util.List;

import app.rx.RxSchedulers;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;

public class KnowledgePracticeActivity extends BaseActivity implements View.OnClickListener {

    public List<NodesObj> nodes;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public String subjectId;
    public String subjectName;
    public NodeAdapter adapter;
    public RelativeLayout bottomLayout;
    public TextView nameView;

    // ---------------start override base activity-------------------------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_practice);
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("subject_id");
        subjectName = intent.getStringExtra("subject_name");
        initViews();
        loadNodes();
    }
    // ---------------end override base activity-------------------------------------

    private void onNodesResponse(ZujuanBookListResponse resp) {
        // The spinner is stopped before the outcome is checked, so it stops on success, failure
        // and an empty tree alike.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (resp.success()) {
            nodes = resp.getData();
            // A non-empty tree returns early; an empty tree falls through to the empty view shown
            // at the end.
            if (nodes.size() > 0) {
                if (null != adapter) {
                    adapter.setNodes(nodes);
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            ToastUtils.show(resp.getResultMessage());
        }
        // Reached for a failed reply or an empty tree. The adapter keeps any rows it already had,
        // but they are hidden.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void onNodesError(Throwable e) {
        // On a network error only the spinner stops; the list and the empty view keep their
        // current state.
        refreshLayout.setRefreshing(false);
        e.printStackTrace();
    }

    public final void loadNodes() {
        JsonObject param = new JsonObject();
        // This uses the tiku token and the tikuApiService, not the user token used elsewhere.
        param.addProperty("token", Prefs.getTikuToken());
        param.addProperty("pharseId", Prefs.getPharseId());
        param.addProperty("subjectId", subjectId);
        // For a swipe the layout is already refreshing, so the spinner is only switched on here
        // for the first load from onCreate.
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
        tikuApiService.getKnowledgeLevelTree(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(resp -> onNodesResponse(resp), err -> onNodesError(err));
    }

    public final void initViews() {
        emptyView = findViewById(R.id.tv_empty);
        refreshLayout = findViewById(R.id.swipe_refresh);
        ImageView backView = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recyclerview);
        bottomLayout = findViewById(R.id.rl_bottom);
        nameView = findViewById(R.id.tv_name);
        TextView testView = findViewById(R.id.tv_test);
        TextView subjectView = findViewById(R.id.tv_subject);
        // The header joins the stage name from Prefs directly in front of the subject name, with
        // no separator.
        subjectView.setText(Prefs.getPharseName() + subjectName);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before data arrives and reports zero rows until setNodes is
        // called.
        adapter = new NodeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.VERTICAL));
        backView.setOnClickListener(this);
        testView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNodes();
            }
        });
    }

    public final void showBottomName(String name) {
        bottomLayout.setVisibility(View.VISIBLE);
        nameView.setText(name);
    }

    // ---------------------start implementent view.OnClickListener----------------------------------
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_test:
                break;
            default:
                break;
        }
    }
    // ---------------------end implementent view.OnClickListener----------------------------------

    public class NodeAdapter extends RecyclerView.Adapter<NodeAdapter.NodeViewHolder> {
        /**
         * The list is null until setNodes is called; getItemCount treats null as empty.
         */
        public List<NodesObj> nodes;

        @NonNull
        @Override
        public NodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 创建新的视图
            View view = View.inflate(KnowledgePracticeActivity.this, R.layout.item_zujuan_book, null);
            return new NodeViewHolder(view);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull NodeViewHolder vh, int position) {
            // The node is captured by the click listeners below, so each click acts on the node
            // bound at that moment.
            NodesObj node = nodes.get(position);
            vh.titleView.setText(node.getName());
            // Only nodes with a non-empty child list get a nested list, the expand icon and the
            // select label; others get a dot icon.
            if (null != node.getNodes() && node.getNodes().size() > 0) {
                vh.childRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                // A fresh child adapter is built on every bind, so each nesting level renders with
                // this same class, to any depth.
                NodeAdapter adapter = new NodeAdapter();
                adapter.setNodes(node.getNodes());
                vh.childRecyclerView.setAdapter(adapter);
                SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration();
                // Gives each child row a bottom spacing of 2.
                spacingItemDecoration.setBottom(2);
                // A recycled holder keeps the decoration it got at its first bind.
                if (vh.childRecyclerView.getItemDecorationCount() == 0) {
                    vh.childRecyclerView.addItemDecoration(spacingItemDecoration);
                }
                vh.selectView.setVisibility(View.VISIBLE);
                // Icon and child list follow the node's fold state, whatever the holder showed before.
                vh.iconView.setImageResource(node.isLeaf() ? R.drawable.tree_ex : R.drawable.tree_ec);
                vh.childRecyclerView.setVisibility(node.isLeaf() ? View.VISIBLE : View.GONE);
            } else {
                vh.iconView.setImageResource(R.drawable.shape_blue_dot4);
                vh.selectView.setVisibility(View.GONE);
                vh.childRecyclerView.setVisibility(View.GONE);
            }
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a node without children does nothing.
                    if (null != node.getNodes() && node.getNodes().size() > 0) {
                        // A true leaf flag means expanded: tapping hides the children and clears
                        // the flag, otherwise it shows them and sets the flag.
                        if (node.isLeaf()) {
                            vh.childRecyclerView.setVisibility(View.GONE);
                            // The state is stored on the node, not the holder, so a row that
                            // scrolls away and rebinds comes back in the same state.
                            node.setLeaf(false);
                            vh.iconView.setImageResource(R.drawable.tree_ec);
                        } else {
                            if(node.getNodes().size()<=0) return;
                            vh.childRecyclerView.setVisibility(View.VISIBLE);
                            node.setLeaf(true);
                            vh.iconView.setImageResource(R.drawable.tree_ex);
                        }
                    }
                }
            });
            vh.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter is an inner class of the activity, so nested adapters at any
                    // depth also write to the activity's single bottom bar.
                    showBottomName(node.getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            if (nodes != null) {
                return nodes.size();
            } else {
                return 0;
            }
        }

        public final void setNodes(List<NodesObj> nodes) {
            // The given list is stored as is, and every row is rebound after the change.
            this.nodes = nodes;
            notifyDataSetChanged();
        }

        public class NodeViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public RecyclerView childRecyclerView;
            public ImageView iconView;
            public TextView selectView;

            /**
             * Looks up the title, nested list, icon and select label inside each inflated
             * item_zujuan_book row.
             */
            public NodeViewHolder(@NonNull View view) {
                super(view);
                titleView = view.findViewById(R.id.tv_title);
                childRecyclerView = view.findViewById(R.id.recyclerview);
                iconView = view.findViewById(R.id.icon);
                selectView = view.findViewById(R.id.tv_select);
            }
        }
    }
}
