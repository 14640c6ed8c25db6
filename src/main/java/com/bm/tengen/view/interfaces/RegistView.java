/*
 * Contract combining a result wrapped as BaseData<User> with the countDown and countDownComplete
 * pair.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.calmeto.base.BaseView;

public interface RegistView extends BaseView {
    void registSuccess(BaseData<User> baseData);
    void countDown(Integer seconds);

    void countDownComplete();

}
