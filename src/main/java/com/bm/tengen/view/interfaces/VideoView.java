package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.PostListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

/**
 * Receives each page of posts; onRefresh marks a first page that replaces the list.
 */
public interface VideoView extends BasePaginationView {
    void reloadPostList(boolean onRefresh, List<PostListBean> list);
}
