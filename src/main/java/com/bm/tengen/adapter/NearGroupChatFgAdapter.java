/*
 * Binds rows the same way as the CompositeBean group chat adapter, but for GroupChatBean and with
 * a layout id chosen by the caller. That layout must contain view, ll_bg, tv_name, tv_describe,
 * tv_distance, tv_add_group and a NineGridImageView under gridView. No title view is toggled here.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.widget.NineGridImageView;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.util.List;

/*
*   附近群聊 Adapter
*/
public class NearGroupChatFgAdapter extends QuickAdapter<GroupChatBean> {
    public NearGroupChatFgAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupChatBean item, int position) {
        // The list comes from getData(); its size decides the frame, so it is read on every bind.
        List<GroupChatBean> data = getData();
        // Example with four groups: position 0 gets the top frame and divider, 1 and 2 middle
        // frames with dividers, 3 the bottom frame without divider; a single group gets the
        // one-piece frame and no divider.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.kuang);
            } else {
                if (position == 0) {
                    helper.setVisible(R.id.view, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_top_list);
                } else {
                    if (position == data.size() - 1) {
                        helper.setVisible(R.id.view, false);
                        helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_bomm_list);
                    } else {
                        helper.setVisible(R.id.view, true);
                        helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_list);
                    }
                }
            }
        }
        helper.setText(R.id.tv_name, item.groupname)
                .setText(R.id.tv_describe, item.groupdec)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM")
                .setText(R.id.tv_add_group, item.isjoin == 1 ? "进入群聊" : "加入群聊");
        // A fresh ChatAvatarAdapter is attached on each bind before this row's photo list is set.
        NineGridImageView gridView = helper.getView(R.id.gridView);
        gridView.setAdapter(new ChatAvatarAdapter());
        gridView.setImagesData(item.photo);
    }
}
