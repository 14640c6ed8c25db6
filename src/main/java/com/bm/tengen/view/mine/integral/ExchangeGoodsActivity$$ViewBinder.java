/*
 * Connects the exchange screen's layout to its activity. bind looks up each view by id in the
 * source through the finder, casts it into the matching activity field and attaches debounced
 * click listeners that forward to onClick, exchange or selectAddress. unbind sets those fields
 * back to null. The subtract button is both stored and given a listener. The add button, the
 * exchange button and the address row only get listeners and are never stored, so unbind has
 * nothing to clear for them.
 */
package com.bm.tengen.view.mine.integral;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.roundedimageview.RoundedImageView;

public class ExchangeGoodsActivity$$ViewBinder<T extends com.bm.tengen.view.mine.integral.ExchangeGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the layout, so every view listed here must exist in the layout bound to the activity.
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.tv_exchange_number, "field 'tvExchangeNumber'");
    target.tvExchangeNumber = finder.castView(view, R.id.tv_exchange_number, "field 'tvExchangeNumber'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.tv_describe, "field 'tvDescribe'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'ivSubtract' and method 'onClick'");
    target.ivSubtract = finder.castView(view, R.id.iv_subtract, "field 'ivSubtract'");
    // DebouncingOnClickListener drops a click that arrives before the previous such click has
    // re-enabled handling on the main thread, which stops a double tap from changing the count
    // twice or submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enable_user_integral, "field 'tvEnableUserIntegral'");
    target.tvEnableUserIntegral = finder.castView(view, R.id.tv_enable_user_integral, "field 'tvEnableUserIntegral'");
    view = finder.findRequiredView(source, R.id.et_receiver, "field 'etReceiver'");
    target.etReceiver = finder.castView(view, R.id.et_receiver, "field 'etReceiver'");
    view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
    target.etPhoneNum = finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.et_details_address, "field 'etDetailsAddress'");
    target.etDetailsAddress = finder.castView(view, R.id.et_details_address, "field 'etDetailsAddress'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    // The add button shares onClick with subtract, and onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exchange and address-selection handlers take no view argument, so the clicked view is
    // not passed on.
    view = finder.findRequiredView(source, R.id.bt_exchange, "method 'exchange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exchange();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_address, "method 'selectAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAddress();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are cleared, and the click listeners stay attached to their
    // views.
    target.nvb = null;
    target.tvExchangeNumber = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvDescribe = null;
    target.tvIntegral = null;
    target.ivSubtract = null;
    target.tvEnableUserIntegral = null;
    target.etReceiver = null;
    target.etPhoneNum = null;
    target.tvLocation = null;
    target.etDetailsAddress = null;
    target.scrollView = null;
  }
}
