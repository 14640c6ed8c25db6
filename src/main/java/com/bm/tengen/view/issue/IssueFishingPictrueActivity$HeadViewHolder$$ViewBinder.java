/*
 * Connects the header holder to the title form of the publishing screen. bind finds the cover
 * image, the photo controls, the fishing-detail text fields, the date label and the area label by
 * id and stores them in holder fields. It also attaches debouncing listeners that call the
 * holder's photo, rod-length, date and area handlers. Fields without listeners are plain inputs,
 * or labels filled from results. unbind clears the thirteen fields and leaves the listeners set.
 */
package com.bm.tengen.view.issue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.tengen.R;

public class IssueFishingPictrueActivity$HeadViewHolder$$ViewBinder<T extends IssueFishingPictrueActivity.HeadViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    // The take-photo area and the change label call different handlers. selectPhoto checks
    // permissions before opening the picker, while changePhoto opens it directly.
    view = finder.findRequiredView(source, R.id.rl_take_photo, "field 'rlTakePhoto' and method 'selectPhoto'");
    target.rlTakePhoto = finder.castView(view, R.id.rl_take_photo, "field 'rlTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'changePhoto'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoto();
      }
    });
    // Bait, fish type, fish way and line set are bound without listeners. Their text is typed in
    // or set from activity results.
    view = finder.findRequiredView(source, R.id.tv_bait, "field 'tvBait'");
    target.tvBait = finder.castView(view, R.id.tv_bait, "field 'tvBait'");
    view = finder.findRequiredView(source, R.id.tv_fish_type, "field 'tvFishType'");
    target.tvFishType = finder.castView(view, R.id.tv_fish_type, "field 'tvFishType'");
    view = finder.findRequiredView(source, R.id.tv_fish_way, "field 'tvFishWay'");
    target.tvFishWay = finder.castView(view, R.id.tv_fish_way, "field 'tvFishWay'");
    // The rod-length label forwards the view to onClick, which switches on its id to launch the
    // parameter picker.
    view = finder.findRequiredView(source, R.id.tv_fish_rod_length, "field 'tvFishRodLength' and method 'onClick'");
    target.tvFishRodLength = finder.castView(view, R.id.tv_fish_rod_length, "field 'tvFishRodLength'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_line_set, "field 'tvLineSet'");
    target.tvLineSet = finder.castView(view, R.id.tv_line_set, "field 'tvLineSet'");
    // Tapping the date label opens a date picker that writes back into tvTime.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'selecTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selecTime();
      }
    });
    // The title, place and rod inputs are read back as text when a draft is saved or a post is
    // submitted.
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.et_fish_place, "field 'etFishPlace'");
    target.etFishPlace = finder.castView(view, R.id.et_fish_place, "field 'etFishPlace'");
    view = finder.findRequiredView(source, R.id.et_fish_rod, "field 'etFishRod'");
    target.etFishRod = finder.castView(view, R.id.et_fish_rod, "field 'etFishRod'");
    view = finder.findRequiredView(source, R.id.tv_issue_area, "field 'tvIssueArea'");
    target.tvIssueArea = finder.castView(view, R.id.tv_issue_area, "field 'tvIssueArea'");
    // This row has a listener but no field. The label that its handler updates, tvIssueArea, is
    // bound just above.
    view = finder.findRequiredView(source, R.id.ll_issue_area, "method 'onClickIsseArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIsseArea();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // ivImage is cleared too, although the holder's photo callback loads into it, so the holder
    // must not get picker results after unbinding.
    target.ivImage = null;
    target.rlTakePhoto = null;
    target.tvChange = null;
    target.tvBait = null;
    target.tvFishType = null;
    target.tvFishWay = null;
    target.tvFishRodLength = null;
    target.tvLineSet = null;
    target.tvTime = null;
    target.etTitle = null;
    target.etFishPlace = null;
    target.etFishRod = null;
    target.tvIssueArea = null;
  }
}
