/*
 * Lists fishing shops in a pull-to-refresh list headed by a map button, fetching pages through the
 * presenter. init and manual pulls ask for the list from the start, and scrolling to the end asks
 * for more. Results arrive through reloadList, and onLoadingCompleted, onAllPageLoaded and
 * hideLoading settle the pull layout. The header is added as a non-selectable row, so only shop
 * rows reach onItemClick, which opens a shop's introduction by row id. The header's holder is kept
 * in a field, and its map button shows the shops loaded so far.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FishShopAdapter;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.FishStorePresenter;
import com.bm.tengen.view.interfaces.FishStoreView;
import com.bm.tengen.view.nearby.FishingShopIntroducedActivity;
import com.bm.tengen.view.nearby.NearMapActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class FishStoreFragment extends BaseFragment<FishStoreView, FishStorePresenter> implements FishStoreView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private FishShopAdapter fishShopAdapter;

    private ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fish_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView(savedInstanceState);
        presenter.getShopList(true);
    }

    private void initListView(Bundle savedInstanceState) {
        // Inflated without a parent, so the layout_ attributes on the header's root are not
        // applied.
        final View topView = LayoutInflater.from(getActivity()).inflate(R.layout.near_top2, null);
        // On older platforms ListView accepts headers only before setAdapter, so this order must
        // hold. The header row is not an item: taps on it outside the map button open nothing.
        ptrLayout.getPtrView().addHeaderView(topView, null, false);
        fishShopAdapter = new FishShopAdapter(getActivity(), R.layout.item_fish_shop);
        ptrLayout.getPtrView().setAdapter(fishShopAdapter);
        // Horizontal drags never start a pull, which leaves sideways swipes to other views.
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);

        // savedInstanceState goes to the constructor, which hands only the view to the base class.
        viewHolder = new ViewHolder(topView, savedInstanceState);
    }

    @Override
    protected FishStorePresenter createPresenter() {
        return new FishStorePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id comes from the adapter's getItemId for the tapped shop row; taps on the header
        // never get here.
        startActivity(FishingShopIntroducedActivity.getLaunchIntent(getActivity(), id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        if (reload) {
            fishShopAdapter.replaceAll(data);
        } else {
            fishShopAdapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getShopList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is switched back on, since onAllPageLoaded may have turned it off and a
        // refreshed list may have more pages; an auto refresh then sends no request from here.
        ptrLayout.enableLoading();

        if (!ptrLayout.isAutoRefresh()) {
            presenter.getShopList(true);
        }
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
        ptrLayout.complete();
    }

    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.rl_map)
        RelativeLayout rlMap;

        public ViewHolder(View view, Bundle savedInstanceState) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            startActivity(NearMapActivity.getLaunchIntent(getContext(),
                    fishShopAdapter.getData(), NearMapActivity.TYPE_FISH_SHOP));
        }

    }
}
