/*
 * ButterKnife binder that finds the views with ids ptrLayout and nvb in the source, casts them and
 * stores them on a ThroughGroupChatActivity; unbind sets both fields to null.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class ThroughGroupChatActivity$$ViewBinder<T extends ThroughGroupChatActivity>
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
