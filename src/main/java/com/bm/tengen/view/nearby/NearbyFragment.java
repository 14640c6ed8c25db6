/*
 * Builds a six-tab screen. init sizes a header strip to the status bar, and initViews attaches
 * MyFragmentPagerAdapter to the ViewPager, links the TabLayout and gives each tab a custom
 * icon-and-title view. A tab listener swaps icons, colours and the iv_boom marker as the selection
 * changes, and it records the position in selectPosition. onClick reads that position to step the
 * pager forward. An RxBus subscription on CHANGE_NEAR_TAB_EVENT, bound to the fragment lifecycle,
 * lets other screens select a tab by index.
 */
package com.bm.tengen.view.nearby;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MyFragmentPagerAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.util.WindowUtils;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.rxbus.RxBus;

public class NearbyFragment extends BaseFragment {
    @Bind(R.id.view)
    View view;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.iv_change_tab)
    ImageView iv_change_tab;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;
    private TabLayout.Tab five;
    private TabLayout.Tab six;
    /**
     * mTitles, imaga (selected icons) and imagb (unselected icons) are indexed by tab position and
     * need one entry for each of the six tabs configured in initViews.
     */
    private String[] mTitles = {"推荐", "约钓", "钓友", "钓场", "渔具店", "群聊"};
    private int[] imaga = {
            R.mipmap.tab_hot_a,
            R.mipmap.tab_yueyue_a,
            R.mipmap.tab_friend_a,
            R.mipmap.tab_fish_place_a,
            R.mipmap.tab_fish_shop_a,
            R.mipmap.group_chat_a
    };
    private int[] imagb = {
            R.mipmap.tab_hot_b,
            R.mipmap.tab_yueyue_b,
            R.mipmap.tab_friend_b,
            R.mipmap.tab_fish_place_b,
            R.mipmap.tab_fish_shop_b,
            R.mipmap.group_chat_b
    };
    /**
     * Starts at 0 to match the tab 0 selection at the end of initViews, and onClick reads it to
     * choose the next page.
     */
    private int selectPosition = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fg_nearby;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        int height = WindowUtils.getStatusBarHeight(getActivity());
        // A height of 0 keeps the layout's own header height. Otherwise the header becomes status
        // bar height plus dp8; for example, 24px plus 16px gives 40px.
        if(height!=0){
            ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
            layoutParams.height= (int) (height+getResources().getDimension(R.dimen.dp8));
            view.setLayoutParams(layoutParams);
        }
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main));
        initViews();
        registerChangeTabEvent();
    }
    private  void registerChangeTabEvent(){
        RxBus.getDefault()
                .toObservable(Integer.class, RxBusConstants.CHANGE_NEAR_TAB_EVENT).compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<Integer>() {
                    @Override
                    public void receive(Integer data) {
                        // data is a tab index; selecting that tab runs onTabSelected, which also
                        // moves the pager.
                        tabLayout.getTabAt(data).select();
                    }
                });
    }
    private void initViews() {
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myFragmentPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so the adapter is set
        // first and must supply the six pages that getTabAt(0..5) reads below.
        tabLayout.setupWithViewPager(viewPager);
        one = tabLayout.getTabAt(0).setCustomView(getTabView(0));
        two = tabLayout.getTabAt(1).setCustomView(getTabView(1));
        three =tabLayout.getTabAt(2).setCustomView(getTabView(2));
        four = tabLayout.getTabAt(3).setCustomView(getTabView(3));
        five = tabLayout.getTabAt(4).setCustomView(getTabView(4));
        six = tabLayout.getTabAt(5).setCustomView(getTabView(5));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view=tab.getCustomView();
                int item= tab.getPosition();
                Log.e("onTabSelected", "position---------" + item);

                selectPosition = item;//记录当前选中的
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                iv_boom.setVisibility(View.VISIBLE);
                txt_title.setTextColor(Color.WHITE);
                // The selected look is a white title, a visible iv_boom and the imaga icon.
                // onTabUnselected reverses this with imagb, a hidden marker and tab_near_blue.
                img_title.setImageResource(imaga[item]);
                // Keeps the pager in step when the selection comes from a tab tap or the RxBus
                // event.
                viewPager.setCurrentItem(item);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view=tab.getCustomView();
                int item= tab.getPosition();
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                img_title.setImageResource(imagb[item]);
                iv_boom.setVisibility(View.INVISIBLE);
                txt_title.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_near_blue));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.getTabAt(0).select();
    }
    /**
     * Inflates one tab's view. Position 0 starts in the selected look (tab_hot_a, the same as
     * imaga[0]), and every other position starts unselected with imagb.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_near_tob, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        txt_title.setText(mTitles[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
        if(position==0){
            img_title.setImageResource(R.mipmap.tab_hot_a);
            txt_title.setTextColor(Color.WHITE);
            iv_boom.setVisibility(View.VISIBLE);
        }else {
            img_title.setImageResource(imagb[position]);
            iv_boom.setVisibility(View.INVISIBLE);
            txt_title.setTextColor(ContextCompat.getColor(getContext(), R.color.tab_near_blue));
        }
        return view;
    }



    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({ R.id.iv_change_tab})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_change_tab:
                int length=imaga.length;
                // Example: with six icons and selectPosition 5, 6 is not below 6, so the pager
                // wraps to page 0. Otherwise it moves one page on, and the linked tabs then update
                // selectPosition through the listener.
                if(selectPosition+1<length){
                    viewPager.setCurrentItem(selectPosition + 1);
                }else {
                    selectPosition=0;
                    viewPager.setCurrentItem(selectPosition);
                }
                break;

        }
    }
}
