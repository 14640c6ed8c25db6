/*
 * Lists the user's fishing fields as ShopBean rows in a pull-to-refresh list that loads more rows
 * at its end, with the presenter fetching the pages. init styles the nav bar, wires the list, asks
 * for the first page and then subscribes to DELETE_SUCCESS events on the RxBus. Each such event
 * reloads the first page, so the list follows deletions made elsewhere. The presenter answers
 * through reloadList and through the loading, completed and all-pages callbacks, which drive the
 * spinner and switch load-more on or off.
 */
package com.bm.tengen.view.mine.fishingfiled;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MyFishFiledAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.MyFishingFiledPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.interfaces.MyFishingFiledView;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class MyFishingFieldActivity extends BaseActivity<MyFishingFiledView, MyFishingFiledPresenter> implements MyFishingFiledView,
        PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.nvb)
    NavBar nvb;

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private MyFishFiledAdapter adapter;

    /**
     * The intent carries no extras, so the screen needs no arguments to start.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MyFishingFieldActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_fishing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.my_fishing), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // initViews runs before getData so that the adapter exists when reloadList fills it.
        initViews();
        presenter.getData(true);
        registerDeleteEvent();
    }

    private void registerDeleteEvent() {
        // bindToLifecycle ends the subscription at the matching lifecycle event, so deletions
        // after that point no longer call the presenter.
        RxBus.getDefault().toObservable(RxBusConstants.DELETE_SUCCESS.class)
                .compose(this.<RxBusConstants.DELETE_SUCCESS>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        // The event data is not read, and each delete reloads from the first page,
                        // replacing the rows.
                        presenter.getData(true);
                    }
                });
    }

    private void initViews() {
        adapter = new MyFishFiledAdapter(this, R.layout.item_my_fishing_filed);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected MyFishingFiledPresenter createPresenter() {
        return new MyFishingFiledPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the collected-fields fragment, this passes true as a third argument when building
        // the launch intent.
        startActivity(FishingFiledIntroducedActivity.getLaunchIntent(this, id, true));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Reaching the end of the list asks for the next page, which reloadList then appends.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is switched back on here because onAllPageLoaded may have turned it off.
        ptrLayout.enableLoading();
        // Only a refresh that is not an auto refresh asks the presenter for the first page here.
        if(!frame.isAutoRefresh())
            presenter.getData(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Both hideLoading and onLoadingCompleted end the spinner through complete.
        ptrLayout.complete();
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        // With 10 rows shown and 10 rows arriving, a reload leaves 10 rows and a next page leaves
        // 20.
        if(reload)
            adapter.replaceAll(data);
        else
            adapter.addAll(data);
    }
}
