/*
 * Paginated contract delivering PostListBean lists together with an onRefresh flag.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface ForumAreaView extends BasePaginationView {
    void reloadPostList(boolean onRefresh, List<PostListBean> list);
}
