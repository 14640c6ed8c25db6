/*
 * Paginated GroupMemberBean list contract, plus an argument-free refreshList callback that carries
 * no data.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.GroupMemberBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface GroupChatMemberView extends BasePaginationView {

    void reloadList(boolean onRefresh,List<GroupMemberBean> data);

    void refreshList();
}
