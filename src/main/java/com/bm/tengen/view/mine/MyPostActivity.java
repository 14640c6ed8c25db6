/*
 * Shows the user's posts in three tabs. It joins a TabLayout to a ViewPager backed by
 * MyPostPagerAdapter and gives each tab a custom view with an icon, a title and an underline
 * image. getTabView draws the starting look with tab 0 selected. The tab listener then swaps the
 * icon set, title colour and underline visibility on each change and moves the pager to the chosen
 * page.
 */
package com.bm.tengen.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MyPostPagerAdapter;
import com.bm.tengen.presenter.MyPostPresenter;
import com.bm.tengen.view.interfaces.MyPostView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class MyPostActivity extends BaseActivity<MyPostView, MyPostPresenter> implements MyPostView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private MyPostPagerAdapter postPagerAdapter;
    /**
     * Titles and both icon arrays are indexed by tab position, so all three must keep the same
     * length and order as the adapter's pages.
     */
    private String[] mTitles = new String[]{"发表", "回复", "关注"};
    // Tab icons: selected (imaga) and unselected (imagb)
    private int[] imaga = new int[]{R.mipmap.publish_a, R.mipmap.reply_a, R.mipmap.tab_attention};
    private int[] imagb = new int[]{R.mipmap.publish_b, R.mipmap.reply_b, R.mipmap.tab_attention_b};

    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MyPostActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_post;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.my_post), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));

        initViews();
    }

    private void initViews() {
        postPagerAdapter = new MyPostPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(postPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager must run first to create one tab per page. getTabAt returns null if
        // the adapter has fewer than three pages, and the chained setCustomView call would then
        // throw. setCustomView returns the same tab, which is stored.
        one = tabLayout.getTabAt(0).setCustomView(getTabView(0));
        two = tabLayout.getTabAt(1).setCustomView(getTabView(1));
        three = tabLayout.getTabAt(2).setCustomView(getTabView(2));
        // Keeps one page on each side of the current one in memory; with three pages, sitting on
        // the middle tab keeps all of them loaded.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The look-ups assume the custom view came from getTabView; a tab without one
                // would give a null view here.
                View view = tab.getCustomView();
                int position = tab.getPosition();
                Log.e("onTabSelected", "position---------" + position);
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                iv_boom.setVisibility(View.VISIBLE);
                txt_title.setTextColor(Color.WHITE);
                img_title.setImageResource(imaga[position]);
                // The listener itself moves the pager, so a tab tap changes the page.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                int position = tab.getPosition();
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                img_title.setImageResource(imagb[position]);
                iv_boom.setVisibility(View.INVISIBLE);
                // Unselected titles use the tab_near_blue colour, the same as getTabView's initial
                // state, so both paths must change together.
                txt_title.setTextColor(ContextCompat.getColor(MyPostActivity.this, R.color.tab_near_blue));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // getTabView has already drawn tab 0 as selected, so the first screen matches whether this
        // call fires onTabSelected or only a reselect, which is ignored.
        tabLayout.getTabAt(0).select();

    }

    @Override
    protected MyPostPresenter createPresenter() {
        return new MyPostPresenter();
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_near_tob, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        txt_title.setText(mTitles[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
        // Only position 0 starts with the selected icon, white text and visible underline,
        // matching the initial tab selection.
        if (position == 0) {
            img_title.setImageResource(imaga[position]);
            txt_title.setTextColor(Color.WHITE);
            iv_boom.setVisibility(View.VISIBLE);
        } else {
            img_title.setImageResource(imagb[position]);
            iv_boom.setVisibility(View.INVISIBLE);
            txt_title.setTextColor(ContextCompat.getColor(this, R.color.tab_near_blue));
        }
        return view;
    }
}
