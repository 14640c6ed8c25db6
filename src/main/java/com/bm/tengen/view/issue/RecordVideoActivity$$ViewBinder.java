/*
 * Binds the recording screen's surface, its record button and its time label to the activity's
 * fields, and connects the record button's clicks to onClickRecord. unbind sets the same three
 * fields back to null.
 */
package com.bm.tengen.view.issue;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class RecordVideoActivity$$ViewBinder<T extends RecordVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'");
    target.surfaceView = finder.<SurfaceView>castView(view, R.id.surface_view, "field 'surfaceView'");
    // The record button is both stored in a field and given a debounced click listener that calls
    // onClickRecord.
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClickRecord'");
    target.ivPlay = finder.<ImageView>castView(view, R.id.iv_play, "field 'ivPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.surfaceView = null;
    target.ivPlay = null;
    target.tvTime = null;
  }
}
