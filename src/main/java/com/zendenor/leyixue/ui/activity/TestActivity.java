/*
 * Shows the test types fetched from the server as a swipeable row of cards, and opens the chosen
 * test in a web page when a card's button is tapped. onCreate builds the pager and its adapter
 * before it starts the request, because the response handler swaps in the new list and notifies
 * that adapter. Both the adapter and the page-change listener index the colors array by page
 * position modulo its length, so page N and the background shown on it share one colour.
 * PageScaleTransformer shrinks the pages beside the current one, which gives the cards a carousel
 * look.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.Prefs;
import app.util.ToastUtils;
import com.zendenor.leyixue.R;
import com.zendenor.leyixue.support.api.models.bean.TestTypeObj;
import com.zendenor.leyixue.support.api.models.response.TestTypeResponse;
import com.google.gson.JsonObject;
import app.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of test types from the server. Each page, and the screen background, takes its colour from
 * colors at that page's index, taken again from the start past the last colour.
 */
public class TestActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private View rootView;
    private TestPagerAdapter adapter;
    /**
     * Starts empty, so the pager has no pages until the first successful load. After that, each
     * load replaces the whole list, and getCount reads this field on every call.
     */
    private List<TestTypeObj> testTypes = new ArrayList<>();

    /**
     * Needs no extras: everything the screen shows comes from the server request made in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    // 背景颜色
    private String[] colors = {"#7887F8", "#FF974A","#F78CBF","#FE5F53","#69DC63",
            "#F6B84B","#72CAF7","#FFCE37","#9F8CFE","#F6B84B","#55F0EA"};

    /**
     * The token comes from Prefs when the call is made. RxSchedulers.applySchedulers is applied
     * before subscribing, and the handlers change views, so the result is presumably delivered on
     * the main thread.
     */
    private void loadTestTypes() {
        JsonObject params = new JsonObject();
        params.addProperty("token", Prefs.getTikuToken());
        tikuApiService.getExamTypes(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(this::onTestTypesLoaded, this::logError);
    }

    /**
     * On failure the server's message is shown and the current list stays in place. Network errors
     * go to logError instead, and the user sees nothing.
     */
    private void onTestTypesLoaded(TestTypeResponse result) {
        if (result.success()) {
            testTypes = result.getData();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.show(result.getResultMessage());
        }
    }

    private void logError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewpager);
        rootView = findViewById(R.id.rootview);

        backView.setOnClickListener(this);

        // 初始化ViewPager
        viewPager.setPageTransformer(false, new PageScaleTransformer());
        // Keeps one page alive on each side of the current one, so the neighbouring cards the
        // transformer shrinks are already built.
        viewPager.setOffscreenPageLimit(1);// 设置缓存页面
        adapter = new TestPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setClipToPadding(false);
        // The gap is 30 pixels, not dp, so it looks narrower on denser screens. Turning
        // clip-to-padding off just above lets the side cards draw into any padding the layout
        // gives the pager.
        viewPager.setPageMargin(30);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: 11 colours, so page 12 gives 12 % 11 = 1 and uses the second colour,
                // the same one its card used in instantiateItem.
                int color = Color.parseColor(colors[position % colors.length]);
                rootView.setBackgroundColor(color);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // This order matters: initViews creates the adapter that onTestTypesLoaded notifies, so
        // loading first could deliver a result before the adapter exists.
        initViews();
        loadTestTypes();
    }

    public class PageScaleTransformer implements ViewPager.PageTransformer {
        private float minScale = 0.85f;// 最小缩放因子
        private float maxScale = 1.0f;// 最大缩放因子

        @Override
        public void transformPage(View view, float position) {
            // Shifting by 0.15 keeps the current page (position 0) a little under full size.
            // Position 0 gives real -0.15, so scale = 0.85 + 0.85*0.15 = 0.9775. Position 1 gives
            // real 0.85, so scale = 0.85 + 0.15*0.15 = 0.8725.
            float realPosition = position - 0.15f;
            if (realPosition <= 1) {
                float scaleFactor = minScale + (1 - Math.abs(realPosition)) * (maxScale - minScale);
                view.setScaleX(scaleFactor);
                // The shift is only about 2 pixels (scale times 2), towards the centre. Pages at
                // real -1 or lower keep their translation, and their scale drops below minScale:
                // position -1 gives 0.85 - 0.15*0.15 = 0.8275.
                if (realPosition > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (realPosition < 0 && realPosition > -1) {
                    view.setTranslationX(scaleFactor * 2);
                }

                view.setScaleY(scaleFactor);
            } else {
                // Pages more than one width to the right (real above 1, so position above 1.15)
                // stay fixed at the minimum scale.
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            }

        }

    }


    /**
     * Pages already built are kept after notifyDataSetChanged, because getItemPosition is not
     * overridden. The list starts empty, so the first load builds every page.
     */
    private class TestPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return testTypes.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with no parent, so the item layout's root layout_ attributes are dropped.
            // addView below then attaches the view with the container's default params.
            View view = LayoutInflater.from(TestActivity.this).inflate(R.layout.item_test_type, null);

            TextView titleView = view.findViewById(R.id.tv_title);
            TextView countView = view.findViewById(R.id.tv_num);
            TextView descView = view.findViewById(R.id.tv_desc);
            TextView testButton = view.findViewById(R.id.tv_ok);
            TestTypeObj test = testTypes.get(position);

            titleView.setText(test.getType());
            // Joining with "" turns the count into a String, so a numeric count is never read as a
            // string resource id by setText(int).
            countView.setText(""+test.getCount());
            descView.setText(test.getDesc());
            testButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web address ends with the token read when the button is tapped and the
                    // id of the test this page was built for.
                    String url = "https://app.example/bxhexam/#/evaluation/"+ Prefs.getTikuToken()+"/"+test.getId();
                    YuntiDetailActivity.launch(TestActivity.this, url, "");
                }
            });

            int color = Color.parseColor(colors[position % colors.length]);
            countView.setTextColor(color);
            // The cast needs the button's background to be a shape drawable. The same colour as
            // the count text is set on it, so the two always match.
            GradientDrawable drawable = (GradientDrawable) testButton.getBackground();
            drawable.setColor(color);

            // The pager expects instantiateItem to add the page itself. The returned view is the
            // key that isViewFromObject compares against.
            container.addView(view); // 添加到container中

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
