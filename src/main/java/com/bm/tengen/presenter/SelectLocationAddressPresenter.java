/*
 * Presenter for SelectLocationAddressView whose onStart does nothing; it makes no requests and
 * keeps no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.SelectLocationAddressView;
import com.calmeto.base.BasePresenter;

public class SelectLocationAddressPresenter extends BasePresenter<SelectLocationAddressView> {
    @Override
    public void onStart() {

    }
}
