/*
 * Shows a screen with two tabs, each with a custom view holding an icon, a title and an indicator,
 * over pages from FansPagerAdapter. init styles the nav bar, reads the starting tab from the
 * launch intent and calls initViews. initViews links the TabLayout to the ViewPager, puts views
 * from getTabView on tabs 0 and 1, then adds a listener that restyles a tab when it gains or loses
 * selection and moves the pager. The mTitles, imaga and imagb arrays hold labels, selected icons
 * and unselected icons, indexed by tab position.
 */
package com.bm.tengen.view.mine.fans;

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
import com.bm.tengen.adapter.FansPagerAdapter;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

public class FansActivity extends BaseActivity {
    @Bind(R.id.nvb) NavBar nvb;
    @Bind(R.id.tabLayout) TabLayout tabLayout;
    @Bind(R.id.viewPager) ViewPager viewPager;
    /**
     * Each of these three arrays has two entries, one per custom tab, and is read by tab position
     * in getTabView and the listener.
     */
    private String[] mTitles = {"关注", "粉丝"};
    private int[] imaga = {R.mipmap.tab_attention, R.mipmap.tab_add_a};
    private int[] imagb = {R.mipmap.tab_attention_b, R.mipmap.tab_add_b};
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private int selectPosition;
    /**
     * Extra key shared by getLaunchIntent, which writes it, and init, which reads it.
     */
    private static final String SELECT_POSITION="select_postion";
    /**
     * selectPosition picks the tab shown first. Only tabs 0 and 1 get custom views, so only those
     * values are handled.
     */
    public static Intent getLaunchIntent(Context context, int selectPosition) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra(SELECT_POSITION,selectPosition);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fans;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.user), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // Falls back to the first tab when the intent carries no position.
        selectPosition=getIntent().getIntExtra(SELECT_POSITION,0);
        initViews();
    }

    private void initViews() {
        FansPagerAdapter fansPagerAdapter = new FansPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fansPagerAdapter);
        // setupWithViewPager creates one tab per pager page, so getTabAt(0) and getTabAt(1) return
        // tabs only when the adapter supplies at least two pages.
        tabLayout.setupWithViewPager(viewPager);
        // setCustomView returns the same tab, so one and two keep the tabs that now show the
        // inflated views.
        one = tabLayout.getTabAt(0).setCustomView(getTabView(0));
        two = tabLayout.getTabAt(1).setCustomView(getTabView(1));
        // The listener is added after the custom views exist because both callbacks look up child
        // views in tab.getCustomView(). Setting it can replace the listener added by
        // setupWithViewPager, which is why onTabSelected moves the pager itself.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                int position = tab.getPosition();
                Log.e("onTabSelected","position---------"+position);
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                // Selected look: visible indicator, white title, imaga icon, matching what
                // getTabView gives tab 0.
                iv_boom.setVisibility(View.VISIBLE);
                txt_title.setTextColor(Color.WHITE);
                img_title.setImageResource(imaga[position]);
                // Shows the page that matches the chosen tab.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                int position = tab.getPosition();
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                // Unselected look: imagb icon, hidden indicator and blue title, the same styling
                // getTabView gives the second tab.
                img_title.setImageResource(imagb[position]);
                iv_boom.setVisibility(View.INVISIBLE);
                txt_title.setTextColor(ContextCompat.getColor(FansActivity.this, R.color.tab_near_blue));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the listener is added so the callbacks restyle both tabs. With selectPosition
        // 1, tab 0 gets onTabUnselected and tab 1 gets onTabSelected. With 0, tab 0 is already
        // selected, so the styling from getTabView stays.
        tabLayout.getTabAt(selectPosition).select();
    }

    /**
     * Builds one tab view styled for the starting state, where tab 0 is selected. Position 0 gets
     * the imaga icon, white text and a visible indicator. Any other position gets the imagb icon,
     * blue text and a hidden indicator.
     */
    private View getTabView(final int position) {
        // Inflated without a parent, because the TabLayout attaches the view once it is set as a
        // tab's custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_near_tob, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        txt_title.setText(mTitles[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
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
