/*
 * Presenter for MyLikeView whose start hook is empty and which holds no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.MyLikeView;
import com.calmeto.base.BasePresenter;

public class MyLikePresenter extends BasePresenter<MyLikeView> {
    @Override
    public void onStart() {

    }
}
