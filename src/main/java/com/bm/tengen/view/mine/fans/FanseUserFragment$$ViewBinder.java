/*
 * Binds FanseUserFragment's list view and pull-to-refresh layout to the views with those ids in
 * the source, each looked up as required. unbind sets both fields back to null so the fragment
 * stops holding the views.
 */
package com.bm.tengen.view.mine.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FanseUserFragment$$ViewBinder<T extends FanseUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_fishing_place, "field 'lv_fishing_place'");
        target.lv_fishing_place = finder.castView(view, R.id.lv_fishing_place, "field 'lv_fishing_place'");
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.lv_fishing_place = null;
        target.ptrLayout = null;
    }
}
