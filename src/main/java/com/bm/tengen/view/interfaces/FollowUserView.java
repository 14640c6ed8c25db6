/*
 * Paginated FansBean list contract, plus a callback that hands back the single FansBean concerned
 * by the follow change.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.FansBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface FollowUserView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<FansBean> list);

    void remoeFollowSuccess(FansBean fansBean);
}
