/*
 * ButterKnife binder that finds lv_fishing_place, ptrLayout and nvb in the source, casts each to
 * its field type and stores it on a TransactionNoticeActivity. findRequiredView raises an error if
 * any of the ids is not found. unbind sets all three fields to null.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

public class TransactionNoticeActivity$$ViewBinder<T extends TransactionNoticeActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.lv_fishing_place, "field 'lv_fishing_place'");
    target.lv_fishing_place = finder.castView(view, R.id.lv_fishing_place, "field 'lv_fishing_place'");
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
  }

  @Override
  public void unbind(T target)
  {
    target.lv_fishing_place = null;
    target.ptrLayout = null;
    target.nvb = null;
  }
}
