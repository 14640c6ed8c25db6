/*
 * Binds fish shop search results into rows of the shop search layout, framing each row by its
 * position so the list reads as one card. The shop picture, name, city, comment and collect
 * counts, distance and score fill the row. A badge marks certified shops, and the score also sets
 * a rating bar.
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

public class SearchFishShopAdapter extends QuickAdapter<CompositeBean> {


    public SearchFishShopAdapter(Context context) {
        super(context, R.layout.item_seach_shop_fg);
    }

    @Override
    public void convert(BaseAdapterHelper helper, CompositeBean item, int position) {
        // With two results, position 0 gets the title and the top frame with a divider, and
        // position 1 gets the bottom frame without one.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {

                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.kuang);

            } else if (position == 0) {
                helper.setVisible(R.id.ll_title, true);
                helper.setVisible(R.id.view, true);
                helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_top_list);

            } else if (position == data.size() - 1) {
                helper.setVisible(R.id.ll_title, false);
                helper.setVisible(R.id.view, false);
                helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_bomm_list);

            } else {
                helper.setVisible(R.id.ll_title, false);
                helper.setVisible(R.id.view, true);
                helper.setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_list);

            }
        }

        // The certification badge shows for any nonzero certification value, and the city line is
        // hidden when city is empty.
        helper.setImageUrl(R.id.iv_pic, R.mipmap.empty_image, item.shoppic)
                .setText(R.id.tv_shop_name, item.shopname)
                .setText(R.id.tv_address, item.city)
                .setVisible(R.id.tv_address, !TextUtils.isEmpty(item.city))
                .setText(R.id.tv_comment_num, item.nums)
                .setText(R.id.tv_collect_num, item.collectnums)
                .setVisible(R.id.iv_authentication, item.certification != 0)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM")
                .setText(R.id.tv_score, MoneyOperation.formatOne(item.score));
        PresentationRatingBar ratingBar= helper.getView(R.id.rating_bar);

        // The int cast truncates, so a score of 3.9 sets three stars.
        ratingBar.setRating((int)item.score );

    }
}
