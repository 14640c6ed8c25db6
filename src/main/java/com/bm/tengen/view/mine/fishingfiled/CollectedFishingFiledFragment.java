/*
 * Shows the collected fishing fields as ShopBean rows in a pull-to-refresh list that loads more
 * rows at its end, with the presenter fetching the pages. init builds the adapter, registers the
 * fragment as refresh, load and item-click listener, then asks for the first page. A pull calls
 * getListData(true) and reaching the end calls getListData(false). The presenter answers through
 * reloadList, which fills the adapter, and through the loading, completed and all-pages callbacks,
 * which drive the spinner and switch load-more on or off. Tapping a row opens that row's
 * introduction screen.
 */
package com.bm.tengen.view.mine.fishingfiled;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.MyFishFiledAdapter;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.CollectedFishingFiledPresenter;
import com.bm.tengen.view.interfaces.CollectedFishingFiledView;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class CollectedFishingFiledFragment extends BaseFragment<CollectedFishingFiledView, CollectedFishingFiledPresenter> implements CollectedFishingFiledView,
        PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private MyFishFiledAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_attention;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter has to exist before the first getListData call, because reloadList writes
        // into it.
        adapter = new MyFishFiledAdapter(getActivity(), R.layout.item_my_fishing_filed);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
        presenter.getListData(true);
    }

    @Override
    protected CollectedFishingFiledPresenter createPresenter() {
        return new CollectedFishingFiledPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is the row id that the adapter reports for the tapped item, not its position.
        startActivity(FishingFiledIntroducedActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getListData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is switched back on because onAllPageLoaded may have turned it off, so that a
        // fresh first page can page forward again.
        ptrLayout.enableLoading();
        // Only a refresh that is not an auto refresh asks the presenter for the first page here.
        if(!frame.isAutoRefresh())
            presenter.getListData(true);
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Ends the spinner the same way onLoadingCompleted does.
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
