/*
 * Binds nvb, the one view field of ExceptionalUserNicknameActivity, by its ID in bind and clears
 * it in unbind.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;

public class ExceptionalUserNicknameActivity$$ViewBinder<T extends ExceptionalUserNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an error naming nvb if the layout lacks this ID.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
  }

  @Override public void unbind(T target) {
    target.nvb = null;
  }
}
