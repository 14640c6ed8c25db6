/*
 * Builds a three-tab pager for one forum area, creating a new ForumAreaFragment per tab from the
 * forum id and the tab index.
 */
package com.bm.tengen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.tengen.view.forum.ForumAreaFragment;

public class ForumAreaPagerAdapter extends FragmentPagerAdapter {
    /**
     * The array order fixes the tab index each fragment gets (0 最热, 1 最新, 2 关注), and its length is
     * the page count.
     */
    private String[] mTitles = new String[]{"最热", "最新", "关注"};
    private long fid;

    public ForumAreaPagerAdapter(FragmentManager fm, long fid) {
        super(fm);
        this.fid = fid;
    }

    @Override
    public Fragment getItem(int position) {
        return new ForumAreaFragment(fid, position);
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
