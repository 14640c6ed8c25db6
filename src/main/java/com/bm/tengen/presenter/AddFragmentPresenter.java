/*
 * Binds AddFragmentView to BasePresenter. onStart does nothing, and no other logic is added.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.AddFragmentView;
import com.calmeto.base.BasePresenter;

public class AddFragmentPresenter extends BasePresenter<AddFragmentView> {


    @Override
    public void onStart() {

    }
}
