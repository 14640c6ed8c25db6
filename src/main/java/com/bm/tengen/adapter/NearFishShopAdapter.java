/*
 * Binds nearby tackle shops into a single framed block. Each row's title bar, divider and
 * background are chosen from its place in the list. The row then gets the shop's picture, name,
 * city, counts, certification badge, distance and score.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.widget.PresentationRatingBar;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 首页附近的路亚店
 */

public class NearFishShopAdapter extends QuickAdapter<CompositeBean> {
    public NearFishShopAdapter(Context context) {
        super(context, R.layout.item_hot_near_fish_shop);
    }
    @Override
    public void convert(BaseAdapterHelper helper, CompositeBean item, int position) {
        // A single item shows the title without a divider on the single frame. Otherwise position
        // 0 is the top piece with the title, the last position is the bottom piece with no
        // divider, and the rest are middle pieces. Example: with two items, row 0 is the top and
        // row 1 the bottom. Empty data leaves the styling unchanged.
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
                } else if (position == data.size() - 1) {
                    helper.setVisible(R.id.ll_title, false);
                    helper.setVisible(R.id.view, false);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_bomm_list);
                }else{
                    helper.setVisible(R.id.ll_title, false);
                    helper.setVisible(R.id.view, true);
                    helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_list);
                }
            }
        }
        // The certification badge shows for any nonzero certification value and is hidden for 0.
        helper.setImageUrl(R.id.iv_pic,R.mipmap.empty_image,item.shoppic)
                .setText(R.id.tv_shop_name,item.shopname)
                .setText(R.id.tv_address,item.city)
                .setText(R.id.tv_comment_num,item.nums)
                .setText(R.id.tv_collect_num,item.collectnums)
                .setVisible(R.id.iv_authentication, (item.certification == 0) ? false : true)
                .setText(R.id.tv_distance,MoneyOperation.format(item.distance)+"KM")
                .setText(R.id.tv_score,MoneyOperation.formatOne(item.score));
        // The score is cut to an integer for the stars, so 3.8 shows three.
        PresentationRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setRating((int) item.score);
    }
}
