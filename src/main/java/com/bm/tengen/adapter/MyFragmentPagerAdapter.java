/*
 * Supplies the six tabs of the nearby screen. Each tab title sits in an array, and a fragment is
 * built for its position on demand.
 */
package com.bm.tengen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.bm.tengen.view.nearby.tabfragment.FishFriendFragment;
import com.bm.tengen.view.nearby.tabfragment.FishPlaceFragment;
import com.bm.tengen.view.nearby.tabfragment.FishStoreFragment;
import com.bm.tengen.view.nearby.tabfragment.FishTogetherFragment;
import com.bm.tengen.view.nearby.tabfragment.HotFragment;
import com.bm.tengen.view.nearby.tabfragment.NearGroupChatFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter{
    /**
     * The array length sets the page count, and its order must match the branches in getItem.
     */
    private String[] mTitles = new String[] { "推荐", "约约", "钓友", "钓场", "渔具店", "群聊"};
    public MyFragmentPagerAdapter(FragmentManager fm) {super(fm);}

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on each call; FragmentPagerAdapter asks only when it holds no
        // fragment for that position. Any position past 5 falls back to HotFragment.
        return  position == 0 ?   new HotFragment() :
                  position == 1 ?   new FishTogetherFragment() :
                position == 2 ?     new FishFriendFragment() :
                position == 3 ?     new FishPlaceFragment() :
                position == 4 ?     new FishStoreFragment() :
                position == 5 ?     new NearGroupChatFragment() :
                                      new HotFragment();

    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must lie within the titles array, or the lookup throws.
        return mTitles[position];
    }
}
