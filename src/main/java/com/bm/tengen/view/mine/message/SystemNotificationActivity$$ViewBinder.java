/*
 * ButterKnife binder that finds the view with id nvb in the source, casts it and stores it on a
 * SystemNotificationActivity; unbind clears that field.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class SystemNotificationActivity$$ViewBinder<T extends SystemNotificationActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
  }

  @Override
  public void unbind(T target)
  {
    target.nvb = null;
  }
}
