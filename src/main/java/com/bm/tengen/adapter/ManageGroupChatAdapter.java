/*
 * Fills each group-chat row with the group name, its description and a nine-cell grid of pictures
 * from the item's photo list. Tapping the close or auditing control passes the group's id to a
 * listener supplied by the caller.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.model.bean.ImageBean;
import com.bm.tengen.widget.NineGridImageView;
import com.bm.tengen.widget.NineGridImageViewAdapter;
import com.bumptech.glide.Glide;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class ManageGroupChatAdapter extends QuickAdapter<GroupChatBean> {
    private OnManageGroupItemClickListener mListener;
    /**
     * The listener is called without a null check by both click handlers, so it must be non-null
     * whenever those controls can be tapped.
     */
    public ManageGroupChatAdapter(Context context, int layoutResId, OnManageGroupItemClickListener listener) {
        super(context, layoutResId);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupChatBean item, int position) {

        helper.setText(R.id.tv_name, item.groupname)
                .setText(R.id.tv_describe, item.groupdec)
                .setOnClickListener(R.id.tv_close_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onClickCloseGropChat(item.id);
                    }
                }).setOnClickListener(R.id.tv_auditing, new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                             mListener.onClickAuditingGroupChat(item.id);
                     }
        });

        // Each bind gives the grid a new GridAdapter and then this item's photo list.
        NineGridImageView gridView = helper.getView(R.id.gridView);
        gridView.setAdapter(new GridAdapter());
        gridView.setImagesData(item.photo);
    }

    /**
     * Loads each grid cell from the bean's avatar with Glide and shows the empty-avatar image if
     * loading fails.
     */
    private class GridAdapter extends NineGridImageViewAdapter<ImageBean> {
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, ImageBean bean) {
            Glide.with(context).load(bean.avatar).error(R.mipmap.empty_avater_img).into(imageView);
        }
    }

    /**
     * Both callbacks receive the group's id rather than its row position.
     */
    public interface OnManageGroupItemClickListener{
        void onClickCloseGropChat(long id);

        void onClickAuditingGroupChat(long id);
    }

}
