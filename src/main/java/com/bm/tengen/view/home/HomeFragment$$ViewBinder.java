/*
 * Binds HomeFragment's top-bar views. view, ptrHome, tvCity, ivWeather and tvWeather are stored in
 * the fragment's fields. Debounced clicks on the search, city and weather areas call OnClickSeach,
 * onclickCity and onClickWeather. The list header's views are bound separately by the ViewHolder
 * binder. unbind nulls the five fields, while the click listeners stay attached to their views.
 */
package com.bm.tengen.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$$ViewBinder<T extends com.bm.tengen.view.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // The field is declared as a plain View, so the found view is stored without a castView step.
    target.view = view;
    view = finder.findRequiredView(source, R.id.ptr_home, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr_home, "field 'ptrHome'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.iv_weather, "field 'ivWeather'");
    target.ivWeather = finder.castView(view, R.id.iv_weather, "field 'ivWeather'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    // tv_seach, ll_city and ll_weather are looked up only to attach listeners; no fields are kept
    // for them.
    view = finder.findRequiredView(source, R.id.tv_seach, "method 'OnClickSeach'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnClickSeach();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_city, "method 'onclickCity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onclickCity();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_weather, "method 'onClickWeather'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickWeather();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.view = null;
    target.ptrHome = null;
    target.tvCity = null;
    target.ivWeather = null;
    target.tvWeather = null;
  }
}
