/*
 * Multi-type adapter over HotBean items. Its two constructors only pass the context, and
 * optionally a starting list, on to QuickMultiAdapter.
 */
package com.bm.tengen.adapter;

import android.content.Context;

import com.bm.tengen.model.bean.HotBean;
import com.calmeto.utils.adapter.normal.QuickMultiAdapter;

import java.util.List;

public class HotAdapter extends QuickMultiAdapter {
    private NearFishTogetherAdapter fishTogetherDelegate;

    private NearFishUserAdapter fishUserDelegate;

    private NearFishPlaceAdapter fishPlaceDelegate;

    private NearFishShopAdapter fishShopDelegate;

    private NearGroupChatAdapter groupChatDelegate;

    public HotAdapter(Context context) {
        super(context);
    }

    public HotAdapter(Context context, List<HotBean> data) {
        super(context, data);
    }

}
