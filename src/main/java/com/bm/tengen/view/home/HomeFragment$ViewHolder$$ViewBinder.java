/*
 * Binds the views of HomeFragment.ViewHolder against the source it is given, storing nine views in
 * its fields. rl_news, ll_notice and vf_noty each get both a field and a debounced click listener,
 * calling onClickNews, onClickNotice and onClickMessage on the holder. Each lookup's description
 * string names every use of that id, so a missing view reports both the field and the method.
 * unbind nulls all nine fields but leaves the listeners in place.
 */
package com.bm.tengen.view.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

// Generated code from Butter Knife. Do not modify!
public class HomeFragment$ViewHolder$$ViewBinder<T extends com.bm.tengen.view.home.HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_unread_num, "field 'tvUnreadNum'");
    target.tvUnreadNum = finder.castView(view, R.id.tv_unread_num, "field 'tvUnreadNum'");
    // The same view is stored in rlNews and also given the listener, so a single lookup serves
    // both uses.
    view = finder.findRequiredView(source, R.id.rl_news, "field 'rlNews' and method 'onClickNews'");
    target.rlNews = finder.castView(view, R.id.rl_news, "field 'rlNews'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickNews();
        }
      });
    // Like rl_news: llNotice is both stored and made clickable, and its click runs the collapse
    // animation in onClickNotice.
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'llNotice' and method 'onClickNotice'");
    target.llNotice = finder.castView(view, R.id.ll_notice, "field 'llNotice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickNotice();
        }
      });
    view = finder.findRequiredView(source, R.id.banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.tv_noty1, "field 'tvNoty1'");
    target.tvNoty1 = finder.castView(view, R.id.tv_noty1, "field 'tvNoty1'");
    view = finder.findRequiredView(source, R.id.tv_noty2, "field 'tvNoty2'");
    target.tvNoty2 = finder.castView(view, R.id.tv_noty2, "field 'tvNoty2'");
    view = finder.findRequiredView(source, R.id.ll_noty, "field 'llNoty'");
    target.llNoty = finder.castView(view, R.id.ll_noty, "field 'llNoty'");
    // The notification flipper is clickable as a whole; its click opens the notifications screen
    // through onClickMessage.
    view = finder.findRequiredView(source, R.id.vf_noty, "field 'vfNoty' and method 'onClickMessage'");
    target.vfNoty = finder.castView(view, R.id.vf_noty, "field 'vfNoty'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickMessage();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the holder drops its view references.
    target.relativeLayout = null;
    target.tvUnreadNum = null;
    target.rlNews = null;
    target.llNotice = null;
    target.bannerView = null;
    target.tvNoty1 = null;
    target.tvNoty2 = null;
    target.llNoty = null;
    target.vfNoty = null;
  }
}
