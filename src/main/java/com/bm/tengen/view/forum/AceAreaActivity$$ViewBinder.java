/*
 * Binds the AceAreaActivity fields nav and ptrLayout to the views with those ids found in source.
 * Each lookup fails with the quoted field name if the view is missing or has the wrong type.
 * unbind nulls both fields.
 */
package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class AceAreaActivity$$ViewBinder<T extends AceAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.nav = null;
        target.ptrLayout = null;
    }
}
