/*
 * Contract with only one argument-free success callback.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface IssueFishingTogetherView extends BaseView {
    void reloadSuccess();
}
