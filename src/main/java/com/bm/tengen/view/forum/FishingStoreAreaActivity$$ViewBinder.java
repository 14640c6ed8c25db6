package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

/**
 * Binds ptrLayout and nav from the inflated layout. findRequiredView fails, naming the field, if
 * an id is missing. unbind clears both fields.
 */
public class FishingStoreAreaActivity$$ViewBinder<T extends FishingStoreAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
        view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
    }

    @Override
    public void unbind(T target) {
        target.ptrLayout = null;
        target.nav = null;
    }
}
