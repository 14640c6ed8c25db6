package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.GroupChatBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

/**
 * Receives each page of group chats; onRefresh marks a first page that replaces the list.
 */
public interface ThroughGroupChatView extends BasePaginationView {
    void reloadList(boolean onRefresh, List<GroupChatBean> groupChatBeen);
}
