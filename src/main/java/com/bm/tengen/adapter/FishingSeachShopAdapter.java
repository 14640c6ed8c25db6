/*
 * Binds each ShopBean into one row of a shop search list drawn as a single card. The row's
 * position chooses the title, divider and background piece. The shop's fields, certification
 * badge, distance and score follow.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.widget.PresentationRatingBar;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class FishingSeachShopAdapter extends QuickAdapter<ShopBean> {
    public FishingSeachShopAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShopBean item, int position) {
        // A null or empty list skips the layout block, which leaves the reused view's earlier
        // title, divider and background in place.
        List<ShopBean> data = getData();
        // With one item the row gets the title and the single-card background. The first of several
        // shows the title, and the last hides the divider.
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.view, false);
                helper.setVisible(R.id.ll_title, true);
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.kuang);
            } else {
                // For two items there is no middle row: position 0 takes the top branch and
                // position 1 the bottom branch.
                if (position == 0) {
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
        }
        // No price text is set here. The certification badge shows for any non-zero certification
        // value, and the address hides when city is null or empty.
        helper.setImageUrl(R.id.iv_pic, R.mipmap.empty_image, item.shoppic)
                .setText(R.id.tv_shop_name, item.shopname)
                .setText(R.id.tv_address, item.city)
                .setText(R.id.tv_comment_num, item.nums)
                .setText(R.id.tv_collect_num, item.collectnums)
                .setVisible(R.id.tv_address, !TextUtils.isEmpty(item.city))
                .setVisible(R.id.iv_authentication, item.certification!=0)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance)+"KM")
                .setText(R.id.tv_score, MoneyOperation.formatOne(item.score));
        PresentationRatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The (int) cast drops the fraction, so 3.5 fills three units while tv_score keeps the
        // formatted score.
        ratingBar.setRating((int) item.score);
    }

}
