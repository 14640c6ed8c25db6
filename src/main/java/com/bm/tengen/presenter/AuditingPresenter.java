/*
 * Binds AuditingView to BasePresenter. onStart does nothing, and no other logic is added.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.AuditingView;
import com.calmeto.base.BasePresenter;

public class AuditingPresenter extends BasePresenter<AuditingView> {


    @Override
    public void onStart() {

    }
}
