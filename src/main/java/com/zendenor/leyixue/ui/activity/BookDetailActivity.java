/*
 * Shows one book's units as a swipeable row of cards, with the videos of the selected unit in a
 * list below. onCreate reads the book id and subject code, builds the views and calls
 * fetchCatalogs. On success the catalogs list is replaced, the pager is notified, and the unit at
 * the pager's current position becomes currentCatalog before fetchVideos runs. Selecting another
 * page changes currentCatalog and fetches again, and each video response replaces the videos list
 * that VideoAdapter reads. Tapping a video opens the player with that video and the name of a
 * neighbouring one.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.rx.RxSchedulers;
import app.util.Prefs;
import app.util.ToastUtils;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.K12CatelogObj;
import com.zendenor.leyixue.support.api.models.bean.K12VideoObj;
import com.zendenor.leyixue.support.api.models.response.K12CatalogResponse;
import com.zendenor.leyixue.support.api.models.response.K12VideoResponse;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BookDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Subject code from the "xuekeid" extra, passed on to the video player.
     */
    public String subjectCode;
    public ViewPager viewPager;
    public UnitPagerAdapter pagerAdapter;
    /**
     * The unit whose videos are listed. Its K12 id is sent as the catalogId of the video request.
     */
    public K12CatelogObj currentCatalog;
    public List<K12CatelogObj> catalogs = new ArrayList<>();
    public List<K12VideoObj> videos = new ArrayList<>();
    public RecyclerView recyclerView;
    public VideoAdapter videoAdapter;
    /**
     * Book id from the "bookK12Id" extra, 0 when the extra is absent. It is sent in both the
     * catalog request and the video request.
     */
    public int bookK12Id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookdetail);
        Intent intent = getIntent();
        intent.getStringExtra("vipCode");
        bookK12Id = intent.getIntExtra("bookK12Id", 0);
        intent.getIntExtra("type", 0);
        subjectCode = intent.getStringExtra("xuekeid");
        intent.getStringExtra("subject_id");
        intent.getStringExtra("subject_name");

        initViews();
        fetchCatalogs();
    }

    /**
     * Needs currentCatalog to be set, so it is called only from onCatalogsLoaded and
     * onPageSelected.
     */
    public final void fetchVideos() {
        JsonObject json = new JsonObject();
        json.addProperty("token", Prefs.getUserToken());
        json.addProperty("bookId", bookK12Id);
        json.addProperty("catalogId", currentCatalog.getK12Id());

        apiService.getVideoList(json)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onVideosLoaded(response),
                        error -> onVideoError(error));
    }

    public static void onVideoError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * Replaces the list reference instead of filling the old list. This works because VideoAdapter
     * reads the outer field on every call.
     */
    private void onVideosLoaded(K12VideoResponse response) {
        if (response.success()) {
            videos = response.getData();
            // An empty unit also replaces the previous unit's rows.
            videoAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(response.getResultMessage());
        }

    }

    public final void fetchCatalogs() {
        JsonObject json = new JsonObject();
        json.addProperty("token", Prefs.getUserToken());
        json.addProperty("bookId", bookK12Id);

        apiService.getK12Catalog(json)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(response -> onCatalogsLoaded(response),
                        error -> onCatalogError(error));
    }

    public static void onCatalogError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The pager is notified before the lookup, so its page count matches the new catalogs. The
     * unit at the pager's current position, which is the first page after the initial load,
     * supplies the first video request.
     */
    private void onCatalogsLoaded(K12CatalogResponse response) {
        if (response.success()) {
            catalogs = response.getData();
            pagerAdapter.notifyDataSetChanged();
            currentCatalog = catalogs.get(viewPager.getCurrentItem());
            fetchVideos();
        } else {
            ToastUtils.show(response.getResultMessage());
        }
    }

    public final void initViews() {
        ImageView iv_back = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoAdapter();
        recyclerView.setAdapter(videoAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        iv_back.setOnClickListener(this);
        // Passing false keeps the normal drawing order, and the transformer scales the pages
        // around the centred one.
        viewPager.setPageTransformer(false, new DepthPageTransformer());
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new UnitPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setClipToPadding(false);
        // Puts a 30 pixel gap between pages.
        viewPager.setPageMargin(30);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page selection sends a new video request for the unit at that position.
                currentCatalog = catalogs.get(position);
                fetchVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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

    /**
     * Each page is inflated fresh in instantiateItem and removed in destroyItem. The view itself
     * is returned as the page key, which is why isViewFromObject compares them directly.
     */
    public class UnitPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            // Reads the outer catalogs field, so replacing it and then notifying the adapter
            // changes the page count.
            return catalogs.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(BookDetailActivity.this).inflate(R.layout.item_book_unit, null);
            TextView titleText = view.findViewById(R.id.tv_title);
            TextView ceshiText = view.findViewById(R.id.tv_istest);
            TextView testText = view.findViewById(R.id.tv_test);
            titleText.setText(catalogs.get(position).getName());
            // The assessment label is the same fixed text for every unit.
            ceshiText.setText("未测评");
            testText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Reads the outer videos field on every call, so onVideosLoaded only needs to replace the
     * field and notify.
     */
    public class VideoAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(BookDetailActivity.this, R.layout.item_book_class, null);
            return new VideoViewHolder(view);
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public TextView titleText, statusText;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.tv_title);
                statusText = itemView.findViewById(R.id.tv_status);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return videos != null ? videos.size() : 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position is captured so the click handler can find a neighbouring video.
            final int index = position;
            VideoViewHolder holderItem = (VideoViewHolder) holder;
            final K12VideoObj video = videos.get(position);
            holderItem.titleText.setText(video.getName());
            holderItem.statusText.setText("未测");

            holderItem.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the next video if there is one, otherwise the previous one. A
                    // single-video list sends an empty name. For example, with 3 videos, index 0
                    // takes index 1 and index 2 takes index 1.
                    String otherVkname = "";
                    if (index < videos.size()-1) {
                         otherVkname = videos.get(index+1).getVkname();
                    } else if (videos.size() > 1) {
                        otherVkname = videos.get(index-1).getVkname();
                    }
                    // The catalog id is turned into a string by concatenating it with an empty
                    // string.
                    K12VideoPlayerActivity2.launch(BookDetailActivity.this, video.getK12Id(), 0
                            , "K12", subjectCode, video.getVkname(), otherVkname, video.getCatalogId() + ""
                    );
                }
            });


        }

    }

    /**
     * Scales each page between minScale and maxScale by its distance from a centre point shifted
     * 0.15 to the right, and nudges it a few pixels toward the middle.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {

        public float maxScale;
        public float minScale;

        public DepthPageTransformer() {
            maxScale = 1;
            minScale = 0.85f;
        }

        @Override
        public void transformPage(@NonNull View view, float position) {
            // Example: at position 0 the offset is -0.15, so the scale is 0.85 + 0.85 × 0.15 =
            // 0.9775. At position 1 the offset is 0.85, so the scale is 0.85 + 0.15 × 0.15 =
            // 0.8725. At position 1.5 the offset of 1.35 takes the else branch, giving 0.85.
            float offset = position - 0.15f;
            if (offset <= 1) {
                float scale = minScale + (1 - Math.abs(offset)) * (maxScale - minScale);
                view.setScaleX(scale);
                // A positive offset moves the page left by twice its scale (−1.745 px at position
                // 1), and an offset between −1 and 0 moves it right by twice its scale. An offset
                // of exactly 0, or of −1 and below, leaves translationX unchanged.
                if (offset > 0) {
                    view.setTranslationX(-scale * 2);
                } else if (offset < 0 && offset > -1) {
                    view.setTranslationX(2 * scale);
                }
                view.setScaleY(scale);
            } else {
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            }
        }
    }
}
