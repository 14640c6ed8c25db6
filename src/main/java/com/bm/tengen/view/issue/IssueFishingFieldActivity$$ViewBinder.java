/*
 * Connects the publishing activity to its layout. bind looks up nvb and recyclerView by id, casts
 * them and stores them in the target's fields. It also makes tv_release call target.release()
 * through a debouncing click listener. unbind clears only the two stored fields, since tv_release
 * is never kept in a field. findRequiredView fails when an id is absent from source, so the layout
 * must hold all three ids.
 */
package com.bm.tengen.view.issue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class IssueFishingFieldActivity$$ViewBinder<T extends IssueFishingFieldActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
        target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_release, "method 'release'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.release();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.nvb = null;
        target.recyclerView = null;
    }
}
