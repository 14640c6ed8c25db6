/*
 * Binds SettingActivity. The nav bar goes into the target's nvb field. Five menu rows found by id
 * each get a click listener that calls the matching method: aboutUs, helpCentre, freeBack,
 * changePhone or logout. unbind clears only nvb, because the rows are not kept in fields and their
 * listeners stay on the views.
 */
package com.bm.tengen.view.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    // Each row lookup is required, so the layout must contain all five ids or bind fails.
    view = finder.findRequiredView(source, R.id.tv_about_us, "method 'aboutUs'");
    // Debouncing drops rapid repeated taps, so a double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help_centre, "method 'helpCentre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.helpCentre();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free_back, "method 'freeBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.freeBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change_phone, "method 'changePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_logout, "method 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
  }
}
