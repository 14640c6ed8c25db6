/*
 * Presenter for the collection view with no requests of its own; onStart does nothing.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.MyCollectionView;
import com.calmeto.base.BasePresenter;

public class MyCollectionPresenter extends BasePresenter<MyCollectionView> {

    @Override
    public void onStart() {
        
    }
}
