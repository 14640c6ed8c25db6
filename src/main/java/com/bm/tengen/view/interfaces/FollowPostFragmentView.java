/*
 * Paginated contract delivering PostListBean lists with an onRefresh flag on each call.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface FollowPostFragmentView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<PostListBean> list);
}
