/*
 * Adapter for the fishing-spot list. Its rows are drawn as one framed card, so each row's
 * background and divider depend on where it sits in getData(). Each row also shows the shop's
 * picture, name, city, counts, certification badge, distance, score and star rating.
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

/**
 * 钓场列表Adapter
 */

public class FishShopAdapter extends QuickAdapter<ShopBean> {
    public FishShopAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShopBean item, int position) {
        // A single row gets the full kuang frame and no divider. With three rows, row 0 gets the
        // top frame with a divider, row 1 the middle frame with a divider, and row 2 the bottom
        // frame with no divider. With two rows there is only a top and a bottom.
        List<ShopBean> data = getData();
        if (data != null && data.size() > 0) {
            if (data.size() == 1) {
                helper.setVisible(R.id.view, false);
                //设置背景
                helper.setBackgroundRes(R.id.ll_bg, R.mipmap.kuang);
            } else {
                if (position == 0) {
                    helper.setVisible(R.id.view, true)
                            .setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_top_list);
                } else//非首部时，最后一个item设置尾部背景图，其余设置中间背景图
                {
                    if (position == data.size() - 1)//最后一个
                    {
                        helper.setVisible(R.id.view, false)
                                .setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_bomm_list);

                    } else {
                        helper.setVisible(R.id.view, true)
                                .setBackgroundRes(R.id.ll_bg, R.drawable.fish_shop_list);

                    }
                }
            }
        }
        // The city label hides when city is empty, and the certification badge shows for any
        // non-zero value.
        helper.setImageUrl(R.id.iv_pic, R.mipmap.empty_image, item.shoppic)
                .setText(R.id.tv_name, item.shopname)
                .setText(R.id.tv_city, item.city)
                .setVisible(R.id.tv_city, !TextUtils.isEmpty(item.city))
                .setText(R.id.tv_comment, item.nums)
                .setText(R.id.tv_collect, item.collectnums)
                .setVisible(R.id.iv_authentication, item.certification != 0)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM")
                .setText(R.id.tv_score, MoneyOperation.formatOne(item.score));

        PresentationRatingBar ratingBar = helper.getView(R.id.rating_bar);
        // The int cast truncates, so a score of 4.7 fills 4 stars while tv_score shows the
        // formatOne value.
        ratingBar.setRating((int) item.score);
    }
}
