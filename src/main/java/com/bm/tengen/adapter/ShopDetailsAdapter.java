/*
 * Binds shop comments into rows with the commenter's avatar, name, level, text, relative time and
 * like count, plus a nested grid of the comment's photos. Tapping a photo opens a viewer over all
 * of that comment's photos at the tapped index. Tapping like defers to the listener, passing the
 * comment id, its current like count and the like view so the caller can update it.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.bm.tengen.util.TimeUtil;
import com.bm.tengen.widget.ShowImageActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.util.ArrayList;

public class ShopDetailsAdapter extends QuickAdapter<ShopCommentBean> {

    private OnClickLikeListener mListener;

    public ShopDetailsAdapter(Context context, int layoutResId, OnClickLikeListener listener) {
        super(context, layoutResId);
        mListener = listener;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final ShopCommentBean item, int position) {
        // A fresh grid adapter per bind keeps one comment's photos from showing in another
        // comment's reused row. With no pic or no photo list, the grid stays empty.
        GridAdapter gridAdapter = new GridAdapter(context, R.layout.item_image);
        if(item.pic!=null&&item.pic.photo!=null){
            gridAdapter.replaceAll(item.pic.photo);
        }
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.avatar)
                .setSelected(R.id.tv_like,item.islike!=0)
                .setText(R.id.tv_user_name, item.full_name)
                .setText(R.id.tv_level, item.user_level)
                .setText(R.id.tv_like, item.likenums + "")
                .setText(R.id.tv_comment_content, item.content)
                .setText(R.id.tv_time,TimeUtil.getInstance().getTimeDifference( item.time_interval))
                .setAdapter(R.id.gridView, gridAdapter)
                .setOnClickListener(R.id.tv_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The like view starts selected when islike is nonzero, and a selected
                        // view ignores further taps.
                        if(v.isSelected()){
                            return;
                        }
                        mListener.onClickLikeCallBack(item.id, item.likenums, helper.getView(R.id.tv_like));
                    }
                });
    }

    private class GridAdapter extends QuickAdapter<String> {

        public GridAdapter(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item, final int position) {
            helper.setImageUrl(R.id.image, R.mipmap.empty_image, item);
            helper.setOnClickListener(R.id.image, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this grid's whole photo list and the tapped position so the viewer
                    // opens on that photo.
                    context.startActivity(ShowImageActivity.getLaunchIntent(context, (ArrayList<String>) getData(), position));
                }
            });
        }
    }

    public interface OnClickLikeListener {
        void onClickLikeCallBack(long id, int likeNum, View view);
    }

}
