/*
 * Supplies the two tabs of the follow/fans pager: page 0 shows the users being followed and page 1
 * shows the fans. Titles come from a fixed array.
 */
package com.bm.tengen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.tengen.view.mine.fans.FanseUserFragment;
import com.bm.tengen.view.mine.fans.FollowUserFragment;

/**
 * Pages of FansActivity: 0 users I follow, 1 my fans.
 */
public class FansPagerAdapter extends FragmentPagerAdapter {
    /**
     * The length of this array is the page count, and getPageTitle indexes it directly, so titles
     * and pages must stay in step.
     */
    private String[] mTitles = new String[]{"关注", "粉丝"};

    public FansPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the fans list. The pager asks for a new fragment only
        // when it holds none for that position.
        return position == 0 ? new FollowUserFragment() : new FanseUserFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
