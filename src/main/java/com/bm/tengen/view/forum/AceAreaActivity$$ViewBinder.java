package com.bm.tengen.view.forum;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

/**
 * Binds nav and ptrLayout from the inflated layout. findRequiredView fails, naming the field, if
 * either id is missing. unbind clears both references.
 */
public class AceAreaActivity$$ViewBinder<T extends AceAreaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = (NavBar) finder.castView(view, R.id.nav, "field 'nav'");
        view = (View) finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
        target.ptrLayout = (PtrAutoLoadMoreLayout) finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    }

    @Override
    public void unbind(T target) {
        target.nav = null;
        target.ptrLayout = null;
    }
}
