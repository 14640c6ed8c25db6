/*
 * Shows the fg_issue layout with no setup: init does nothing and createPresenter returns no
 * presenter.
 */
package com.bm.tengen.view.issue;

import android.os.Bundle;

import com.bm.tengen.R;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BasePresenter;

public class IssueFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fg_issue;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
