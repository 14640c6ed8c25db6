/*
 * Paginated contract delivering PostListBean lists with an onRefresh flag, plus a separate
 * argument-free read-post success callback.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface CommentAndPraiseView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<PostListBean> list);

    void reloadReadPostSuccess();
}
