/*
 * Binds the FishingFiledAreaActivity fields ptrLayout and nav to the views with those ids found in
 * source. Each lookup fails with the quoted field name if the view is missing or mistyped. unbind
 * clears both fields.
 */
package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FishingFiledAreaActivity$$ViewBinder<T extends FishingFiledAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    }

    @Override
    public void unbind(T target) {
        target.ptrLayout = null;
        target.nav = null;
    }
}
