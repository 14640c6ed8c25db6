/*
 * Binds one tackle-shop ShopBean to each row: picture, name, city, comment and collect counts,
 * distance and score. The score is shown both as formatted text and on a rating bar.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.widget.PresentationRatingBar;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**我的鱼塘_附近的路亚店*/

public class MyFishStoreAdapter extends QuickAdapter<ShopBean> {
    public MyFishStoreAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShopBean item, int position) {
        PresentationRatingBar ratingBar = (PresentationRatingBar)helper.getView().findViewById(R.id.rating_bar);
        // The cast keeps only the whole part of the score, so 3.9 shows three stars.
        ratingBar.setRating((int) item.score);
        // Distance goes through MoneyOperation.format before KM is appended.
        helper.setImageUrl(R.id.iv_pic,item.shoppic)
                .setText(R.id.tv_name,item.shopname)
                .setText(R.id.tv_address,item.city)
                .setText(R.id.tv_comment,item.nums)
                .setText(R.id.tv_collect,item.collectnums)
                .setText(R.id.tv_distance,MoneyOperation.format(item.distance)+"KM")
                .setText(R.id.tv_score,MoneyOperation.formatOne(item.score));

    }
}
