/*
 * Lists nearby group chats from CompositeBean in item_near_group_chat rows. Each bind frames the
 * row by position and writes the group name, description, formatted distance and a join or enter
 * label. It then fills a NineGridImageView with the group's photos through a ChatAvatarAdapter.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.widget.NineGridImageView;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/*
*   附近群聊 Adapter
*/
public class NearGroupChatAdapter extends QuickAdapter<CompositeBean> {
    public NearGroupChatAdapter(Context context) {
        super(context, R.layout.item_near_group_chat);
    }

    @Override
    public void convert(BaseAdapterHelper helper, CompositeBean item, int position) {
        // With one item the row keeps its title and loses the divider; with several, position 0 is
        // the titled top, the last index is the bottom without divider, and rows between are plain
        // with a divider. Example for two items: 0 is top, 1 is bottom.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.ll_title, true);
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.kuang);
            } else {
                if (position == 0) {
                    helper.setVisible(R.id.ll_title, true);
                    helper.setVisible(R.id.view, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_top_list);
                } else {
                    if (position == data.size() - 1) {
                        helper.setVisible(R.id.ll_title, false);
                        helper.setVisible(R.id.view, false);
                        helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_bomm_list);
                    } else {
                        helper.setVisible(R.id.ll_title, false);
                        helper.setVisible(R.id.view, true);
                        helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_list);
                    }
                }
            }
        }
        // isjoin equal to 1 shows the enter-chat text; every other value, including 0, shows the
        // join text.
        helper.setText(R.id.tv_chat_name, item.groupname)
                .setText(R.id.tv_groupdec, item.groupdec)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM")
                .setText(R.id.tv_add, item.isjoin == 1 ? "进入群聊" : "加入群聊");
        // The layout must hold a NineGridImageView under gridView or this assignment throws
        // ClassCastException. A new ChatAvatarAdapter is set on each bind before item.photo.
        NineGridImageView gridView = helper.getView(R.id.gridView);
        gridView.setAdapter(new ChatAvatarAdapter());
        gridView.setImagesData(item.photo);
    }
}
