/*
 * Screen contract that is handed a single User object.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.User;
import com.calmeto.base.BaseView;

public interface ChatView extends BaseView {
    void reloadUserDetails(User user);
}
