/*
 * Shows fishing tackle shops matching a search keyword in a pull-to-refresh list that loads
 * further pages automatically. Each search-keyword bus event stores the keyword and calls
 * presenter.searchShop as a reload with the current location. A manual pull repeats that, and
 * reaching the end asks for more with the same keyword. Results arrive through reloadList, which
 * replaces the rows on a reload and appends them otherwise. Tapping a row opens the shop detail
 * screen for that row's id.
 */
package com.bm.tengen.view.seach.seachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FishingSeachShopAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.FishingSeachShopPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.interfaces.FishingSeachShopView;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 搜索钓具店
 */
public class FishingSeachShopFragment extends BaseFragment<FishingSeachShopView, FishingSeachShopPresenter>
        implements FishingSeachShopView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private FishingSeachShopAdapter adapter;

    /**
     * Keyword from the latest search event, reused by refresh and load-more; null before the first
     * event, so a pull before any search passes null.
     */
    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_seach_fishing_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        registerSearchEvent();
    }

    private void registerSearchEvent() {
        RxBus.getDefault().toObservable(String.class, RxBusConstants.SEARCH_EVENT)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    public void receive(String data) {
                        mKeyword = data;
                        // true marks a reload, so reloadList replaces the shown rows instead of
                        // appending to them.
                        presenter.searchShop(true, mKeyword, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
                    }
                });
    }

    private void initListView() {
        adapter = new FishingSeachShopAdapter(getActivity(), R.layout.item_seach_shop_fg);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected FishingSeachShopPresenter createPresenter() {
        return new FishingSeachShopPresenter();
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Removes the previous search's rows when there are no results, after the base class shows
        // its hint.
        adapter.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the row id supplied by the adapter and is passed on as the shop id.
        startActivity(FishingShopIntroducedActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false asks for more rows; location is read again, so each page uses the current
        // coordinates.
        presenter.searchShop(false, mKeyword, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Turns load-more back on, since onAllPageLoaded may have turned it off for the previous
        // results.
        ptrLayout.enableLoading();
        // Only a refresh that is not an auto refresh requests data here; an auto refresh makes no
        // request from this method.
        if (!frame.isAutoRefresh()) {
            presenter.searchShop(true, mKeyword, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Called once the presenter reports no further pages; the list stops asking for more until
        // the next refresh.
        ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading drive the layout's own refresh indicator, so the presenter's
        // loading state shows up as the pull-to-refresh header.
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrLayout.complete();
    }
}
