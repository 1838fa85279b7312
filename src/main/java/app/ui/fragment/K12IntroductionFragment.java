/*
 * Lists videos for a player screen in a RecyclerView: either catalog rows that expand into nested
 * video lists, or one flat video list swapped in by showVideos. A catalog row fetches its videos
 * over apiService the first time it is expanded and caches them on the catalog object. Tapping a
 * video marks it current, asks the server for a playback URL and hands the result to the hosting
 * K12VideoPlayerActivity. The mode field decides which list is scanned and which endpoint and
 * saved Prefs ids are sent. The host sets bookId, subjectId and mode, and supplies catalogs or
 * videos only once the view exists.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.K12CatelogObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoObj;
import com.zendenor.leyixue.support.api.models.response.K12VideoResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoUrlResponse;
import com.zendenor.leyixue.ui.activity.ExchangeActivity;
import com.zendenor.leyixue.ui.activity.K12VideoPlayerActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class K12IntroductionFragment extends BaseLoadingFragment {

    public RecyclerView recyclerView;
    public CatalogListAdapter catalogAdapter;
    /**
     * Backing list for catalogAdapter; setCatalogs replaces it wholesale, and the mode 0 tap
     * handler scans it to move the current mark across every catalog.
     */
    public List<K12CatelogObj> catalogs = new ArrayList<>();
    public TextView emptyView, buyVipView;

    /**
     * Sent as xuekeId only in mode 0 URL requests; mode 1 reads all its ids from Prefs instead.
     */
    public int subjectId;
    /**
     * Read when a catalog fetch is sent, so it must be set before the user expands a catalog whose
     * videos are not loaded yet.
     */
    public int bookId;

    // 0: videos come from the catalog tree, 1: a flat video list
    public int mode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_fragment_introduction, container, false);
        // initViews must run before setCatalogs or showVideos, since it creates catalogAdapter and
        // finds recyclerView, and both setters use them without a null check on them.
        initViews(view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String vipCode = bundle.getString("vipCode");
        }
        return view;
    }

    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.tv_empty);
        buyVipView = view.findViewById(R.id.tv_buy_vip);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        catalogAdapter = new CatalogListAdapter();
        recyclerView.setAdapter(catalogAdapter);

        SpacingItemDecoration divider = new SpacingItemDecoration();
        divider.setBottom(2);
        recyclerView.addItemDecoration(divider);

        // Covers entries already placed in catalogs before the view was built; this class only
        // ever hides emptyView and never makes it visible.
        if (catalogs.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }

        // buyVipView is revealed after a refused URL request with result code 20; its click opens
        // ExchangeActivity.
        buyVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeActivity.start(getActivity());
            }
        });
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    /**
     * Swaps the list reference and rebinds every row; an empty list leaves emptyView as it was.
     * catalogAdapter is dereferenced unguarded, so initViews must already have run.
     */
    public void setCatalogs(List<K12CatelogObj> catalogs) {
        this.catalogs = catalogs;
        catalogAdapter.notifyDataSetChanged();
        if (emptyView != null && catalogs.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Replaces catalogAdapter on recyclerView with a fresh flat adapter, so the catalog tree is no
     * longer displayed. A tap here scans this list only when mode is 1; with mode 0 it would scan
     * catalogs instead.
     */
    public void showVideos(List<K12VideoObj> videos) {
        VideoListAdapter videoAdapter = new VideoListAdapter();
        videoAdapter.setVideos(videos);
        recyclerView.setAdapter(videoAdapter);
        if (emptyView != null && videos.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Each row holds one catalog plus a nested RecyclerView for its videos; the expanded flag
     * lives on the K12CatelogObj, not on the holder, so it survives recycling and rebinds.
     */
    public class CatalogListAdapter extends RecyclerView.Adapter {

        public class CatalogViewHolder extends RecyclerView.ViewHolder {
            public ImageView expandIconView;
            public TextView titleView, vipView, timeView, numView, longView;
            public RecyclerView videoListView;

            public CatalogViewHolder(View itemView) {
                super(itemView);
                vipView = itemView.findViewById(R.id.tv_vip);
                titleView = itemView.findViewById(R.id.tv_title);
                timeView = itemView.findViewById(R.id.tv_time);
                longView = itemView.findViewById(R.id.tv_long);
                numView = itemView.findViewById(R.id.tv_num);

                videoListView = itemView.findViewById(R.id.recyclerview);
                expandIconView = itemView.findViewById(R.id.icon);
            }
        }

        @Override
        public int getItemCount() {
            return catalogs != null ? catalogs.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders come only from onCreateViewHolder below, so the cast always succeeds.
            final CatalogViewHolder catalogHolder = (CatalogViewHolder) holder;

            final K12CatelogObj catalog = catalogs.get(position);

            // Catalog rows show only the title; the time, count, length and VIP views of the row
            // layout are hidden on every bind.
            catalogHolder.titleView.setText(catalog.getName());
            catalogHolder.timeView.setVisibility(View.GONE);
            catalogHolder.numView.setVisibility(View.GONE);
            catalogHolder.longView.setVisibility(View.GONE);
            catalogHolder.vipView.setVisibility(View.GONE);

            // A fresh VideoListAdapter is built on every bind, so the click listener below
            // captures this bind's adapter; a later rebind after notifyDataSetChanged replaces it.
            catalogHolder.videoListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            final VideoListAdapter videoAdapter = new VideoListAdapter();
            catalogHolder.videoListView.setAdapter(videoAdapter);

            SpacingItemDecoration divider = new SpacingItemDecoration();
            divider.setBottom(1);
            // A recycled holder keeps the decoration it got at its first bind.
            if (catalogHolder.videoListView.getItemDecorationCount() == 0) {
                catalogHolder.videoListView.addItemDecoration(divider);
            }

            // Expanded with cached videos shows them; collapsed hides the nested list. An expanded
            // catalog whose list is empty matches neither inner case, so icon and visibility are
            // left untouched by this bind.
            if (catalog.isExpand()) {
                if (catalog.getVideoList().size() > 0) {
                    catalogHolder.expandIconView.setImageResource(R.drawable.tree_ex);
                    catalogHolder.videoListView.setVisibility(View.VISIBLE);
                    videoAdapter.setVideos(catalog.getVideoList());
                }
            } else {
                catalogHolder.expandIconView.setImageResource(R.drawable.tree_ec);
                catalogHolder.videoListView.setVisibility(View.GONE);
            }


            // Collapsing only clears the flag and hides the list. Expanding uses the cached list
            // when it has entries; otherwise the row stays collapsed and a fetch runs, which
            // expands it only if the server returns videos.
            catalogHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (catalog.isExpand()) {
                        catalog.setExpand(false);
                        catalogHolder.expandIconView.setImageResource(R.drawable.tree_ec);
                        catalogHolder.videoListView.setVisibility(View.GONE);
                    } else {
                        if (catalog.getVideoList().size() > 0) {
                            catalog.setExpand(true);
                            catalogHolder.expandIconView.setImageResource(R.drawable.tree_ex);
                            catalogHolder.videoListView.setVisibility(View.VISIBLE);
                            videoAdapter.setVideos(catalog.getVideoList());
                        } else {
                            catalogHolder.videoListView.setVisibility(View.GONE);
                            fetchCatalogVideos(catalog, catalogHolder, videoAdapter);
                        }
                    }
                }

                // Posts token, bookId and the catalog's K12 id. A successful non-empty result
                // expands the row and caches the videos on the catalog, so later taps and rebinds
                // skip the network. An empty result caches nothing, so the next tap fetches again.
                // A failed response shows its message; a thrown error is only printed and the row
                // stays collapsed.
                private void fetchCatalogVideos(final K12CatelogObj catalog, final CatalogViewHolder catalogHolder, final VideoListAdapter videoAdapter) {
                    JsonObject params = new JsonObject();
                    params.addProperty("token", Prefs.getUserToken());
                    params.addProperty("bookId", bookId);
                    params.addProperty("catalogId", catalog.getK12Id());
                    apiService.getVideoList(params)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe((K12VideoResponse response) -> {
                                if (response.success()) {
                                    List<K12VideoObj> videos = response.getData();
                                    if (videos.size() > 0) {
                                        catalog.setExpand(true);
                                        catalogHolder.expandIconView.setImageResource(R.drawable.tree_ex);
                                        catalogHolder.videoListView.setVisibility(View.VISIBLE);
                                        videoAdapter.setVideos(videos);
                                        catalog.setVideoList(videos);
                                    }
                                } else {
                                    ToastUtils.show(response.getResultMessage());
                                }
                            }, (Throwable throwable) -> throwable.printStackTrace());
                }

            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so no layout params from the RecyclerView are applied
            // during inflation.
            View itemView = View.inflate(getActivity(), R.layout.item_catalog_k12, null);
            return new CatalogViewHolder(itemView);
        }
    }

    /**
     * Used both for the nested lists inside catalog rows (mode 0) and for the flat list from
     * showVideos (mode 1).
     */
    public class VideoListAdapter extends RecyclerView.Adapter {

        public List<K12VideoObj> videos;

        /**
         * Keeps the caller's list reference, not a copy, so setCurrent calls on those same objects
         * appear at the next rebind.
         */
        public void setVideos(List<K12VideoObj> videos) {
            this.videos = videos;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return videos != null ? videos.size() : 0;
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public TextView vipView, titleView, numView, teacherView, durationView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                vipView = itemView.findViewById(R.id.tv_vip);
                titleView = itemView.findViewById(R.id.tv_title);
                // The teacher line reuses the tv_time view and the duration reuses tv_long from
                // the video row layout.
                teacherView = itemView.findViewById(R.id.tv_time);
                durationView = itemView.findViewById(R.id.tv_long);
                numView = itemView.findViewById(R.id.tv_num);

            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Holders come only from this adapter's onCreateViewHolder, so the cast always
            // succeeds.
            VideoViewHolder videoHolder = (VideoViewHolder) holder;

            final K12VideoObj video = videos.get(position);

            videoHolder.titleView.setText(video.getName());
            // Prefixes the teacher name with a fixed label.
            videoHolder.teacherView.setText("老师:" + video.getTeacher_name());

            videoHolder.numView.setVisibility(View.GONE);
            videoHolder.durationView.setVisibility(View.GONE);

            // Title and teacher both turn color_blue for the current video and R.color.text
            // otherwise; every bind sets both colors, so a recycled holder never keeps a stale
            // highlight.
            if (video.isCurrent()) {
                videoHolder.titleView.setTextColor(getResources().getColor(R.color.color_blue));
            } else {
                videoHolder.titleView.setTextColor(getResources().getColor(R.color.text));
            }

            videoHolder.teacherView.setTextColor(getResources().getColor(video.isCurrent() ? R.color.color_blue : R.color.text));

            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the video that is already current does nothing, so a repeated tap
                    // sends no second URL request.
                    if (!video.isCurrent()) {
                        // Mode 0 marks the clicked video current across every catalog's loaded
                        // list by matching ids. It then rebinds the whole tree. The highlight
                        // moves before the URL request is answered; a refusal takes it off again
                        // so the video can be tapped once more (e.g. after redeeming a voucher).
                        if (mode == 0) {
                            // Matching by id rather than by object marks every entry sharing that
                            // id, e.g. one video listed under two catalogs. Catalogs whose lists
                            // were never fetched contribute no items.
                            for (K12CatelogObj catalog : catalogs) {
                                for (K12VideoObj item : catalog.getVideoList()) {
                                    if (item.getId() == video.getId()) {
                                        item.setCurrent(true);
                                    } else {
                                        item.setCurrent(false);
                                    }
                                }
                            }

                            // Rebinding the catalog list rebuilds every nested adapter from the
                            // updated catalog lists, which is how the new highlight reaches rows
                            // outside this adapter.
                            catalogAdapter.notifyDataSetChanged();

                            // Mode 0 sends the K12 version, stage and grade ids saved in Prefs
                            // together with subjectId.
                            JsonObject params = new JsonObject();
                            params.addProperty("token", Prefs.getUserToken());
                            params.addProperty("vkname", video.getVkname());
                            params.addProperty("banbenId", Prefs.getBanbenK12Id());
                            params.addProperty("xueduanId", Prefs.getXueduanK12Id());
                            params.addProperty("nianjiId", Prefs.getNianjiK12Id());
                            params.addProperty("xuekeId", subjectId);
                            apiService.getK12VideoUrl(params)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(
                                            response -> playVideoMode0(video, response),
                                            throwable -> logVideoUrlError(video, throwable));
                        } else if (mode == 1) {
                            // Mode 1 scans only this adapter's own list and rebinds it; catalogs
                            // are untouched.
                            for (K12VideoObj item : videos) {
                                if (item.getId() == video.getId()) {
                                    item.setCurrent(true);
                                } else {
                                    item.setCurrent(false);
                                }
                            }

                            notifyDataSetChanged();

                            // Mode 1 takes all four ids from the Yunke entries in Prefs and calls
                            // getK12KnowledgeVideoUrl instead.
                            JsonObject params = new JsonObject();
                            params.addProperty("token", Prefs.getUserToken());
                            params.addProperty("vkname", video.getVkname());
                            params.addProperty("banbenId", Prefs.getYunkeBanbenId());
                            params.addProperty("xueduanId", Prefs.getYunkeXueduanId());
                            params.addProperty("nianjiId", Prefs.getYunkeNianjiK12Id());
                            params.addProperty("xuekeId", Prefs.getYunkeXueKeK12Id());
                            apiService.getK12KnowledgeVideoUrl(params)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(
                                            response -> playVideoMode1(video, response),
                                            throwable -> logVideoError(video, throwable));
                        }
                    }
                }
            });
        }

        /**
         * On success the URL from response.getData().getData() goes to the host with the video's
         * id and name; the cast requires the fragment to live in a K12VideoPlayerActivity,
         * otherwise it throws ClassCastException. On refusal the mark is cleared and this adapter
         * rebinds; result code 20 also reveals buyVipView, any other code only shows the message.
         */
        private void playVideoMode0(K12VideoObj video, K12VideoUrlResponse response) {
            if (response.success()) {
                ((K12VideoPlayerActivity) getActivity()).playAndReport(response.getData().getData(), video.getId(), video.getName());
            } else {
                video.setCurrent(false);
                notifyDataSetChanged();
                if (response.getResultCode() == 20) {
                    ToastUtils.show(response.getResultMessage());
                    buyVipView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(response.getResultMessage());
                }
            }
        }

        /**
         * Mode 1 counterpart, with the same success, refusal and result code 20 handling as
         * playVideoMode0.
         */
        private void playVideoMode1(K12VideoObj video, K12VideoUrlResponse response) {
            if (response.success()) {
                ((K12VideoPlayerActivity) getActivity()).playAndReport(response.getData().getData(), video.getId(), video.getName());
            } else {
                video.setCurrent(false);
                notifyDataSetChanged();
                if (response.getResultCode() == 20) {
                    ToastUtils.show(response.getResultMessage());
                    buyVipView.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(response.getResultMessage());
                }
            }
        }

        private void logVideoUrlError(K12VideoObj video, Throwable throwable) {
            // As after a refusal, the video can be tapped again.
            video.setCurrent(false);
            notifyDataSetChanged();
            throwable.printStackTrace();
        }

        /**
         * Mode 1 network error path; clears the mark and rebinds the same way before printing the
         * trace.
         */
        private void logVideoError(K12VideoObj video, Throwable throwable) {
            video.setCurrent(false);
            notifyDataSetChanged();
            throwable.printStackTrace();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = View.inflate(getActivity(), R.layout.item_video_k12, null);
            return new VideoViewHolder(itemView);
        }
    }
}
