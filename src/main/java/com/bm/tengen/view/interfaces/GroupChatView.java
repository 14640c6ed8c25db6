/*
 * Contract with two separate, unpaginated GroupChatBean list callbacks and an argument-free
 * close-success callback.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.GroupChatBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface GroupChatView extends BaseView {
    void reloadAddList(List<GroupChatBean> list);

    void reloadManageList(List<GroupChatBean> list);

    void closeGroupSuccess();
}
