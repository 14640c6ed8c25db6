/*
 * Presenter for ExceptionalUserNicknameView with no behaviour of its own: onStart is empty and
 * everything else is inherited from BasePresenter.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.ExceptionalUserNicknameView;
import com.calmeto.base.BasePresenter;

public class ExceptionalUserNicknamePresenter extends BasePresenter<ExceptionalUserNicknameView> {

    @Override
    public void onStart() {

    }

}
