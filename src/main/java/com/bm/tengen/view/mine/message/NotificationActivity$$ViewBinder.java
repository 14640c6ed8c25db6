/*
 * ButterKnife binder that finds the views with ids ptrLayout and nvb in the given source, casts
 * them and stores them on a NotificationActivity; unbind sets both fields back to null so the
 * activity stops holding them.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
  }

  @Override
  public void unbind(T target)
  {
    target.ptrLayout = null;
    target.nvb = null;
  }
}
