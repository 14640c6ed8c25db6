/*
 * Contract with a single argument-free success callback and nothing else.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface FreeBackView extends BaseView {
    void reloadSuccess();
}
