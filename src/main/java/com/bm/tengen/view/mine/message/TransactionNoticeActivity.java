/*
 * Shows a list of transaction notices inside a pull-to-refresh layout. init sets up the title bar,
 * attaches the adapter to lv_fishing_place, registers the refresh callback and fills the list once
 * with the list returned by AnalogData.getTransactionNoticeData(). The refresh and load-more
 * callbacks load nothing new; they only end the gesture, so the list keeps the rows from the first
 * fill.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.TransationNotionAdapter;
import com.bm.tengen.model.bean.TransationNoticeBean;
import com.bm.tengen.presenter.TransactionNoticePresenter;
import com.bm.tengen.util.AnalogData;
import com.bm.tengen.view.interfaces.TransactionNoticeView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * Project Name:tengen
 * Package Name:com.bm.tengen.view.mine.message
 */
public class TransactionNoticeActivity extends BaseActivity<TransactionNoticeView, TransactionNoticePresenter> implements TransactionNoticeView, PtrAutoLoadMoreLayout.RefreshLoadCallback {
    /**
     * The adapter is attached to this bound list view rather than to ptrLayout.getPtrView().
     */
    @Bind(R.id.lv_fishing_place)
    AutoLoadMoreListView lv_fishing_place;
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private TransationNotionAdapter transationNotionAdapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TransactionNoticeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_transaction_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.transaction_notification), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        transationNotionAdapter = new TransationNotionAdapter(this, R.layout.item_tramsation_notion);
        lv_fishing_place.setAdapter(transationNotionAdapter);
        // The callback must be set so that refresh and load-more gestures reach onRefreshing and
        // onLoading.
        ptrLayout.setRefreshLoadCallback(this);
        initData();
    }

    private void initData() {
        List<TransationNoticeBean> data = AnalogData.getTransactionNoticeData();
        // replaceAll swaps the adapter's contents for the whole list in one step.
        transationNotionAdapter.replaceAll(data);
    }

    @Override
    protected TransactionNoticePresenter createPresenter() {
        return new TransactionNoticePresenter();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Ends the load-more state at once without adding rows.
        ptrLayout.complete();
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Ends the refresh at once; the list contents stay the same.
        ptrLayout.complete();
    }
}
