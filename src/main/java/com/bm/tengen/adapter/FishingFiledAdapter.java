/*
 * Adapter for fishing-spot search results. It binds each ShopBean's picture, with an empty_image
 * placeholder, the shop name, and the distance formatted by MoneyOperation with a KM suffix.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.ShopBean;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/**
 * 钓场搜索列表
 */

public class FishingFiledAdapter extends QuickAdapter<ShopBean> {
    public FishingFiledAdapter(Context context, int layoutResId) {
        super(context, layoutResId);

    }

    @Override
    protected void convert(BaseAdapterHelper helper, ShopBean item, int position) {
        // A shorter row than FishShopAdapter's, with no rating, city or frame backgrounds.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_image, item.shoppic)
                .setText(R.id.tv_name, item.shopname)
                .setText(R.id.tv_distance, MoneyOperation.format(item.distance) + "KM");
    }
}
