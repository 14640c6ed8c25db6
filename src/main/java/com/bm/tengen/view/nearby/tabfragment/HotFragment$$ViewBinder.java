/*
 * Connects a HotFragment to its inflated layout. bind looks up each required view by id in the
 * source, casts it to the type of the matching field on the target and stores it there. For the
 * five "more" text views it also installs a click listener that forwards to the target's onClick.
 * unbind clears the same eleven fields. bind must run before the fragment touches any of these
 * fields. The description strings only label the field or method in the error raised when a
 * required view is missing.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class HotFragment$$ViewBinder<T extends HotFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null, so every field below is non-null once bind
   * returns. castView then casts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptr, "field 'ptrHome'");
    target.ptrHome = finder.castView(view, R.id.ptr, "field 'ptrHome'");
    view = finder.findRequiredView(source, R.id.lv_fish_together, "field 'lvFishTogether'");
    target.lvFishTogether = finder.castView(view, R.id.lv_fish_together, "field 'lvFishTogether'");
    view = finder.findRequiredView(source, R.id.lv_fish_user, "field 'lvFishUser'");
    target.lvFishUser = finder.castView(view, R.id.lv_fish_user, "field 'lvFishUser'");
    view = finder.findRequiredView(source, R.id.lv_fish_place, "field 'lvFishPlace'");
    target.lvFishPlace = finder.castView(view, R.id.lv_fish_place, "field 'lvFishPlace'");
    view = finder.findRequiredView(source, R.id.lv_fish_store, "field 'lvFishStore'");
    target.lvFishStore = finder.castView(view, R.id.lv_fish_store, "field 'lvFishStore'");
    view = finder.findRequiredView(source, R.id.lv_group_chat, "field 'lvGroupChat'");
    target.lvGroupChat = finder.castView(view, R.id.lv_group_chat, "field 'lvGroupChat'");
    view = finder.findRequiredView(source, R.id.tv_more_fhish_together, "field 'tvMoreFhishTogether' and method 'onClick'");
    target.tvMoreFhishTogether = finder.castView(view, R.id.tv_more_fhish_together, "field 'tvMoreFhishTogether'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a reset it
    // posts to the main thread has run, so a rapid repeat tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All five "more" views share the single target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_more_fhish_user, "field 'tvMoreFhishUser' and method 'onClick'");
    target.tvMoreFhishUser = finder.castView(view, R.id.tv_more_fhish_user, "field 'tvMoreFhishUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_fhish_place, "field 'tvMoreFhishPlace' and method 'onClick'");
    target.tvMoreFhishPlace = finder.castView(view, R.id.tv_more_fhish_place, "field 'tvMoreFhishPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_fhish_store, "field 'tvMoreFhishStore' and method 'onClick'");
    target.tvMoreFhishStore = finder.castView(view, R.id.tv_more_fhish_store, "field 'tvMoreFhishStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_group_chat, "field 'tvMoreGroupChat' and method 'onClick'");
    target.tvMoreGroupChat = finder.castView(view, R.id.tv_more_group_chat, "field 'tvMoreGroupChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ptrHome = null;
    target.lvFishTogether = null;
    target.lvFishUser = null;
    target.lvFishPlace = null;
    target.lvFishStore = null;
    target.lvGroupChat = null;
    target.tvMoreFhishTogether = null;
    target.tvMoreFhishUser = null;
    target.tvMoreFhishPlace = null;
    target.tvMoreFhishStore = null;
    target.tvMoreGroupChat = null;
  }
}
