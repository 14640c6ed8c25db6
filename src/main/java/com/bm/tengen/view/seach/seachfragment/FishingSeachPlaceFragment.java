/*
 * Shows fishing places matching a search keyword in a pull-to-refresh list that loads further
 * pages automatically. Each search-keyword bus event triggers presenter.searchPlace with the
 * keyword and the current location and stores the keyword. A manual pull repeats the search as a
 * reload, and reaching the end asks for more. Results arrive through reloadList, which replaces
 * the rows on a reload and appends them otherwise. Tapping a row opens the fishing place detail
 * screen for that row's id.
 */
package com.bm.tengen.view.seach.seachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FishingSeachPlaceAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.FishingSeachPlacePresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.interfaces.FishingSeachPlaceView;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

//搜索钓场
public class FishingSeachPlaceFragment extends BaseFragment<FishingSeachPlaceView, FishingSeachPlacePresenter> implements FishingSeachPlaceView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private FishingSeachPlaceAdapter adapter;

    /**
     * Keyword from the latest search event, used by refresh and load-more; null before the first
     * event.
     */
    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_seach_fishing_place;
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
                        // The request uses data directly, so assigning mKeyword on the next line
                        // does not affect it; only later refreshes and load-more read mKeyword.
                        presenter.searchPlace(true, data, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
                        mKeyword = data;
                    }
                });
    }

    private void initListView() {
        adapter = new FishingSeachPlaceAdapter(getActivity(), R.layout.item_hot_fish_place);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected FishingSeachPlacePresenter createPresenter() {
        return new FishingSeachPlacePresenter();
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
        startActivity(FishingFiledIntroducedActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        // reload is true for searches and manual refreshes, so a new search replaces the rows,
        // while load-more pages are appended.
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Location is read again for each page, so a later page uses the current coordinates
        // rather than the ones from the first request.
        presenter.searchPlace(false, mKeyword, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Turns load-more back on, since onAllPageLoaded may have turned it off for the previous
        // results.
        ptrLayout.enableLoading();
        // Only a refresh that is not an auto refresh requests data here; an auto refresh makes no
        // request from this method.
        if (!frame.isAutoRefresh()) {
            presenter.searchPlace(true, mKeyword, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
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
        // showLoading and hideLoading drive the layout's own refresh indicator.
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrLayout.complete();
    }
}
