/*
 * Binds FansActivity's three annotated view fields to the views with matching ids in the source,
 * and nulls them again on unbind. Each lookup goes through findRequiredView, so a layout that
 * lacks one of these ids fails during bind instead of leaving a null field behind.
 */
package com.bm.tengen.view.mine.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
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
