/*
 * Binds AddShopFragmentView to BasePresenter. onStart does nothing, and no other logic is added.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.AddShopFragmentView;
import com.calmeto.base.BasePresenter;

public class AddShopFragmentPresenter extends BasePresenter<AddShopFragmentView> {


    @Override
    public void onStart() {

    }
}
