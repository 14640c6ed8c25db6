/*
 * Records each added tab's tag in order, so an index can be turned into a tag, and asks the
 * interceptor before any switch; a refused switch returns before the parent's setCurrentTab, so
 * the current tab stays. setCurrentTabByTag goes through the same check by turning the tag into an
 * index first.
 */
package com.calmeto.views.tab;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * FragmentTabHost whose tab switches can be refused by a {@link TabChangeInterceptor}:
 * a refused tab keeps the current one and calls onTabIntercepted.
 */
public class InterceptedFragmentTabHost extends FragmentTabHost {
    private List<String> tags;
    private TabChangeInterceptor interceptor;

    public InterceptedFragmentTabHost(Context context) {
        super(context);
    }

    public InterceptedFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabChangeInterceptor(TabChangeInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void addTab(TabSpec tabSpec) {
        if (tags == null)
            tags = new ArrayList<>();
        tags.add(tabSpec.getTag());
        super.addTab(tabSpec);
    }

    @Override
    public void setCurrentTab(int index) {
        // Only a real change to a known index is checked: no interceptor, the current index or an
        // index outside the recorded tags goes straight to the parent.
        if (interceptor != null && tags != null && index >= 0 && index < tags.size() && index != getCurrentTab()) {
            String tag = tags.get(index);
            if (!interceptor.canTab(tag)) {
                interceptor.onTabIntercepted(tag);
                return;
            }
        }
        super.setCurrentTab(index);
    }

    @Override
    public void setCurrentTabByTag(String tag) {
        // An unknown tag, or no tabs added yet, gives -1, and the call then does nothing.
        int index = tags == null ? -1 : tags.indexOf(tag);
        if (index >= 0)
            setCurrentTab(index);
    }
}
