package com.bm.tengen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TabWidget;

import com.bm.tengen.view.MainActivity;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void showsFiveTabs() {
        MainActivity activity = start(MainActivity.class);
        TabWidget tabs = activity.findViewById(android.R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        assertTrue(App.getApp() != null);
    }
}
