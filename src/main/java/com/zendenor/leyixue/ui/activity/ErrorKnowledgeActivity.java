/*
 * Hosts two ErrorKnowledgeFragment pages, one built with true and one with false, under the tabs
 * 已通过 and 未通过. Both pages are driven by the same search keyword and time-scope filter. start
 * carries the subject id, and onCreate stores it together with the input-method manager before
 * initViews wires the clicks and calls setupViewPager. setupViewPager creates the two fragments,
 * the pager adapter and the tab bar. A search, whether from the keyboard's search action or from
 * the search button, trims the text, passes it to both fragments and hides the keyboard. The scope
 * label opens a bottom menu whose five choices set the label text and call setSortType with 0 to 4
 * on both fragments.
 */
package com.zendenor.leyixue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.BottomMenuDialog;

import app.ui.fragment.ErrorKnowledgeFragment;

import com.zendenor.leyixue.R;
import com.zendenor.leyixue.ui.view.NavitationFollowScrollLayout;
import com.zendenor.leyixue.ui.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import adapter.BaseFragmentPagerAdapter;

/**
 * 错题知识点
 */
public class ErrorKnowledgeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned in onCreate before initViews; hideKeyboard depends on it being set.
     */
    public InputMethodManager inputMethodManager;
    public EditText searchEdit;
    public NavitationFollowScrollLayout navigationBar;
    public CustomViewPager viewPager;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The order must match the fragments list: index 0 is the passed page and index 1 is the
     * unpassed page.
     */
    public String[] tabTitles = new String[]{
            "已通过",
            "未通过"
    };
    /**
     * Kept as fields so that search and the scope filter can reach both pages directly, whichever
     * tab is showing.
     */
    public ErrorKnowledgeFragment passedFragment, unpassedFragment;
    public String keyword;
    public String subjectId;
    /**
     * The first setupViewPager call styles the bottom line and indicator; any later call only
     * refreshes the tabs, so that styling is not applied twice.
     */
    public boolean firstLoad = true;
    public TextView scopeText;
    /**
     * The keyboard is hidden only when the input method is active and a view has focus, because
     * the window token is taken from the focused view, and getCurrentFocus() returns null when
     * there is none.
     */
    public final void hideKeyboard() {
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public final void setupViewPager() {
        // Clearing first keeps repeated calls from adding extra pages; the adapter holds this same
        // list, so its count follows it.
        fragments.clear();
        passedFragment = new ErrorKnowledgeFragment(true, subjectId);
        unpassedFragment = new ErrorKnowledgeFragment(false, subjectId);
        fragments.add(passedFragment);
        fragments.add(unpassedFragment);

        KnowledgeFragmentAdapter adapter = new KnowledgeFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        navigationBar.setViewPager(this, tabTitles, viewPager, R.color.color_text1, R.color.color_blue, 16, 16,
                8, true, R.color.color_blue, 0, 15, 15, 120);

        if (firstLoad) {
            firstLoad = false;
            navigationBar.setBottomLine(this, 1, R.color.color_white);
            navigationBar.setIndicatorLine(this, 3, R.color.color_blue);
        } else {
            navigationBar.refreshTabs();
        }
    }

    public final void initViews() {
        ImageView backView = findViewById(R.id.iv_back);
        searchEdit = findViewById(R.id.et_search);
        TextView searchView = findViewById(R.id.tv_search);
        scopeText = findViewById(R.id.tv_scope);
        navigationBar = findViewById(R.id.bar);
        viewPager = findViewById(R.id.viewpager);
        viewPager.setCanScroll(true);

        backView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        scopeText.setOnClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed (true); any other action returns
                // false so the default handling still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank field becomes an empty keyword, which is still sent to both
                    // fragments.
                    keyword = searchEdit.getText().toString().trim();
                    passedFragment.search(keyword);
                    unpassedFragment.search(keyword);
                    hideKeyboard();
                    return true;
                }
                return false;
            }

        });

        setupViewPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;
            // Same steps as the keyboard search action, so either entry point leaves both pages
            // filtered by the same keyword.
            case R.id.tv_search:
                keyword = searchEdit.getText().toString().trim();
                passedFragment.search(keyword);
                unpassedFragment.search(keyword);
                hideKeyboard();
                break;
            case R.id.tv_scope:
                // A new dialog is built on each tap. Each choice dismisses the dialog, updates the
                // label and sets the same code on both fragments: 0 全部, 1 2天内, 2 3-7天, 3 7-180天, 4
                // 180天以上.
                BottomMenuDialog dialog = BottomMenuDialog.newInstance();
                dialog.setOnAllClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        scopeText.setText("全部");
                        passedFragment.setSortType(0);
                        unpassedFragment.setSortType(0);
                    }
                });
                dialog.setOnTwoDaysClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        scopeText.setText("2天内");
                        passedFragment.setSortType(1);
                        unpassedFragment.setSortType(1);
                    }
                });
                dialog.setOnThreeToSevenDaysClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        scopeText.setText("3-7天");
                        passedFragment.setSortType(2);
                        unpassedFragment.setSortType(2);
                    }
                });
                dialog.setOnSevenTo180DaysClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        scopeText.setText("7-180天");
                        passedFragment.setSortType(3);
                        unpassedFragment.setSortType(3);
                    }
                });
                dialog.setOnOver180DaysClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        scopeText.setText("180天以上");
                        passedFragment.setSortType(4);
                        unpassedFragment.setSortType(4);
                    }
                });
                // Shown with an empty tag.
                dialog.show(getSupportFragmentManager(), "");
                break;
        }
    }

    public static void start(Context context, String subjectId) {
        Intent intent = new Intent(context, ErrorKnowledgeActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_knowledge);
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Passed to both fragments unchanged; it is null if the caller supplied no extra.
        subjectId = getIntent().getStringExtra("subjectId");
        initViews();
    }

    /**
     * Serves pages straight from the list passed in, so getItem(0) is the passed page and
     * getItem(1) is the unpassed page.
     */
    public class KnowledgeFragmentAdapter extends BaseFragmentPagerAdapter {
        public List<Fragment> fragments;

        public KnowledgeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
