/*
 * Connects the header form holder to its inflated view. It stores the cover image, the take-photo
 * area, the change link, five text inputs and two radio groups. Three click targets are wired
 * through debouncing listeners: rl_take_photo calls selectPhoto, tv_change calls changePhoto, and
 * ll_select_address calls selectAddress. ll_select_address is looked up only to attach its
 * listener and is never stored. The radio groups get no listener here, because the holder's
 * constructor adds its own check-change listeners once binding is done. Every lookup is required,
 * so the layout must supply every id used.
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

public class IssueFishingFieldActivity$HeadViewHolder$$ViewBinder<T extends IssueFishingFieldActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        // The take-photo area is both a field and a click target: the holder hides it after the
        // first pick and shows tv_change in its place.
        view = finder.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'selectPhoto'");
        target.rlTakePhoto = finder.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.selectPhoto();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'changePhoto'");
        target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.changePhoto();
            }
        });
        // The stored inputs are read when the form is published; et_location is cast to a TextView
        // because its field has that type, and it is filled from the map pick rather than typed.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
        target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.et_cost_price, "field 'etCostPrice'");
        target.etCostPrice = finder.castView(view, R.id.et_cost_price, "field 'etCostPrice'");
        // These two groups decide identity and cost unit, through listeners that the holder sets
        // in its constructor.
        view = finder.findRequiredView(source, R.id.rg_identity, "field 'rgIdentity'");
        target.rgIdentity = finder.castView(view, R.id.rg_identity, "field 'rgIdentity'");
        view = finder.findRequiredView(source, R.id.rg_cost_unit, "field 'rgCostUnit'");
        target.rgCostUnit = finder.castView(view, R.id.rg_cost_unit, "field 'rgCostUnit'");
        // This view is looked up only to attach the address-picker click.
        view = finder.findRequiredView(source, R.id.ll_select_address, "method 'selectAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.selectAddress();
            }
        });
    }

    /**
     * Ten fields are cleared, which is every stored field; ll_select_address was never stored, so
     * there is nothing to clear for it.
     */
    @Override
    public void unbind(T target) {
        target.ivImage = null;
        target.rlTakePhoto = null;
        target.tvChange = null;
        target.etName = null;
        target.etLocation = null;
        target.etAddress = null;
        target.etPhone = null;
        target.etCostPrice = null;
        target.rgIdentity = null;
        target.rgCostUnit = null;
    }
}
