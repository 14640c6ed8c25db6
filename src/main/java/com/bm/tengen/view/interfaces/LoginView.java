/*
 * Contract whose only callback receives the User wrapped in a BaseData envelope.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.calmeto.base.BaseView;

public interface LoginView extends BaseView {
    void loginSuccess(BaseData<User> baseData);
}
