/*
 * Lists the user's fishing shops as ShopBean rows in a pull-to-refresh list that loads more rows
 * at its end, with the presenter fetching the pages through getList. init sets the nav bar title,
 * wires the list, asks for the first page and then subscribes to DELETE_SUCCESS events on the
 * RxBus. Each such event reloads the first page, so the list follows deletions made elsewhere. The
 * presenter answers through reloadList and through the loading, completed and all-pages callbacks,
 * which drive the spinner and switch load-more on or off.
 */
package com.bm.tengen.view.mine.fishingstore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MyFishStoreAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.MyFishingShopPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.interfaces.MyFishingShopView;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class MyFishingShopActivity extends BaseActivity<MyFishingShopView, MyFishingShopPresenter> implements MyFishingShopView, AdapterView.OnItemClickListener,
        PtrAutoLoadMoreLayout.RefreshLoadCallback {
    @Bind(R.id.nvb)
    NavBar nvb;

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private MyFishStoreAdapter adapter;

    /**
     * The intent carries no extras, so the screen needs no arguments to start.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MyFishingShopActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_my_fishing_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        // The list is wired before getList so that the adapter exists when reloadList fills it.
        initListView();
        presenter.getList(true);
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
                        presenter.getList(true);
                    }
                });
    }

    private void setTitle() {
        nvb.setTitle(getString(R.string.my_fishing_shop), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected MyFishingShopPresenter createPresenter() {
        return new MyFishingShopPresenter();
    }

    private void initListView() {
        adapter = new MyFishStoreAdapter(this, R.layout.item_my_fishing_store);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.getPtrView().setOnItemClickListener(this);
        ptrLayout.setRefreshLoadCallback(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the collected-stores fragment, this passes true as a third argument when building
        // the launch intent.
        startActivity(FishingShopIntroducedActivity.getLaunchIntent(this, id, true));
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

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Reaching the end of the list asks for the next page, which reloadList then appends.
        presenter.getList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is switched back on here because onAllPageLoaded may have turned it off.
        ptrLayout.enableLoading();
        // The auto-refresh state is read from ptrLayout rather than from the frame argument, and
        // only a refresh that is not an auto refresh requests the first page here.
        if(!ptrLayout.isAutoRefresh())
            presenter.getList(true);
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
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further onLoading calls until the next refresh calls enableLoading.
        ptrLayout.disableLoading();
    }
}
