package com.bm.tengen.view.seach.seachfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.tengen.R;

/**
 * Looks up ptrLayout by id, and bind throws if the layout has no R.id.ptrLayout. unbind drops the
 * reference.
 */
public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptrLayout, "field 'ptrLayout'");
    target.ptrLayout = finder.castView(view, R.id.ptrLayout, "field 'ptrLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ptrLayout = null;
  }
}
