/*
 * Paginated FansBean list contract that also reports a follow state for one specific FansBean
 * entry.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.FansBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface FansUserView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<FansBean> list);

    void setFollowStatus(FansBean fansBean,boolean isFollow);
}
