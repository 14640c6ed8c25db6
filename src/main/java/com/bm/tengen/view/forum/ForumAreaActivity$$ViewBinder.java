/*
 * Binds the ForumAreaActivity fields nvb, tabLayout and viewPager to the views with those ids
 * found in source. Each lookup fails with the quoted field name if the view is missing or cannot
 * be cast to the field's type. unbind sets all three fields back to null.
 */
package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class ForumAreaActivity$$ViewBinder<T extends ForumAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
        target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.nvb = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
