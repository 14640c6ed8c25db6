/*
 * Supplies the five tabs of the search results screen. Each tab title sits in an array, and a
 * fragment is built for its position.
 */
package com.bm.tengen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.tengen.view.seach.seachfragment.CompositeFragment;
import com.bm.tengen.view.seach.seachfragment.EssayFragment;
import com.bm.tengen.view.seach.seachfragment.FishingSeachPlaceFragment;
import com.bm.tengen.view.seach.seachfragment.FishingSeachShopFragment;
import com.bm.tengen.view.seach.seachfragment.VideoFragment;

/**
 * 搜索列表工具栏设置
 */

public class MySeachListPagerAdapter extends FragmentPagerAdapter {
    /**
     * The titles fix the page count at five, and their order must match the branches in getItem.
     */
    private String[] mTitles = new String[] { "综合", "钓场", "渔具店", "文章", "视频"};
    public MySeachListPagerAdapter(FragmentManager fm) {super(fm);}

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment per call; FragmentPagerAdapter calls this only when it has no
        // fragment for that position. Positions past 4 fall back to CompositeFragment.
        return  position == 0 ?   new CompositeFragment() :
                position == 1 ?   new FishingSeachPlaceFragment() :
                        position == 2 ?     new FishingSeachShopFragment() :
                                position == 3 ?     new EssayFragment() :
                                  position == 4 ?    new VideoFragment() :
                                          new CompositeFragment();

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
