/*
 * Binds each points-shop good into a row with its picture, name, description, exchange count and
 * points price.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

public class IntegralShopAdapter extends QuickAdapter<IntgralGoodsBean> {

    public IntegralShopAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, IntgralGoodsBean item, int position) {
        // The exchange count from getExchangenums is inserted into the exchange_num_format string
        // resource, and the price is the integral value followed by 积分.
        helper.setImageUrl(R.id.iv_pic,R.mipmap.empty_image,item.pic)
                .setText(R.id.tv_name,item.productname)
                .setText(R.id.tv_describe,item.dec)
                .setText(R.id.tv_exchange_num,String.format(context.getString(R.string.exchange_num_format),item.getExchangenums()))
                .setText(R.id.tv_integral,item.integral+"积分");
    }
}
