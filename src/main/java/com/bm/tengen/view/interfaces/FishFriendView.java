/*
 * Paginated contract delivering FansBean lists with an onRefresh flag on each call.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.FansBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface FishFriendView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<FansBean> list);
}
