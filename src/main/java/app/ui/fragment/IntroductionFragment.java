/*
 * Shows a catalog of sections as an expandable list in which each row opens a nested list of
 * videos. A section's videos are fetched through apiService.getVideoList the first time the row is
 * opened, then cached on the section for later binds and taps. Tapping a video moves the "current"
 * mark and requests a play URL. The result goes to the hosting activity, and mode picks which
 * request is made and which activity type receives it. setSpecials, setMid and setZxId supply the
 * data; setSpecials needs the adapter that onCreateView builds.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.K12VideoObj;
import com.zendenor.leyixue.support.api.models.bean.SpecialSonObj;
import com.zendenor.leyixue.ui.activity.ExchangeActivity;
import com.zendenor.leyixue.ui.activity.K12VideoPlayerActivity;
import com.zendenor.leyixue.ui.activity.K12VideoPlayerActivity4;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.SpacingItemDecoration;
import app.util.ToastUtils;

public class IntroductionFragment extends BaseLoadingFragment {
    public RecyclerView recyclerView;
    public CatalogAdapter adapter;
    public TextView emptyView;
    public TextView buyVipView;

    /**
     * Read live by both adapters. In mode 0, VideoAdapter walks every section's cached video list
     * in it to move the current mark across the whole catalog.
     */
    public List<SpecialSonObj> specials = new ArrayList<>();

    /**
     * mid and zxId are sent with every video-list request. mode is read at tap time: 0 and 1
     * choose a request and a host activity, and any other value makes video taps do nothing.
     */
    public int mid;
    public int zxId;
    public int mode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_fragment_introduction, container, false);
        initViews(view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("vipCode");
        }
        return view;
    }

    /**
     * Must run before anything touches adapter or the views, so onCreateView calls it first.
     */
    public final void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        emptyView = view.findViewById(R.id.tv_empty);
        buyVipView = view.findViewById(R.id.tv_buy_vip);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CatalogAdapter();
        recyclerView.setAdapter(adapter);
        SpacingItemDecoration decoration = new SpacingItemDecoration();
        decoration.setBottom(2);
        recyclerView.addItemDecoration(decoration);
        // Covers a list handed in before this view was created. The empty view is only ever hidden
        // here, never shown again.
        if (specials.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        // The buy-VIP button, which a refusal with result code 20 makes visible, opens
        // ExchangeActivity.
        buyVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeActivity.start(getActivity());
            }
        });
    }

    /**
     * Precondition: onCreateView has run, because adapter is dereferenced without a check. The
     * list is kept by reference, and a null list throws at size() once the view exists.
     */
    public void setSpecials(List<SpecialSonObj> specials) {
        this.specials = specials;
        this.adapter.notifyDataSetChanged();
        if (emptyView != null) {
            // A later empty list does not bring the empty view back; this only hides it.
            if (specials.size() > 0) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setZxId(int zxId) {
        this.zxId = zxId;
    }

    /**
     * One row per section. It reads the fragment's specials field at every call, so a list swapped
     * in by setSpecials shows up on the next notify.
     */
    public class CatalogAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return specials != null ? specials.size() : 0;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_catalog_k12, null);
            return new CatalogViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final CatalogViewHolder viewHolder = (CatalogViewHolder) holder;
            final SpecialSonObj special = specials.get(position);

            viewHolder.titleView.setText(special.getName());
            viewHolder.timeView.setVisibility(View.GONE);
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.longView.setVisibility(View.GONE);
            viewHolder.vipView.setVisibility(View.GONE);

            // A fresh layout manager and VideoAdapter on every bind mean a recycled holder never
            // keeps the previous section's videos. The click listener below captures this adapter.
            viewHolder.childRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            final VideoAdapter videoAdapter = new VideoAdapter();
            viewHolder.childRecycler.setAdapter(videoAdapter);
            SpacingItemDecoration decoration = new SpacingItemDecoration();
            decoration.setBottom(1);
            // A recycled holder keeps the decoration it got at its first bind.
            if (viewHolder.childRecycler.getItemDecorationCount() == 0) {
                viewHolder.childRecycler.addItemDecoration(decoration);
            }

            if (special.isExpand()) {
                // getVideoList() is expected to be non-null; an empty list means the videos have
                // not been loaded yet.
                if (special.getVideoList().size() > 0) {
                    viewHolder.expandIcon.setImageResource(R.drawable.tree_ex);
                    viewHolder.childRecycler.setVisibility(View.VISIBLE);
                    videoAdapter.setVideos(special.getVideoList());
                }
            } else {
                // Collapsed rows hide the child list whether or not videos are cached.
                viewHolder.expandIcon.setImageResource(R.drawable.tree_ec);
                viewHolder.childRecycler.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapsing keeps the cached videos on the section, so opening the row again
                    // needs no request.
                    if (special.isExpand()) {
                        special.setExpand(false);
                        viewHolder.expandIcon.setImageResource(R.drawable.tree_ec);
                        viewHolder.childRecycler.setVisibility(View.GONE);
                    } else {
                        // Cached videos expand the row at once, without a network call.
                        if (special.getVideoList().size() > 0) {
                            special.setExpand(true);
                            viewHolder.expandIcon.setImageResource(R.drawable.tree_ex);
                            viewHolder.childRecycler.setVisibility(View.VISIBLE);
                            videoAdapter.setVideos(special.getVideoList());
                        } else {
                            // Uncached: the row stays closed while the request runs. Each tap
                            // before the answer arrives sends another request, because the expand
                            // flag is set only on a non-empty reply.
                            viewHolder.childRecycler.setVisibility(View.GONE);
                            JsonObject param = new JsonObject();
                            param.addProperty("token", Prefs.getUserToken());
                            param.addProperty("zxid", zxId);
                            param.addProperty("mid", mid);
                            param.addProperty("rid", special.getId());
                            apiService.getVideoList(param)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(response -> {
                                        if (response.success()) {
                                            List<K12VideoObj> videos = response.getData();
                                            // A successful but empty reply leaves the row closed
                                            // and shows nothing. A refusal shows only the server
                                            // message.
                                            if (videos.size() > 0) {
                                                special.setExpand(true);
                                                viewHolder.expandIcon.setImageResource(R.drawable.tree_ex);
                                                viewHolder.childRecycler.setVisibility(View.VISIBLE);
                                                videoAdapter.setVideos(videos);
                                                // Caching the list on the section lets later binds
                                                // reuse it. In mode 0 the same list objects are what
                                                // the current-mark loop updates.
                                                special.setVideoList(videos);
                                            }
                                        } else {
                                            ToastUtils.show(response.getResultMessage());
                                        }
                                    }, e -> {
                                        e.printStackTrace();
                                    });
                        }
                    }
                }

            });
        }

        /**
         * Looked up once per inflated row and reused on every rebind of that holder.
         */
        public class CatalogViewHolder extends RecyclerView.ViewHolder {
            public TextView vipView;
            public TextView titleView;
            public TextView timeView;
            public TextView longView;
            public TextView numView;
            public RecyclerView childRecycler;
            public ImageView expandIcon;

            public CatalogViewHolder(View itemView) {
                super(itemView);
                vipView = itemView.findViewById(R.id.tv_vip);
                titleView = itemView.findViewById(R.id.tv_title);
                timeView = itemView.findViewById(R.id.tv_time);
                longView = itemView.findViewById(R.id.tv_long);
                numView = itemView.findViewById(R.id.tv_num);
                childRecycler = itemView.findViewById(R.id.recyclerview);
                expandIcon = itemView.findViewById(R.id.icon);
            }
        }

    }

    /**
     * One instance per catalog row. It holds the section's list by reference, so setCurrent calls
     * made anywhere on those items show after a notify.
     */
    public class VideoAdapter extends RecyclerView.Adapter {
        public List<K12VideoObj> videos;

        public void setVideos(List<K12VideoObj> videos) {
            this.videos = videos;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list, before setVideos is called, yields zero rows.
            return videos != null ? videos.size() : 0;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_video_k12, null);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final VideoViewHolder viewHolder = (VideoViewHolder) holder;
            final K12VideoObj video = videos.get(position);

            viewHolder.titleView.setText(video.getName());
            // Only the teacher name appears in timeView; the other three fields are always hidden.
            viewHolder.timeView.setText("老师:" + video.getTeacher_name());
            viewHolder.numView.setVisibility(View.GONE);
            viewHolder.longView.setVisibility(View.GONE);
            viewHolder.vipView.setVisibility(View.GONE);

            // Both branches set the colours, because recycled holders would otherwise keep the
            // blue of another row.
            if (video.isCurrent()) {
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.color_blue));
                viewHolder.timeView.setTextColor(getResources().getColor(R.color.color_blue));
            } else {
                viewHolder.titleView.setTextColor(getResources().getColor(R.color.text));
                viewHolder.timeView.setTextColor(getResources().getColor(R.color.text));
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the video that is already current does nothing.
                    if (!video.isCurrent()) {
                        if (mode == 0) {
                            // Every cached item whose id equals the tapped id becomes current and
                            // all others are cleared. Example: sections A [1, 2] and B [3] cached;
                            // tapping 3 leaves 1 and 2 unmarked and 3 marked.
                            for (SpecialSonObj special : specials) {
                                for (K12VideoObj item : special.getVideoList()) {
                                    if (item.getId() == video.getId()) {
                                        item.setCurrent(true);
                                    } else {
                                        item.setCurrent(false);
                                    }
                                }
                            }
                            // Rebinding the catalog builds new VideoAdapters for open rows, which
                            // repaints the marks in every section, not just this one.
                            adapter.notifyDataSetChanged();
                            // The mark moves before the request; a refusal takes it off again so
                            // the video can be tapped once more (e.g. after redeeming a voucher).
                            JsonObject param = new JsonObject();
                            param.addProperty("token", Prefs.getUserToken());
                            param.addProperty("vkname", video.getVkname());
                            apiService.getSpecialVideoUrl(param)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(response -> {
                                        if (response.success()) {
                                            ((K12VideoPlayerActivity4) getActivity()).onVideoUrlLoaded(response.getData().getData(), video.getId(), video.getName());
                                            buyVipView.setVisibility(View.GONE);
                                        } else {
                                            video.setCurrent(false);
                                            VideoAdapter.this.notifyDataSetChanged();
                                            // Code 20 shows the server message and also reveals
                                            // the buy-VIP button. Any other refusal only shows the
                                            // message.
                                            if (response.getResultCode() == 20) {
                                                ToastUtils.show(response.getResultMessage());
                                                buyVipView.setVisibility(View.VISIBLE);
                                            } else {
                                                ToastUtils.show(response.getResultMessage());
                                            }
                                        }
                                    }, e -> {
                                        e.printStackTrace();
                                    });
                        } else if (mode == 1) {
                            // In mode 1 the mark moves only within this section's list; other
                            // sections keep whatever marks they had.
                            for (K12VideoObj item : videos) {
                                if (item.getId() == video.getId()) {
                                    item.setCurrent(true);
                                } else {
                                    item.setCurrent(false);
                                }
                            }
                            VideoAdapter.this.notifyDataSetChanged();
                            JsonObject param = new JsonObject();
                            param.addProperty("token", Prefs.getUserToken());
                            param.addProperty("vkname", video.getVkname());
                            // Besides the token and video name, this request carries four ids
                            // stored in Prefs.
                            param.addProperty("banbenId", Prefs.getYunkeBanbenId());
                            param.addProperty("xueduanId", Prefs.getYunkeXueduanId());
                            param.addProperty("nianjiId", Prefs.getYunkeNianjiK12Id());
                            param.addProperty("xuekeId", Prefs.getYunkeXueKeK12Id());
                            apiService.getK12KnowledgeVideoUrl(param)
                                    .compose(RxSchedulers.applySchedulers())
                                    .subscribe(response -> {
                                        if (response.success()) {
                                            ((K12VideoPlayerActivity) getActivity()).playAndReport(response.getData().getData(), video.getId(), video.getName());
                                        } else if (response.getResultCode() == 20) {
                                            ToastUtils.show(response.getResultMessage());
                                            buyVipView.setVisibility(View.VISIBLE);
                                        } else {
                                            ToastUtils.show(response.getResultMessage());
                                        }
                                    }, e -> {
                                        e.printStackTrace();
                                    });
                        } else {
                            return;
                        }
                    }
                }

            });
        }

        /**
         * Same view ids as the catalog row, minus the child list and icon.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView vipView;
            public TextView titleView;
            public TextView timeView;
            public TextView longView;
            public TextView numView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                vipView = itemView.findViewById(R.id.tv_vip);
                titleView = itemView.findViewById(R.id.tv_title);
                timeView = itemView.findViewById(R.id.tv_time);
                longView = itemView.findViewById(R.id.tv_long);
                numView = itemView.findViewById(R.id.tv_num);
            }
        }

    }
}
