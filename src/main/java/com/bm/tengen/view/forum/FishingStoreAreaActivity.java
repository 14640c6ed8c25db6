/*
 * Shows a pull-to-refresh list of shops that a FishStorePresenter loads page by page, and opens a
 * shop's introduction screen when an item is tapped. init sets up the title bar and list, then
 * asks for the first page. Pulling down re-enables paging and reloads page one, and scrolling to
 * the end requests the next page. The presenter reports back through reloadList to replace or
 * append rows, through onLoadingCompleted or hideLoading to end the spinner, and through
 * onAllPageLoaded to stop paging.
 */
package com.bm.tengen.view.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FishShopAdapter;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.FishStorePresenter;
import com.bm.tengen.view.interfaces.FishStoreView;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class FishingStoreAreaActivity extends BaseActivity<FishStoreView, FishStorePresenter> implements FishStoreView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {


    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    @Bind(R.id.nav)
    NavBar nav;
    private FishShopAdapter fishShopAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.act_fishing_shop_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        initListView();
        // Passing true requests the first page, which reloadList then uses to replace the list.
        presenter.getShopList(true);
    }

    private void setTitle() {
        nav.setTitle("渔具店专区", ContextCompat.getColor(this, R.color.white));
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        nav.showBack();
    }

    private void initListView() {
        fishShopAdapter = new FishShopAdapter(this, R.layout.item_fish_shop);
        ptrLayout.getPtrView().setAdapter(fishShopAdapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected FishStorePresenter createPresenter() {
        return new FishStorePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id supplied by the adapter for the tapped item becomes the shop id passed to the
        // introduction screen.
        startActivity(FishingShopIntroducedActivity.getLaunchIntent(this,id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        if (reload)
            fishShopAdapter.replaceAll(data);
        else
            fishShopAdapter.addAll(data);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Passing false asks for the next page; its rows are appended by reloadList.
        presenter.getShopList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Loading is re-enabled before anything else, since onAllPageLoaded may have disabled it
        // on an earlier pass.
        ptrLayout.enableLoading();
        // Only a refresh the user pulled triggers a reload; an automatic refresh does not send a
        // second request.
        if (!ptrLayout.isAutoRefresh())
            presenter.getShopList(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // After this call, scrolling to the end no longer reaches onLoading until the next refresh
        // calls enableLoading.
        ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrLayout.complete();
    }

    public static Intent getLaunchIntent(Context context){
        return new Intent(context,FishingStoreAreaActivity.class);
    }
}
