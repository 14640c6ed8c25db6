/*
 * Supplies three tabs (posted, replied, followed) that all show the same post-list fragment, told
 * apart only by the tab position.
 */
package com.bm.tengen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.tengen.view.mine.PostListFragment;

/**
 * Pages of MyPostActivity: 0 posted, 1 replied, 2 followed.
 */
public class MyPostPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = new String[]{"发表", "回复", "关注"};

    public MyPostPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position (0, 1 or 2) is passed straight through as the list type, so reordering
        // mTitles changes which list each tab loads.
        return new PostListFragment(position);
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
