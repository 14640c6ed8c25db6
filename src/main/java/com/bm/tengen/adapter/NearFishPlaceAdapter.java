/*
 * Binds nearby fishing places into a single framed block. Each row's title bar, divider and
 * background are chosen from its place in the list. The row then gets the shop's picture, price
 * line, name, city, counts, distance and score.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.widget.PresentationRatingBar;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 附近的钓场
 */

public class NearFishPlaceAdapter extends QuickAdapter<CompositeBean> {
    public NearFishPlaceAdapter(Context context) {
        super(context, R.layout.item_hot_fish_place);
    }
    @Override
    public void convert(BaseAdapterHelper helper,CompositeBean item, int position) {
        // With one item, that row shows the title, hides the divider and uses the single frame.
        // With several, the first row is the top piece, the last is the bottom piece without a
        // divider, and the rest are middle pieces. Example: three items give top, middle, bottom.
        // With no data the styling is left as it was.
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
        // The heading text is fixed, and the address view is hidden when city is null or empty.
        helper.setText(R.id.tv_name,"附近钓场")
                .setImageUrl(R.id.iv_pic,R.mipmap.empty_image,item.shoppic)
                .setText(R.id.tv_mony,item.charge+item.specifications)
                .setText(R.id.tv_shop_name,item.shopname)
                .setText(R.id.tv_address,item.city)
                .setVisible(R.id.tv_address, TextUtils.isEmpty(item.city) ? false : true)
                .setText(R.id.tv_comment_num,item.nums)
                .setText(R.id.tv_collect_num,item.collectnums)
                .setText(R.id.tv_distance,MoneyOperation.format(item.distance)+"KM")
                .setText(R.id.tv_score,MoneyOperation.formatOne(item.score));
        // The rating bar takes the score cut to an integer, so 4.5 shows four stars.
        PresentationRatingBar ratingBar = helper.getView(R.id.rating_bar);
        ratingBar.setRating((int) item.score);

    }
}
