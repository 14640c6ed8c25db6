/*
 * Fills the header holder's form fields from its inflated view and routes its three click targets.
 * bind finds each view by id, fails if one is missing, and casts it to the field's type. It
 * attaches debounced listeners that call selectPhoto, changePhoto and selectAddress on the target.
 * unbind nulls the nine fields, and ll_select_address keeps no field.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueFishingStoreActivity$HeadViewHolder$$ViewBinder<T extends com.bm.tengen.view.issue.IssueFishingStoreActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.<ImageView>castView(view, R.id.iv_image, "field 'ivImage'");
    // rl_take_photo is both stored and clickable, because the holder hides it once a cover image
    // is picked.
    view = finder.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'selectPhoto'");
    target.rlTakePhoto = finder.<RelativeLayout>castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    // tv_change opens the same single-image picker as rl_take_photo, so both lead to the same
    // photo callback.
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'changePhoto'");
    target.tvChange = finder.<TextView>castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.<EditText>castView(view, R.id.et_name, "field 'etName'");
    // et_location is cast to TextView, not EditText, to match its field. The activity sets its
    // text from the map picker result.
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.<TextView>castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.et_details_address, "field 'etDetailsAddress'");
    target.etDetailsAddress = finder.<EditText>castView(view, R.id.et_details_address, "field 'etDetailsAddress'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.<EditText>castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.<EditText>castView(view, R.id.et_remarks, "field 'etRemarks'");
    // The radio group is only bound here. Its checked-change listener is added in the holder's
    // constructor and sets the activity's identity.
    view = finder.findRequiredView(source, R.id.rg_identity, "field 'rgIdentity'");
    target.rgIdentity = finder.<RadioGroup>castView(view, R.id.rg_identity, "field 'rgIdentity'");
    // This view only carries the address click, so it is neither stored in a field nor cleared in
    // unbind.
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
    target.ivImage = null;
    target.rlTakePhoto = null;
    target.tvChange = null;
    target.etName = null;
    target.etLocation = null;
    target.etDetailsAddress = null;
    target.etPhone = null;
    target.etRemarks = null;
    target.rgIdentity = null;
  }
}
