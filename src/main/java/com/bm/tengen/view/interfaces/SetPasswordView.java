/*
 * Callbacks for a password screen: a find-password success, and a bind success that carries a
 * token.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface SetPasswordView extends BaseView {
    void reloadFindPasswordSuccess();

    void reloadBindSuccess(String token);
}
