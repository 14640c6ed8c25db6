/*
 * Binds the header views of an activity's inner ViewHolder. bind looks up eleven views by id in
 * source, casts each onto the holder field of matching type, and makes ll_location forward
 * debounced clicks to onClickAddress, which takes no view. Each required lookup fails with an
 * exception that carries the field text when the layout lacks that id, so the layout and the
 * holder have to change together. unbind nulls those eleven fields but leaves the holder's
 * webView, which the activity tears down itself in onDestroy.
 */
package com.bm.tengen.view.nearby;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class FishingShopIntroducedActivity$ViewHolder$$ViewBinder<T extends com.bm.tengen.view.nearby.FishingShopIntroducedActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_top_image, "field 'ivTopImage'");
    target.ivTopImage = finder.castView(view, R.id.iv_top_image, "field 'ivTopImage'");
    view = finder.findRequiredView(source, R.id.tv_coment_num, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.tv_coment_num, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.tv_collect_num, "field 'tvCollectNum'");
    target.tvCollectNum = finder.castView(view, R.id.tv_collect_num, "field 'tvCollectNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
    target.tvPercentage = finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    // ll_web is bound only as a container; the holder's constructor adds its WebView inside it.
    view = finder.findRequiredView(source, R.id.ll_web, "field 'll_web'");
    target.ll_web = finder.castView(view, R.id.ll_web, "field 'll_web'");
    // ll_location has a listener but no field, and its handler takes no argument, so p0 is
    // dropped.
    view = finder.findRequiredView(source, R.id.ll_location, "method 'onClickAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickAddress();
        }
      });
  }

  /**
   * Only the ButterKnife-bound fields are cleared here; webView belongs to the holder's own code.
   */
  @Override
  public void unbind(T target) {
    target.ivTopImage = null;
    target.tvCommentNum = null;
    target.tvCollectNum = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.tvPercentage = null;
    target.tvLevel = null;
    target.ll_web = null;
  }
}
