/*
 * Connects CompositeFragment's eight views to its fields after its layout is inflated, and sends
 * clicks on the four "more" text views to the fragment's onClick. bind looks up each view by id
 * with findRequiredView and casts it into the matching field. For the four text views it also
 * attaches a debouncing click listener. unbind sets the same eight fields back to null. The fields
 * may only be used between bind and unbind.
 */
package com.bm.tengen.view.seach.seachfragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class CompositeFragment$$ViewBinder<T extends CompositeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_place, "field 'lvPlace'");
    target.lvPlace = finder.castView(view, R.id.lv_place, "field 'lvPlace'");
    // The description names both the field and the method, so a missing view produces an error
    // message that covers both uses of this id.
    view = finder.findRequiredView(source, R.id.tv_more_place, "field 'tvMorePlace' and method 'onClick'");
    target.tvMorePlace = finder.castView(view, R.id.tv_more_place, "field 'tvMorePlace'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'");
    target.lvShop = finder.castView(view, R.id.lv_shop, "field 'lvShop'");
    view = finder.findRequiredView(source, R.id.tv_more_shop, "field 'tvMoreShop' and method 'onClick'");
    target.tvMoreShop = finder.castView(view, R.id.tv_more_shop, "field 'tvMoreShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_article, "field 'lvArticle'");
    target.lvArticle = finder.castView(view, R.id.lv_article, "field 'lvArticle'");
    view = finder.findRequiredView(source, R.id.tv_more_article, "field 'tvMoreArticle' and method 'onClick'");
    target.tvMoreArticle = finder.castView(view, R.id.tv_more_article, "field 'tvMoreArticle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_video, "field 'lvVideo'");
    target.lvVideo = finder.castView(view, R.id.lv_video, "field 'lvVideo'");
    view = finder.findRequiredView(source, R.id.tv_more_video, "field 'tvMoreVideo' and method 'onClick'");
    target.tvMoreVideo = finder.castView(view, R.id.tv_more_video, "field 'tvMoreVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling only drops the fragment's references to the released views; the listeners set in
    // bind stay on the views themselves.
    target.lvPlace = null;
    target.tvMorePlace = null;
    target.lvShop = null;
    target.tvMoreShop = null;
    target.lvArticle = null;
    target.tvMoreArticle = null;
    target.lvVideo = null;
    target.tvMoreVideo = null;
  }
}
