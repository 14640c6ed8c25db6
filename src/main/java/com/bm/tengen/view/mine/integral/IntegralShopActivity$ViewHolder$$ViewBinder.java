/*
 * Binds the five text views of the points-shop header to IntegralShopActivity.ViewHolder and makes
 * a tap on the sign-day text call sign(). The source is the inflated header view handed to the
 * holder, not the activity. unbind nulls every field so the holder drops its references to the
 * header views.
 */
package com.bm.tengen.view.mine.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IntegralShopActivity$ViewHolder$$ViewBinder<T extends IntegralShopActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_integral, "field 'tvAllIntegral'");
    target.tvAllIntegral = finder.castView(view, R.id.tv_all_integral, "field 'tvAllIntegral'");
    view = finder.findRequiredView(source, R.id.tv_give_integral, "field 'tvGiveIntegral'");
    target.tvGiveIntegral = finder.castView(view, R.id.tv_give_integral, "field 'tvGiveIntegral'");
    view = finder.findRequiredView(source, R.id.tv_received_integral, "field 'tvReceivedIntegral'");
    target.tvReceivedIntegral = finder.castView(view, R.id.tv_received_integral, "field 'tvReceivedIntegral'");
    // The sign-day view is both a field and a click target: it is cast for the field, and the same
    // view gets the listener. DebouncingOnClickListener ignores further taps that arrive before
    // the current click has been handled, which limits duplicate sign requests from rapid tapping.
    view = finder.findRequiredView(source, R.id.tv_sign_day, "field 'tvSignDay' and method 'sign'");
    target.tvSignDay = finder.castView(view, R.id.tv_sign_day, "field 'tvSignDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sign();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_singn_status, "field 'tvSingnStatus'");
    target.tvSingnStatus = finder.castView(view, R.id.tv_singn_status, "field 'tvSingnStatus'");
  }

  @Override public void unbind(T target) {
    target.tvAllIntegral = null;
    target.tvGiveIntegral = null;
    target.tvReceivedIntegral = null;
    target.tvSignDay = null;
    target.tvSingnStatus = null;
  }
}
