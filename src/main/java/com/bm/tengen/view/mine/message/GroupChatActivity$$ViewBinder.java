/*
 * Binds the five views of the group chat screen from the given source onto the activity's fields,
 * and clears them again on unbind. Each lookup is required, so a layout missing any of these ids
 * fails during binding rather than leaving a field null, and castView then converts the view to
 * the field's declared type.
 */
package com.bm.tengen.view.mine.message;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.views.NoScrollingListView;

public class GroupChatActivity$$ViewBinder<T extends GroupChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nvb, "field 'nvb'");
    target.nvb = finder.castView(view, R.id.nvb, "field 'nvb'");
    view = finder.findRequiredView(source, R.id.lv_manage_group, "field 'lvManageGroup'");
    target.lvManageGroup = finder.castView(view, R.id.lv_manage_group, "field 'lvManageGroup'");
    view = finder.findRequiredView(source, R.id.lv_add_group, "field 'lvAddGroup'");
    target.lvAddGroup = finder.castView(view, R.id.lv_add_group, "field 'lvAddGroup'");
    view = finder.findRequiredView(source, R.id.ll_manage_group, "field 'tvManageGroup'");
    target.tvManageGroup = finder.castView(view, R.id.ll_manage_group, "field 'tvManageGroup'");
    view = finder.findRequiredView(source, R.id.ll_add_group, "field 'tvAddGroup'");
    target.tvAddGroup = finder.castView(view, R.id.ll_add_group, "field 'tvAddGroup'");
  }

  @Override
  public void unbind(T target) {
    target.nvb = null;
    target.lvManageGroup = null;
    target.lvAddGroup = null;
    target.tvManageGroup = null;
    target.tvAddGroup = null;
  }
}
