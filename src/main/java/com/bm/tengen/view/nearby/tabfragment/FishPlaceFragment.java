/*
 * Lists fishing places around the device's location in a grid headed by a map button. Every
 * request reads the latitude and longitude from LocationHelper at call time, so the first load,
 * each manual pull and each load-more query wherever the device was at that moment. Results flow
 * back through reloadList, which replaces or appends, and onLoadingCompleted, onAllPageLoaded and
 * hideLoading settle the pull layout. Tapping a row opens its introduction screen by row id, and
 * the map button shows the places loaded so far.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FishingFiledAdapter;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.FishPlacePresenter;
import com.bm.tengen.view.interfaces.FishPlaceView;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.view.nearby.NearMapActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

public class FishPlaceFragment extends BaseFragment<FishPlaceView, FishPlacePresenter> implements FishPlaceView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptrLayout;
    private FishingFiledAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fish_place;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        presenter.getDataList(true, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
    }

    private void initListView() {
        adapter = new FishingFiledAdapter(getActivity(), R.layout.item_fish_place);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.near_top1, null);
        new ViewHolder(view);
        // The header goes in before the adapter, the order older list widgets need for header
        // views.
        ptrLayout.getPtrView().addHeaderView(view);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected FishPlacePresenter createPresenter() {
        return new FishPlacePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the row id the grid reports, which comes from the adapter's getItemId, rather than
        // the position.
        startActivity(FishingFiledIntroducedActivity.getLaunchIntent(getActivity(), id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        // true swaps in a fresh list; false adds a page after the rows already shown.
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getDataList(false, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded may have turned off, because a refreshed
        // list may have more pages.
        ptrLayout.enableLoading();

        // Reads the auto-refresh flag from ptrLayout itself; an auto refresh sends no request from
        // here, and only a manual pull does.
        if (!ptrLayout.isAutoRefresh()) {
            presenter.getDataList(true, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
        }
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
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrLayout.disableLoading();
    }

    class ViewHolder extends BaseInnerViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            startActivity(NearMapActivity.getLaunchIntent(getContext(),
                    adapter.getData(), NearMapActivity.TYPE_FISH_PLACE));
        }
    }

}
