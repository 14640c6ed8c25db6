/*
 * Builds fixed in-memory lists for screens that show no server data: the grid entries of the user
 * menu and three demo transaction notices. Each call makes a new ArrayList, so a caller may change
 * its copy freely.
 */
package com.bm.tengen.util;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.MineGridViewBean;
import com.bm.tengen.model.bean.TransationNoticeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed local data: the "mine" menu grid and the demo rows of the transaction notices screen.
 */
public class AnalogData {

    /**
     * Order matches MineFragment.onItemClick; id is the icon.
     */
    public static List<MineGridViewBean> MineGridViewData(Context context) {
        // Nine entries, each with a mipmap icon, a label and false as its third argument.
        List<MineGridViewBean> list = new ArrayList<>();
        list.add(new MineGridViewBean(R.mipmap.mine_message, "消息中心", false));
        list.add(new MineGridViewBean(R.mipmap.mine_post, "我的帖子", false));
        list.add(new MineGridViewBean(R.mipmap.mine_fishing_field, "我的钓场", false));
        list.add(new MineGridViewBean(R.mipmap.mine_fishing_shop, "我的渔具店", false));
        list.add(new MineGridViewBean(R.mipmap.mine_collection, "我的收藏", false));
        list.add(new MineGridViewBean(R.mipmap.mine_group_chat, "我的群聊", false));
        list.add(new MineGridViewBean(R.mipmap.mine_integral, "积分商城", false));
        list.add(new MineGridViewBean(R.mipmap.mine_drafts, "草稿箱", false));
        list.add(new MineGridViewBean(R.mipmap.mine_setting, "设置", false));
        return list;
    }

    public static List<TransationNoticeBean> getTransactionNoticeData() {
        List<TransationNoticeBean> list = new ArrayList<>();
        // Three rows share the empty_image placeholder, and their last argument runs "1", "2",
        // "3".
        list.add(new TransationNoticeBean(R.mipmap.empty_image, "积分兑换：鱼竿一支", "订单编号：20170601001", "收货人：张三", "1"));
        list.add(new TransationNoticeBean(R.mipmap.empty_image, "积分兑换：鱼饵一包", "订单编号：20170601002", "收货人：张三", "2"));
        list.add(new TransationNoticeBean(R.mipmap.empty_image, "积分兑换：渔具包", "订单编号：20170601003", "收货人：张三", "3"));
        return list;
    }
}
