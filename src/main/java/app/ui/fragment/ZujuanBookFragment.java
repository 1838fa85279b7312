/*
 * Loads a knowledge tree from tikuApiService, using the ids and token stored in Prefs, and shows
 * it as a nested expandable list. The same adapter type is used at every depth: each row with
 * children gets its own child NodeAdapter. Tapping a childless row opens either
 * IntellectZujuanActivity or a web page in YuntiDetailActivity. The choice depends on classStr,
 * zujuanType and homeworkType, taken from the fragment arguments. A swipe refresh and the first
 * view creation both reload the whole tree.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.zendenor.leyixue.ui.activity.IntellectZujuanActivity;
import com.zendenor.leyixue.ui.activity.YuntiDetailActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import androidx.recyclerview.widget.DividerItemDecoration;

public class ZujuanBookFragment extends BaseLoadingFragment {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public NodeAdapter adapter;

    public TextView emptyView;

    public List<NodesObj> nodes = new ArrayList<>();

    /**
     * Filled from the arguments "classstr", "homeworktype" and "zujuanType". Missing keys leave
     * null, 0 and 0, and all three are read again at every tap.
     */
    public String classStr;
    public int homeworkType;//1--考试库
    public int zujuanType;//0--智能组卷

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zujuan_fragment1, container, false);
        // Must come before refreshData, since requestBooks uses swipeRefresh.
        initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            classStr = bundle.getString("classstr");
            homeworkType = bundle.getInt("homeworktype");
            zujuanType = bundle.getInt("zujuanType");
        }
        // Every creation of the view sends a fresh request.
        refreshData();
        return view;
    }

    public final void initViews(View view) {
        // The version bar in this shared layout is always hidden in this fragment.
        RelativeLayout versionBar = view.findViewById(R.id.rl_banben);
        versionBar.setVisibility(View.GONE);
        swipeRefresh = view.findViewById(R.id.swipe_container);
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NodeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turning the spinner on here makes the check in requestBooks a no-op for swipe
                // refreshes.
                swipeRefresh.setRefreshing(true);
                refreshData();
            }
        });
    }

    public void refreshData() {
        requestBooks();
    }

    /**
     * Sends the tiku token with the stored stage and subject ids. It starts the spinner itself
     * when called outside a swipe, as on first load.
     */
    public final void requestBooks() {
        JsonObject param = new JsonObject();
        param.addProperty("token", Prefs.getTikuToken());
        param.addProperty("pharseId", Prefs.getTikuXueduanId());
        param.addProperty("subjectId", Prefs.getTikuXuekeId());
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }
        // A failed call stops the spinner and showBooks is
        // not reached, so the list and empty view keep their last state.
        tikuApiService.getKnowledgeLevelTree(param)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::showBooks, this::logError);
    }

    /**
     * Always stops the spinner. A successful non-empty reply fills the list. An empty reply or a
     * refusal shows the empty view and hides the list, but leaves the adapter's old rows in it.
     */
    private void showBooks(ZujuanBookListResponse response) {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        if (response.success()) {
            nodes = response.getData();
            if (nodes.size() > 0) {
                // The non-empty list is handed to the adapter by reference.
                if (adapter != null) {
                    adapter.setNodes(nodes);
                }
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Error handler for the tree request. It only stops the spinner and prints the trace.
     */
    public void logError(Throwable e) {
        swipeRefresh.setRefreshing(false);
        e.printStackTrace();
    }

    /**
     * Each instance holds one level's list. Nested instances are created at bind time, so the
     * depth of the list follows the depth of the data.
     */
    public class NodeAdapter extends RecyclerView.Adapter {
        public List<NodesObj> nodes;

        @Override
        public int getItemCount() {
            // Zero rows until setNodes is called.
            return this.nodes != null ? this.nodes.size() : 0;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_zujuan_book, null);
            return new NodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final NodeViewHolder viewHolder = (NodeViewHolder) holder;
            final NodesObj node = this.nodes.get(position);

            viewHolder.titleView.setText(node.getName());

            // Rows with children get a new child adapter on every bind, so a recycled holder drops
            // the previous node's subtree. isLeaf() serves as the open flag: true shows the
            // children.
            if (node.getNodes() != null && node.getNodes().size() > 0) {
                viewHolder.childRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                NodeAdapter childAdapter = new NodeAdapter();
                childAdapter.setNodes(node.getNodes());
                viewHolder.childRecycler.setAdapter(childAdapter);
                SpacingItemDecoration decoration = new SpacingItemDecoration();
                decoration.setBottom(2);
                // A recycled holder keeps the decoration it got at its first bind.
                if (viewHolder.childRecycler.getItemDecorationCount() == 0) {
                    viewHolder.childRecycler.addItemDecoration(decoration);
                }
                // Icon and child list follow the node's fold state, whatever the holder showed before.
                viewHolder.expandIcon.setImageResource(node.isLeaf() ? R.drawable.tree_ex : R.drawable.tree_ec);
                viewHolder.childRecycler.setVisibility(node.isLeaf() ? View.VISIBLE : View.GONE);
                // Only switched on here, never off in this branch. The condition is fixed per
                // fragment, so every parent row gets the same result.
                if (TextUtils.isEmpty(classStr)
                        && zujuanType == 0) {
                    viewHolder.selectView.setVisibility(View.VISIBLE);
                }
            } else {
                // Childless rows get a dot icon, no select button and no child list.
                viewHolder.expandIcon.setImageResource(R.drawable.shape_blue_dot4);
                viewHolder.selectView.setVisibility(View.GONE);
                viewHolder.childRecycler.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parent rows just toggle isLeaf and the views, with no request, since the
                    // children are already in the data.
                    if (node.getNodes() != null && node.getNodes().size() > 0) {
                        if (node.isLeaf()) {
                            node.setLeaf(false);
                            viewHolder.expandIcon.setImageResource(R.drawable.tree_ec);
                            viewHolder.childRecycler.setVisibility(View.GONE);
                        } else if (node.getNodes().size() > 0) {
                            node.setLeaf(true);
                            viewHolder.expandIcon.setImageResource(R.drawable.tree_ex);
                            viewHolder.childRecycler.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // With no classStr, zujuanType 0 opens the native screen with this node's
                        // id; any other type opens the paper page, titled with the given string.
                        if (TextUtils.isEmpty(classStr)) {
                            if (zujuanType == 0) {
                                IntellectZujuanActivity.start(getActivity(),
                                        String.valueOf(node.getId()), "0",
                                        Prefs.getTikuNianjiId(), Prefs.getTikuXueduanId(),
                                        Prefs.getTikuXuekeId(), Prefs.getTikuBanbenId());
                            } else {
                                String url = "https://app.example/h5/papers/#/t/" + Prefs.getTikuToken()
                                        + "/" + Prefs.getUserToken()
                                        + "/" + Prefs.getTikuXueduanId()
                                        + "/" + Prefs.getTikuXuekeId()
                                        + "/" + Prefs.getTikuNianjiId()
                                        + "/" + Prefs.getTikuBanbenId()
                                        + "/" + node.getId()
                                        + "/android/TIKU/1";
                                YuntiDetailActivity.launch(getActivity(), url, "智能组卷");
                            }
                        } else {
                            // With a classStr, homeworkType 1 builds a page URL from this node's
                            // id. Any other value puts fixed "1/1" where the id would go. Example:
                            // classStr "3" and homeworkType 0 end the URL with
                            // "/1/1/android/TIKU/3/1".
                            String url;
                            if (homeworkType == 1) {
                                url = "https://app.example/h5/examrespository/#/t/" + Prefs.getTikuToken()
                                        + "/" + Prefs.getUserToken()
                                        + "/" + Prefs.getTikuXueduanId()
                                        + "/" + Prefs.getTikuXuekeId()
                                        + "/" + Prefs.getTikuNianjiId()
                                        + "/" + Prefs.getTikuBanbenId()
                                        + "/" + node.getId()
                                        + "/android/TIKU/"
                                        + classStr
                                        + "/1";
                            } else {
                                url = "https://app.example/h5/homeworkrespository/#/t/" + Prefs.getTikuToken()
                                        + "/" + Prefs.getUserToken()
                                        + "/" + Prefs.getTikuXueduanId()
                                        + "/" + Prefs.getTikuXuekeId()
                                        + "/" + Prefs.getTikuNianjiId()
                                        + "/" + Prefs.getTikuBanbenId()
                                        + "/1/1/android/TIKU/"
                                        + classStr
                                        + "/1";
                            }
                            YuntiDetailActivity.launch(getActivity(), url, "");
                        }
                    }
                }

            });
            // Set on every row but reachable only where the button is shown. It opens the native
            // screen with the parent node's own id, not a child's.
            viewHolder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntellectZujuanActivity.start(getActivity(),
                            String.valueOf(node.getId()), "0",
                            Prefs.getTikuNianjiId(), Prefs.getTikuXueduanId(),
                            Prefs.getTikuXuekeId(), Prefs.getTikuBanbenId());
                }
            });
        }

        /**
         * Keeps the list by reference and redraws every row.
         */
        public final void setNodes(List<NodesObj> nodes) {
            this.nodes = nodes;
            this.notifyDataSetChanged();
        }

        /**
         * All four views are looked up once per inflated row.
         */
        public class NodeViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView selectView;
            public RecyclerView childRecycler;
            public ImageView expandIcon;

            public NodeViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_title);
                childRecycler = itemView.findViewById(R.id.recyclerview);
                expandIcon = itemView.findViewById(R.id.icon);
                selectView = itemView.findViewById(R.id.tv_select);
            }
        }

    }
}
