/*
 * Binds LocationActivity's nav bar field from its layout and clears it on unbind; findRequiredView
 * fails if the layout lacks R.id.nav.
 */
package com.bm.tengen.view.location;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nav, "field 'nav'");
        target.nav = finder.castView(view, R.id.nav, "field 'nav'");
    }

    @Override
    public void unbind(T target) {
        target.nav = null;
    }
}
