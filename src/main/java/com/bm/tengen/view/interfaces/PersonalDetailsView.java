/*
 * Paginated profile contract: one FansBean for the user, PostListBean lists with an onRefresh
 * flag, and a boolean follow state.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface PersonalDetailsView extends BasePaginationView {
    void reloadUserDetails(FansBean fansBean);
    void reloadPostList(boolean onRefresh, List<PostListBean> list);
    void setFollowStatus(boolean isFollow);
}
