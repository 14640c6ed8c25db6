/*
 * Shows the results for one search keyword across five tabbed pages and keeps a saved history of
 * recent keywords. init reads the keyword from the launching intent in setTitle, builds the pager
 * and the tabs' custom views in initViews, then in setKeyWordMap loads the history, adds the
 * keyword and broadcasts it on RxBus under SEARCH_EVENT half a second later. A search action in
 * the text field broadcasts the new text the same way and adds it to the history, which
 * putKeyword, the cancel click and the editor action all share through keywordList.
 */
package com.bm.tengen.view.seach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MySeachListPagerAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.util.WindowUtils;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.utils.PreferencesHelper;
import com.calmeto.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SeachListActivity extends BaseActivity implements TextView.OnEditorActionListener {

    /**
     * Key for both the intent extra and the preferences entry that holds the history list.
     */
    private static final String KEYWORD = "keyword";
    /**
     * Created with the activity on the main thread, so the delayed broadcast also runs there.
     */
    private Handler handler = new Handler();

    @Bind(R.id.tabLayout)
    public TabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.et_seach)
    EditText etSeach;
    @Bind(R.id.tv_cancle)
    TextView tv_cancle;
    @Bind(R.id.view)
    View view;
    /**
     * The titles and both icon arrays are indexed by tab position 0 to 4: imaga holds the selected
     * icons and imagb the unselected ones.
     */
    private String[] mTitles = {"综合", "钓场", "渔具店", "文章", "视频"};
    private int[] imaga = {R.mipmap.tab_zonghe_a, R.mipmap.tab_fish_place_a, R.mipmap.tab_fish_shop_a,
            R.mipmap.tab_essay_a, R.mipmap.tab_video_a};
    private int[] imagb = {R.mipmap.tab_zonghe_b, R.mipmap.tab_fish_place_b, R.mipmap.tab_fish_shop_b,
            R.mipmap.tab_essay_b, R.mipmap.tab_video_b};
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab four;
    private TabLayout.Tab five;

    private MySeachListPagerAdapter mySeachListPagerAdapter;
    private String keyword;
    /**
     * Recent keywords, oldest first, without duplicates and at most nine long; it exists only once
     * setKeyWordMap has run.
     */
    private List<String> keywordList;

    /**
     * The keyword must not be null, since setTitle reads its length.
     */
    public static Intent getLaunchIntent(Context context, String keyword) {
        Intent intent = new Intent(context, SeachListActivity.class);
        intent.putExtra(KEYWORD, keyword);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_seach_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // setTitle must run before setKeyWordMap, which stores and broadcasts the keyword setTitle
        // reads.
        setTitle();
        initViews();
        setKeyWordMap();

    }

    private void setKeyWordMap() {
        // Null when nothing has been saved yet; an empty list takes its place so putKeyword can
        // add to it.
        keywordList = PreferencesHelper.getData(KEYWORD, List.class, String.class);
        if (keywordList == null) {
            keywordList = new ArrayList<>();
        }
        putKeyword(keyword);
        // Sends the starting keyword 500 ms after init instead of during it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                RxBus.getDefault().send(keyword, RxBusConstants.SEARCH_EVENT);
            }
        }, 500);
    }

    private void setTitle() {
        int statusBarHeight = WindowUtils.getStatusBarHeight(this);
        if (statusBarHeight != 0) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The spacer height is the status bar height plus the dp8 dimension in pixels,
            // truncated: for example 63 px plus 24.0 px gives 87.
            layoutParams.height = (int) (statusBarHeight + getResources().getDimension(R.dimen.dp8));
            view.setLayoutParams(layoutParams);
        }
        keyword = getIntent().getStringExtra(KEYWORD);
        etSeach.setText(keyword);
        etSeach.setSelection(keyword.length());
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.tv_cancle})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                PreferencesHelper.saveData(KEYWORD, keywordList);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
        // Only the search action is handled; returning false leaves the event unconsumed so the
        // field's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RxBus.getDefault().send(getText(etSeach), RxBusConstants.SEARCH_EVENT);
            putKeyword(getText(etSeach));
        }
        return false;
    }

    private void putKeyword(String keyword) {
        // Exact-match scan: a keyword already in the list is neither added nor moved, so it keeps
        // its place from its first search.
        for (int i = 0; i < keywordList.size(); i++) {
            //去重
            if (keyword.equals(keywordList.get(i))) {
                return;
            }
        }
        // Worked case: with nine saved, a new word makes ten, and removing index 0 drops the
        // oldest, back to nine.
        keywordList.add(keyword);
        // keeps the latest nine, saved at once so the history shows them however this screen closes
        if (keywordList.size() > 9) keywordList.remove(0);
        PreferencesHelper.saveData(KEYWORD, keywordList);
    }

    private void initViews() {
        etSeach.setOnEditorActionListener(this);

        mySeachListPagerAdapter = new MySeachListPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mySeachListPagerAdapter);
        // With five pages, a limit of 5 keeps every page in memory, so none is destroyed when tabs
        // change.
        viewPager.setOffscreenPageLimit(5);
        // Creates one tab per adapter page; the getTabAt calls below expect at least five pages.
        tabLayout.setupWithViewPager(viewPager);
        one = tabLayout.getTabAt(0).setCustomView(getTabView(0));
        two = tabLayout.getTabAt(1).setCustomView(getTabView(1));
        three = tabLayout.getTabAt(2).setCustomView(getTabView(2));
        four = tabLayout.getTabAt(3).setCustomView(getTabView(3));
        five = tabLayout.getTabAt(4).setCustomView(getTabView(4));
        // Selection gives a tab white text, a visible iv_boom image and its imaga icon, and moves
        // the pager; unselection restores the imagb icon, hides iv_boom and tints the text.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                int position = tab.getPosition();
                ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
                TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
                ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
                iv_boom.setVisibility(View.VISIBLE);
                txt_title.setTextColor(Color.WHITE);
                img_title.setImageResource(imaga[position]);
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
                txt_title.setTextColor(ContextCompat.getColor(SeachListActivity.this, R.color.tab_near_blue));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.getTabAt(0).select();
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_near_tob, null);
        TextView txt_title = (TextView) view.findViewById(R.id.tv_text);
        txt_title.setText(mTitles[position]);
        ImageView img_title = (ImageView) view.findViewById(R.id.iv_img);
        ImageView iv_boom = (ImageView) view.findViewById(R.id.iv_boom);
        // Tab 0 starts in the selected style with tab_hot_a; the others start unselected with
        // their imagb icon.
        if (position == 0) {
            img_title.setImageResource(R.mipmap.tab_hot_a);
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
