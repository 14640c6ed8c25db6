/*
 * Paginated contract delivering MessageBean lists with an onRefresh flag on each call.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.MessageBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface NotificationView extends BasePaginationView {
    void reloadMessageList(boolean onRefresh,List<MessageBean> data);
}
