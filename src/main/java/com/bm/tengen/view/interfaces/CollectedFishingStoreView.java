/*
 * Paginated screen contract delivering ShopBean lists with an onRefresh flag on each call.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.ShopBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface CollectedFishingStoreView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<ShopBean> list);
}
