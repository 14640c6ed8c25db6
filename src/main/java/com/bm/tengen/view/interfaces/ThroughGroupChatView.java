package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.GroupChatBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

/**
 * Receives each page of group chats; isLoadMore marks a follow-on page.
 */
public interface ThroughGroupChatView extends BasePaginationView {
    void reloadList(boolean isLoadMore, List<GroupChatBean> groupChatBeen);
}
