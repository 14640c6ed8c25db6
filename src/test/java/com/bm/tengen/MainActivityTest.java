/*
 * Robolectric tests for the main tab screen, run through its real lifecycle. Each test builds a
 * fresh activity with launch, then checks the tab bar, how the middle tab behaves when logged out
 * or in, and the two-press back-key exit. The logged-in case calls loginAs before launch, so the
 * activity starts already signed in.
 */
package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TabWidget;

import com.bm.tengen.view.MainActivity;
import com.bm.tengen.view.entry.LoginActivity;
import com.bm.tengen.view.issue.IssuePopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTestBase {

    /**
     * setup() drives the activity through create, start and resume, and visible() attaches its
     * window, which the clicks and popup windows below need.
     */
    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    @Test
    public void startsWithTheRealAppAndShowsFiveTabs() {
        // A non-null App.getApp() shows the tests run under the app's own Application class.
        assertNotNull(App.getApp());
        MainActivity activity = launch();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertEquals("首页", text(tabs.getChildTabViewAt(0), R.id.text));
        assertEquals("我的", text(tabs.getChildTabViewAt(4), R.id.text));
    }

    @Test
    public void middleTabOpensLoginWhenLoggedOutAndKeepsTheCurrentTab() {
        MainActivity activity = launch();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(MainActivity.ADD_MOOD_POSITION).performClick();
        next(activity, LoginActivity.class);
        // Tab 0 staying selected shows the middle tab only starts an action and never becomes the
        // current tab.
        assertTrue(tabs.getChildTabViewAt(0).isSelected());
    }

    @Test
    public void middleTabOpensThePublishMenuWhenLoggedIn() {
        loginAs("13800000001", "secret1");
        MainActivity activity = launch();
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(MainActivity.ADD_MOOD_POSITION).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof IssuePopupWindow);
        assertTrue(popup.isShowing());
        assertTrue(tabs.getChildTabViewAt(0).isSelected());
    }

    @Test
    public void twoBackPressesWithinTwoSecondsExit() {
        MainActivity activity = launch();
        // The same ACTION_UP event is sent twice with no clock time advanced in between; the first
        // press must only toast and keep the activity alive.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击返回退出程序", toast());
        assertFalse(activity.isFinishing());
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
