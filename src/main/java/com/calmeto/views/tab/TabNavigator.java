/*
 * Sets up the host with the fragment manager and container, then adds one tab per tag, pairing tag
 * i with fragment class i, indicator view i and arguments i. setup must run before
 * setTabChangeInterceptor, which uses the host stored here.
 */
package com.calmeto.views.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Fills an {@link InterceptedFragmentTabHost} with the tabs a {@link TabNavigatorContent} describes.
 */
public class TabNavigator {
    private InterceptedFragmentTabHost tabHost;

    public void setup(Context context, InterceptedFragmentTabHost tabHost, TabNavigatorContent content,
                      FragmentManager fragmentManager, @IdRes int containerId) {
        this.tabHost = tabHost;
        tabHost.setup(context, fragmentManager, containerId);
        String[] tags = content.getTabTags();
        Class[] fragments = content.getFragmentClasses();
        // The loop is bounded by the tags, so the fragment classes must have at least as many
        // entries as the tags.
        for (int i = 0; i < tags.length; i++) {
            tabHost.addTab(tabHost.newTabSpec(tags[i]).setIndicator(content.getTabView(i)), fragments[i], content.getArgs(i));
        }
    }

    public void setTabChangeInterceptor(TabChangeInterceptor interceptor) {
        tabHost.setTabChangeInterceptor(interceptor);
    }

    public interface TabNavigatorContent {
        View getTabView(int position);

        Bundle getArgs(int position);

        Class[] getFragmentClasses();

        String[] getTabTags();
    }
}
