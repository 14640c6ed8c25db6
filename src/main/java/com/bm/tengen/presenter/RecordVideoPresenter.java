/*
 * Presenter for RecordVideoView with an empty start hook, no api clients and no state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.RecordVideoView;
import com.calmeto.base.BasePresenter;

public class RecordVideoPresenter extends BasePresenter<RecordVideoView> {

    @Override
    public void onStart() {

    }


}
