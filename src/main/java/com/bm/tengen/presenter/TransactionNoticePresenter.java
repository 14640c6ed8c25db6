/*
 * Presenter for TransactionNoticeView whose onStart is empty; it makes no requests and keeps no
 * state.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.TransactionNoticeView;
import com.calmeto.base.BasePresenter;

public class TransactionNoticePresenter extends BasePresenter<TransactionNoticeView> {
    @Override
    public void onStart() {

    }
}
