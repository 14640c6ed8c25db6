/*
 * Screen contract for mobile binding: a result with a boolean and a mobile string, an
 * argument-free success, and a countdown pair.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface BindMobileView extends BaseView {
    void reloadIsRigst(boolean isRigst,String mobile);
    void reloadBindSuccess();
    /**
     * The remaining seconds arrive as a boxed Integer, so the value can be null.
     */
    void countDown(Integer seconds);

    void countDownComplete();
}
