/*
 * Lists nearby fishing places in a pull-to-refresh grid whose header opens them on a map. Every
 * request to the presenter carries the latitude and longitude read from LocationHelper at that
 * moment, with true for the first load and for refresh, and false for load-more. Results come back
 * through reloadList, and the loading callbacks start, finish or stop paging on ptrLayout.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreGridView;
import com.mob.MobSDK;

import java.util.List;

/**
 * 附近钓场Activity
 *
 */
public class NearFishPlaceActivity extends BaseActivity<FishPlaceView, FishPlacePresenter> implements FishPlaceView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.nav)
    NavBar navBar;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptrLayout;
    /**
     * Filled by reloadList; the header's map button sends its data to NearMapActivity.
     */
    private FishingFiledAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fish_place;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.showBack();
        navBar.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        navBar.setTitle("附近钓场", ContextCompat.getColor(this, R.color.white));
        initListView();
        // LocationHelper.getLocationDetails() must return a non-null value here, since lat and lon
        // are read from it directly.
        presenter.getDataList(true, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
    }

    private void initListView() {
        adapter = new FishingFiledAdapter(this, R.layout.item_fish_place);
        View v = LayoutInflater.from(this).inflate(R.layout.near_top1, null);
        // The holder is built before v is added to the grid and is not stored; only the rl_map
        // click in v refers to it.
        new ViewHolder(v);
        ptrLayout.getPtrView().addHeaderView(v);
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
        // Opens the place introduction with the row id, not the position.
        startActivity(FishingFiledIntroducedActivity.getLaunchIntent(this, id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        // true replaces the list, as after the first load or a refresh; false appends the next
        // page to the rows already shown.
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Location is read again on every page request, so later pages use the latest position.
        presenter.getDataList(false, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrLayout.enableLoading();
        // Here the auto-refresh check asks ptrLayout, not the frame passed in.
        if (!ptrLayout.isAutoRefresh())//自动刷新时不重复请求
            presenter.getDataList(true, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);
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
        // Turns load-more off until the next refresh calls enableLoading.
        ptrLayout.disableLoading();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NearFishPlaceActivity.class);
    }


    class ViewHolder extends BaseInnerViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            startActivity(NearMapActivity.getLaunchIntent(MobSDK.getContext(), adapter.getData(), NearMapActivity.TYPE_FISH_PLACE));
        }
    }
}
