package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

/**
 * Receives each page of posts; isLoadMore marks a follow-on page.
 */
public interface VideoView extends BasePaginationView {
    void reloadPostList(boolean isLoadMore, List<PostListBean> list);
}
