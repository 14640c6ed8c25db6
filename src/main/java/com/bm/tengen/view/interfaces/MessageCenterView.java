/*
 * Contract delivering a boxed Integer unread count, which can therefore be null.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface MessageCenterView extends BaseView {

    void reloadUnReadCount(Integer unread);
}
