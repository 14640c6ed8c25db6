/*
 * Contract holding only the countDown seconds tick and its argument-free completion callback.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface ForgotActivityView extends BaseView {
    void countDown(Integer seconds);

    void countDownComplete();
}
