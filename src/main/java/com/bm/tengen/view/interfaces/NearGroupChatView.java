/*
 * Paginated contract delivering GroupChatBean lists with an onRefresh flag on each call.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.GroupChatBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface NearGroupChatView extends BasePaginationView {
    void reloadList(boolean onRefresh, List<GroupChatBean> list);
}
