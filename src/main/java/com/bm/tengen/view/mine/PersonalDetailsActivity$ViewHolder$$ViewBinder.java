/*
 * Binds the profile header's avatar and text views into the ViewHolder, and wires the follow,
 * message and report views to attention(), chat() and report() with debouncing listeners. Each
 * findRequiredView call throws if its id is missing from the inflated header, and the description
 * string names the field or method in that error. So the header layout must contain all ten ids.
 * unbind nulls the seven stored views and leaves the listeners attached.
 */
package com.bm.tengen.view.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class PersonalDetailsActivity$ViewHolder$$ViewBinder<T extends com.bm.tengen.view.mine.PersonalDetailsActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
    target.tvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_fanse_num, "field 'tvFanseNum'");
    target.tvFanseNum = finder.castView(view, R.id.tv_fanse_num, "field 'tvFanseNum'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    // tv_follow is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'attention'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.attention();
      }
    });
    // The message and report views are found only to attach listeners. The ViewHolder gets no
    // field for them.
    view = finder.findRequiredView(source, R.id.tv_message, "method 'chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chat();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report, "method 'report'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.report();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvName = null;
    target.tvFollowNum = null;
    target.tvFanseNum = null;
    target.tvLevel = null;
    target.tvIntegral = null;
    target.tvFollow = null;
  }
}
