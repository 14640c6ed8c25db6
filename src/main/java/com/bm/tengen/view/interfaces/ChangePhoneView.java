/*
 * Contract with a change-success callback plus the same countDown and countDownComplete pair that
 * BindMobileView declares.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface ChangePhoneView extends BaseView {
    void reloadChangeSuccess();
    void countDown(Integer seconds);

    void countDownComplete();
}
