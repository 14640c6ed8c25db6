/*
 * Presenter for SeachListView with an empty onStart; it sends no requests and holds no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.SeachListView;
import com.calmeto.base.BasePresenter;

public class SeachListPresenter extends BasePresenter<SeachListView> {


    @Override
    public void onStart() {

    }
}
