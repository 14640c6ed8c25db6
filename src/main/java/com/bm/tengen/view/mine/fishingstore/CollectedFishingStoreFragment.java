/*
 * Shows the collected fishing stores as ShopBean rows in a pull-to-refresh list that loads more
 * rows at its end, with the presenter fetching the pages. init wires the adapter and the listeners
 * through initListView, then asks for the first page. A pull calls getListData(true) and reaching
 * the end calls getListData(false). The presenter answers through reloadList, which replaces or
 * appends rows, and through the loading, completed and all-pages callbacks, which drive the
 * spinner and the load-more switch. Tapping a row opens the shop introduction screen for that
 * row's id.
 */
package com.bm.tengen.view.mine.fishingstore;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MyFishStoreAdapter;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.CollectedFishingStorePresenter;
import com.bm.tengen.view.interfaces.CollectedFishingStoreView;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class CollectedFishingStoreFragment extends BaseFragment<CollectedFishingStoreView, CollectedFishingStorePresenter>
        implements CollectedFishingStoreView, AdapterView.OnItemClickListener, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private MyFishStoreAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_attention;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The list has to be wired first, because the presenter's answer lands in the adapter that
        // initListView creates.
        initListView();
        presenter.getListData(true);
    }

    private void initListView() {
        adapter = new MyFishStoreAdapter(getActivity(), R.layout.item_my_fishing_store);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.getPtrView().setOnItemClickListener(this);
        ptrLayout.setRefreshLoadCallback(this);
    }

    @Override
    protected CollectedFishingStorePresenter createPresenter() {
        return new CollectedFishingStorePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is the row id that the adapter reports for the tapped item, not its position.
        startActivity(FishingShopIntroducedActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getListData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is switched back on because onAllPageLoaded may have turned it off, so that a
        // new first page can page forward again.
        ptrLayout.enableLoading();
        // Only a refresh that is not an auto refresh asks the presenter for the first page here.
        if(!frame.isAutoRefresh())
            presenter.getListData(true);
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

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrLayout.complete();
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        // With 10 rows shown and 10 rows arriving, a reload leaves 10 rows through replaceAll, and
        // a next page leaves 20 through addAll.
        if(reload)
            adapter.replaceAll(data);
        else
            adapter.addAll(data);
    }
}
