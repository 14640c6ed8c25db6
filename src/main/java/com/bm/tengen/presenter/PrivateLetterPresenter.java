/*
 * Presenter for PrivateLetterView with an empty start hook, no api clients and no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.PrivateLetterView;
import com.calmeto.base.BasePresenter;

public class PrivateLetterPresenter extends BasePresenter<PrivateLetterView> {
    @Override
    public void onStart() {

    }
}
