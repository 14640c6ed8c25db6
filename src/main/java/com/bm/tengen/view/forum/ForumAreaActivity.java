/*
 * Shows one forum section as swipeable pages under a tab strip with custom icon tabs, using the
 * title and section id passed in its launch intent. getLaunchIntent stores both extras. init reads
 * the id before initView hands it to the pager adapter. The tab listener switches each tab's icon,
 * text colour and marker between a selected and an unselected look, and moves the pager to the
 * chosen page. This activity has no presenter.
 */
package com.bm.tengen.view.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.ForumAreaPagerAdapter;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

public class ForumAreaActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * These intent extra keys are shared by getLaunchIntent, init and initTitle, so writer and
     * readers must use the same strings.
     */
    private static final String TITLE = "title";
    private static final String FID = "fid";
    private long fid;
    /**
     * Tab texts, selected icons (imaga) and unselected icons (imagb) are all indexed by tab
     * position 0 to 2, so the three arrays must stay the same length and order.
     */
    private String[] mTitles = new String[]{"最热", "最新", "关注"};
    private int[] imaga = new int[]{R.mipmap.tab_hot_a, R.mipmap.tab_new_a, R.mipmap.tab_attention};
    private int[] imagb = new int[]{R.mipmap.tab_hot_b, R.mipmap.tab_new_b, R.mipmap.tab_attention_b};

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.act_forum_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The id defaults to 0 when the extra is missing. It must be read before initView, which
        // passes it to the pager adapter.
        fid = getIntent().getLongExtra(FID, 0);
        initTitle();
        initView();
    }

    private void initTitle() {
        nvb.setTitle(getIntent().getStringExtra(TITLE),ContextCompat.getColor(this,R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this,R.color.title));
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this activity only hosts the pager and tabs.
        return null;
    }

    public static Intent getLaunchIntent(Context context, String title, long id) {
        Intent intent = new Intent(context, ForumAreaActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(FID, id);
        return intent;
    }

    private void initView() {
        ForumAreaPagerAdapter forumAreaPagerAdapter = new ForumAreaPagerAdapter(getSupportFragmentManager(), fid);
        viewPager.setAdapter(forumAreaPagerAdapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so getTabAt can only return
        // tabs after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(this);
        // getTabView styles tab 0 as selected and the others as unselected, matching the select()
        // call below.
        tabLayout.getTabAt(0).setCustomView(getTabView(0));
        tabLayout.getTabAt(1).setCustomView(getTabView(1));
        tabLayout.getTabAt(2).setCustomView(getTabView(2));
        // Tab 0 was already drawn with the selected look, so it appears correct whether or not
        // this call fires onTabSelected.
        tabLayout.getTabAt(0).select();
    }


    /**
     * 设置顶部tab样式
     */
    private View getTabView(int position) {
        // The null parent means the layout root's own layout parameters are not applied when
        // inflating.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_near_tob, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        txt_title.setText(mTitles[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
        // Position 0 gets the selected look: an icon from imaga, white text and a visible marker.
        // Every other position gets the unselected look: an icon from imagb, blue text and a
        // hidden marker.
        if (position == 0) {
            img_title.setImageResource(imaga[position]);
            txt_title.setTextColor(Color.WHITE);
            iv_boom.setVisibility(View.VISIBLE);
        } else {
            img_title.setImageResource(imagb[position]);
            iv_boom.setVisibility(View.INVISIBLE);
            txt_title.setTextColor(ContextCompat.getColor(this,R.color.tab_near_blue));
        }
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // These lookups rely on the custom view that initView set on every tab.
        View view = tab.getCustomView();
        int position = tab.getPosition();
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        iv_boom.setVisibility(View.VISIBLE);
        txt_title.setTextColor(Color.WHITE);
        // Tab 1's text gets 5 pixels of top padding, and onTabUnselected applies the same padding.
        if (position == 1)
            txt_title.setPadding(0, 5, 0, 0);
        img_title.setImageResource(imaga[position]);
        // Moves the pager to the page that matches the chosen tab.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        int position = tab.getPosition();
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        // Restores the unselected look, the reverse of what onTabSelected applies.
        img_title.setImageResource(imagb[position]);
        if (position == 1)
            txt_title.setPadding(0, 5, 0, 0);
        iv_boom.setVisibility(View.INVISIBLE);
        txt_title.setTextColor(ContextCompat.getColor(this,R.color.tab_near_blue));
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
