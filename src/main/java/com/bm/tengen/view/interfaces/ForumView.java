/*
 * Paginated contract receiving a ForumBean list with no onRefresh flag, alongside PostListBean
 * lists that do carry one.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface ForumView extends BasePaginationView {
    void reloadForumData(List<ForumBean> list);
    void reloadPostList(boolean onRefresh, List<PostListBean> list);
}
