/*
 * Shows the user's collected items in a three-page ViewPager tied to a TabLayout. init styles the
 * nav bar and calls initViews, which sets the pager adapter, links the tabs and then gives each
 * tab a custom icon-and-text view. setTabLook is the one place that draws a tab as selected or
 * not, used both when building the views and from the tab listener. mTitles, imaga and imagb are
 * all indexed by tab position, so they must stay the same length as the pages getItem can return.
 */
package com.bm.tengen.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.presenter.MyCollectionPresenter;
import com.bm.tengen.view.interfaces.MyCollectionView;
import com.bm.tengen.view.mine.fishingfiled.CollectedFishingFiledFragment;
import com.bm.tengen.view.mine.fishingstore.CollectedFishingStoreFragment;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

/**
 * The user's collections in three tabs: posts, fishing fields, tackle shops.
 */
public class MyCollectionActivity extends BaseActivity<MyCollectionView, MyCollectionPresenter> implements MyCollectionView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles and selected (imaga) / unselected (imagb) icons, indexed by tab position.
     */
    private String[] mTitles = new String[]{"帖子", "钓场", "渔具店"};
    private int[] imaga = new int[]{R.mipmap.tab_essay_a, R.mipmap.tab_fish_place_a, R.mipmap.tab_fish_shop_a};
    private int[] imagb = new int[]{R.mipmap.tab_essay_b, R.mipmap.tab_fish_place_b, R.mipmap.tab_fish_shop_b};

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MyCollectionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_collection;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.my_collection), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        initViews();
    }

    @Override
    protected MyCollectionPresenter createPresenter() {
        return new MyCollectionPresenter();
    }

    private void initViews() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is posts, 1 is fields, and every other position is the shop page.
                return position == 0 ? new FollowPostFragmentFragment() :
                        position == 1 ? new CollectedFishingFiledFragment() :
                                new CollectedFishingStoreFragment();
            }

            @Override
            public int getCount() {
                // The page count follows mTitles, so adding a title also needs a getItem branch
                // and icons in imaga and imagb.
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager rebuilds the tabs, so the custom views are set afterwards.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < mTitles.length; i++) {
            // getTabAt is non-null here because setupWithViewPager made one tab per page, which is
            // mTitles.length tabs.
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swiping the pager also lands here, since setupWithViewPager makes page changes
                // select the matching tab. setCurrentItem to the page already shown then changes
                // nothing.
                setTabLook(tab.getCustomView(), tab.getPosition(), true);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabLook(tab.getCustomView(), tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_near_tob, null);
        ((TextView) view.findViewById(R.id.tv_text)).setText(mTitles[position]);
        // Tab 0 is drawn selected at creation because the pager starts on page 0 and the select
        // listener is attached only later, so no callback fires for it.
        setTabLook(view, position, position == 0);
        return view;
    }

    private void setTabLook(View view, int position, boolean selected) {
        ImageView ivBoom = (ImageView) view.findViewById(R.id.iv_boom);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_text);
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        // INVISIBLE rather than GONE keeps the underline's space, so tabs keep the same height
        // either way.
        ivBoom.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setTextColor(selected ? Color.WHITE : ContextCompat.getColor(this, R.color.tab_near_blue));
        ivImg.setImageResource(selected ? imaga[position] : imagb[position]);
    }
}
