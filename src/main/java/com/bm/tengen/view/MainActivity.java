/*
 * Main screen that hosts five tab fragments through a TabNavigator on the bound tab host. The
 * activity itself serves as the navigator's content, supplying tags, tab views and fragment
 * classes. init requests a single location fix and then builds the tabs. The middle tab never
 * switches; instead, after a login check, it opens a bottom popup. The back key exits only when
 * pressed twice within two seconds.
 */
package com.bm.tengen.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.presenter.MainPresenter;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.view.forum.ForumFragment;
import com.bm.tengen.view.home.HomeFragment;
import com.bm.tengen.view.interfaces.MainView;
import com.bm.tengen.view.issue.IssueFragment;
import com.bm.tengen.view.issue.IssuePopupWindow;
import com.bm.tengen.view.mine.MineFragment;
import com.bm.tengen.view.nearby.NearbyFragment;
import com.calmeto.base.BaseActivity;
import com.calmeto.common.AppManager;
import com.calmeto.views.tab.InterceptedFragmentTabHost;
import com.calmeto.views.tab.TabChangeInterceptor;
import com.calmeto.views.tab.TabNavigator;

public class MainActivity extends BaseActivity<MainView, MainPresenter> implements MainView,
        TabNavigator.TabNavigatorContent {
    /**
     * Index of the middle "issue" tab, which is the same position in tabTags, images and
     * getFragmentClasses.
     */
    public static final int ADD_MOOD_POSITION = 2;

    @Bind(android.R.id.tabhost)
    InterceptedFragmentTabHost tabHost;

    private boolean isBackPressed;

    private String[] tabTags = null;
    /**
     * Indexed by tab position. The entry at ADD_MOOD_POSITION is never read because getTabView
     * inflates a separate layout for that tab.
     */
    private int[] images = {R.drawable.tab_home,
            R.drawable.tab_forum,
            R.mipmap.add,
            R.drawable.tab_nearby,
            R.drawable.tab_me};
    private TabNavigator navigator = new TabNavigator();

    private IssuePopupWindow issuePopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initLocation();
        initView();
    }

    private void initView() {
        // Filled before navigator.setup receives this activity as its content source, so the tag
        // array exists before the navigator is set up.
        this.tabTags = new String[]{getString(R.string.home), getString(R.string.forum), getString(R.string
                .issue), getString(R.string.nearby), getString(R.string.me)};
        navigator.setup(this, tabHost, this, getSupportFragmentManager(), R.id.real_tab_content);
        navigator.setTabChangeInterceptor(new TabChangeInterceptor() {
            @Override
            public boolean canTab(String tabId) {
                // Returning false for the middle tab's tag blocks the switch and routes the tap to
                // onTabIntercepted.
                return !tabId.equals(tabTags[ADD_MOOD_POSITION]);
            }

            @Override
            public void onTabIntercepted(String tabId) {
                // The popup is shown only if the login check passes. It is built on first use and
                // reused afterwards.
                if (CheckLoginStatus.getInstance().check(MainActivity.this)) {
                    if (issuePopupWindow == null) {
                        issuePopupWindow = new IssuePopupWindow(MainActivity.this);
                    }
                    issuePopupWindow.showAtBottom(tabHost);
                }
            }
        });
    }

    private void initLocation() {
        LocationHelper locationHelper = LocationHelper.newInstance(this);
        locationHelper.onceLocate();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public View getTabView(int position) {
        View view = null;
        // The middle tab uses its own layout without icon or label binding, while the other tabs
        // get images[position] and tabTags[position].
        if (position == ADD_MOOD_POSITION) {
            view = getLayoutInflater().inflate(R.layout.main_tab_b, null);
        } else {
            view = getLayoutInflater().inflate(R.layout.main_tab_a, null);
            ImageView iv = (ImageView) view.findViewById(R.id.icon);
            TextView tv = (TextView) view.findViewById(R.id.text);
            iv.setImageResource(images[position]);
            tv.setText(tabTags[position]);
        }
        return view;
    }

    @Override
    public Bundle getArgs(int position) {
        return null;
    }

    @Override
    public Class[] getFragmentClasses() {
        // The order must match tabTags and images, because all three are indexed by the same tab
        // position.
        return new Class[]{HomeFragment.class, ForumFragment.class, IssueFragment.class, NearbyFragment
                .class, MineFragment.class};
    }

    @Override
    public String[] getTabTags() {
        return tabTags;
    }

    /**
     * The first press sets the flag and shows a toast, and a press while the flag is set exits the
     * app. Each press also schedules a reset 2000 ms later, so presses at 0 s and 1.5 s exit,
     * while presses at 0 s and 2.5 s show the toast again.
     */
    private void doublePressBackToast() {
        if (!isBackPressed) {
            isBackPressed = true;
            Toast.makeText(this, "再次点击返回退出程序", Toast.LENGTH_SHORT).show();
        } else {
            AppManager.getAppManager().appExit();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isBackPressed = false;
            }
        }, 2000);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key-up, so the default back handling in super never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doublePressBackToast();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    /**
     * Plain explicit intent with no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
