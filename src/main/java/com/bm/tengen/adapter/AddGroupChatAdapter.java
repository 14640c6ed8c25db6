/*
 * Binds rows of the circle list. Each GroupChatBean shows its name and description, a quit button
 * that passes the group id to the listener, and a nine-grid of member avatars loaded with Glide.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.widget.NineGridImageView;
import com.bm.tengen.widget.NineGridImageViewAdapter;
import com.bumptech.glide.Glide;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 圈子列表Adapter
 */

public class AddGroupChatAdapter extends QuickAdapter<GroupChatBean> {

    /**
     * Supplied at construction; each row's quit button calls it.
     */
    private OnClickAddGroupChatItemListener mListener;

    public AddGroupChatAdapter(Context context, int layoutResId, OnClickAddGroupChatItemListener mListener) {
        super(context, layoutResId);
        this.mListener = mListener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, final GroupChatBean item, int position) {
        helper.setText(R.id.tv_name, item.groupname)
                .setText(R.id.tv_describe, item.groupdec)
                .setOnClickListener(R.id.tv_quit_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClickQuitGroup(item.id);
                    }
                });
        // Each bind sets a new GridAdapter and then feeds it item.photo, so each OhterBean's
        // avatar fills one cell of the grid.
        NineGridImageView nineGridImageView = helper.getView(R.id.gridView);
        GridAdapter adapter = new GridAdapter();
        nineGridImageView.setAdapter(adapter);
        nineGridImageView.setImagesData(item.photo);
    }

    /**
     * Loads one avatar into each cell and shows empty_avater_img if the load fails.
     */
    private class GridAdapter extends NineGridImageViewAdapter<OhterBean> {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, OhterBean ohterBean) {
            Glide.with(context).load(ohterBean.avatar).error(R.mipmap.empty_avater_img).into(imageView);
        }
    }

    /**
     * Implemented by the host screen; it receives the GroupChatBean id of the row that was tapped.
     */
    public interface OnClickAddGroupChatItemListener {
        void onClickQuitGroup(long groupId);
    }
}
