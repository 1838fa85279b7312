/*
 * Supplies the main screen's three tab pages by position. getItem builds a new fragment on each
 * call, and the FragmentPagerAdapter base calls it only when no fragment is attached for that
 * position yet.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragment.HomeFragment;
import app.ui.fragment.ProfileFragment;
import app.ui.fragment.StudyDataFragment;

/**
 * 首页的三个页面：首页、学情、我的。setUserVisibleHint is delivered to the pages, because
 * StudyDataFragment loads only when it becomes visible.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new StudyDataFragment();
            // Every position other than 0 or 1, including 2, yields the profile page.
            default:
                return new ProfileFragment();
        }
    }

    @Override
    public int getCount() {
        // Must agree with the cases in getItem, because raising it without a new case would repeat
        // the profile page.
        return 3;
    }
}
