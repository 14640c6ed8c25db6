/*
 * Binds one fishing-place ShopBean to each row: picture, name, price line, distance, city, comment
 * and collect counts. The score appears twice, as formatted text and as a rating bar.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.widget.PresentationRatingBar;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**我的鱼塘_钓场*/

public class MyFishFiledAdapter extends QuickAdapter<ShopBean> {
    public MyFishFiledAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShopBean item, int position) {
        PresentationRatingBar ratingBar = (PresentationRatingBar)helper.getView().findViewById(R.id.rating_bar);
        // The cast drops the fraction, so a score of 4.7 fills four stars while tv_score shows the
        // formatted score.
        ratingBar.setRating((int) item.score);
        // The price line is charge followed by specifications, and the distance gets KM appended
        // as it stands.
        helper.setImageUrl(R.id.iv_pic,item.shoppic)
                .setText(R.id.tv_mony,item.charge+item.specifications)
                .setText(R.id.tv_name,item.shopname)
                .setText(R.id.tv_distance,item.distance+"KM")
                .setText(R.id.tv_score,MoneyOperation.formatOne(item.score))
                .setText(R.id.tv_address,item.city)
                .setText(R.id.tv_comment,item.nums)
                .setText(R.id.tv_collect_num,item.collectnums);

    }
}
