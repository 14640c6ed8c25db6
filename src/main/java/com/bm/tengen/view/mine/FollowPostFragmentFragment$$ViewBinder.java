/*
 * Binds the ptr_home view into ptrHome when bind runs and clears it in unbind; findRequiredView
 * fails if the id is missing.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class FollowPostFragmentFragment$$ViewBinder<T extends FollowPostFragmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
  }

  @Override public void unbind(T target) {
    target.ptrHome = null;
  }
}
