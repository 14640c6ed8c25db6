/*
 * Presenter for SettingView with an empty onStart; it sends no requests and holds no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.SettingView;
import com.calmeto.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingView> {
    @Override
    public void onStart() {

    }
}
