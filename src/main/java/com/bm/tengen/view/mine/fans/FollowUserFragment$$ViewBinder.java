/*
 * Binds FollowUserFragment's pull-to-refresh layout to the view with that id in the source,
 * failing if it is missing, and nulls the field on unbind.
 */
package com.bm.tengen.view.mine.fans;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FollowUserFragment$$ViewBinder<T extends FollowUserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.ptrLayout = null;
    }
}
