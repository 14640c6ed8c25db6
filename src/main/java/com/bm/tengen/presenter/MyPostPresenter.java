/*
 * Presenter for MyPostView whose start hook is empty and which holds no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.MyPostView;
import com.calmeto.base.BasePresenter;

public class MyPostPresenter extends BasePresenter<MyPostView> {
    @Override
    public void onStart() {

    }
}
