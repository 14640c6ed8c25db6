/*
 * Presenter bound to the drafts view that makes no requests and holds no state; onStart does
 * nothing.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.view.interfaces.ImageWordPostDraftsView;
import com.calmeto.base.BasePresenter;

public class ImageWordPostDraftsPresenter extends BasePresenter<ImageWordPostDraftsView> {
    @Override
    public void onStart() {

    }
}
