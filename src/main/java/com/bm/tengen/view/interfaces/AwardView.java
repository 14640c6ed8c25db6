/*
 * Screen contract with one argument-free callback that carries no data.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface AwardView extends BaseView {
    void reloadAwardSuccess();
}
