/*
 * Binds the two views that SelectParameterActivity declares with @Bind, the nav bar and the list,
 * and clears both again on unbind.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class SelectParameterActivity$$ViewBinder<T extends SelectParameterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing id, so the layout must contain nvb and lv; castView
        // then assigns each view to the target's package-private field.
        view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
        target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    }

    @Override
    public void unbind(T target) {
        target.nvb = null;
        target.lv = null;
    }
}
