/*
 * Lists fishing places in a pull-to-refresh grid backed by a FishPlacePresenter, and opens a
 * place's introduction screen when an item is tapped. Every request reads latitude and longitude
 * from LocationHelper at the moment of the call, so each refresh or next page uses the location
 * stored at that time. init asks for the first page. Pulling down re-enables paging and reloads
 * page one, and scrolling to the end asks for the next page. The presenter reports back through
 * reloadList, onLoadingCompleted and onAllPageLoaded.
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
import com.bm.tengen.adapter.FishingFiledAdapter;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.presenter.FishPlacePresenter;
import com.bm.tengen.view.interfaces.FishPlaceView;
import com.bm.tengen.view.nearby.FishingFiledIntroducedActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

public class FishingFiledAreaActivity extends BaseActivity<FishPlaceView, FishPlacePresenter> implements FishPlaceView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptrLayout;

    @Bind(R.id.nav)
    NavBar nav;
    private FishingFiledAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.act_fishing_place_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
        // The first argument, true, marks a first-page request whose result reloadList uses to
        // replace the grid.
        presenter.getDataList(true, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);

    }

    private void initTitle() {
        nav.setTitle("钓场专区", ContextCompat.getColor(this, R.color.white));
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        nav.showBack();
    }

    private void initListView() {
        adapter = new FishingFiledAdapter(this, R.layout.item_fish_place);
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
        // The adapter's row id for the tapped item, not its position, is passed as the place id.
        startActivity(FishingFiledIntroducedActivity.getLaunchIntent(this,id));
    }


    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        if (reload)
            adapter.replaceAll(data);
        else adapter.addAll(data);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Passes false to continue paging; the result reaches reloadList with reload false and is
        // appended.
        presenter.getDataList(false, LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon);

    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Paging is re-enabled because a previous onAllPageLoaded may have turned it off.
        ptrLayout.enableLoading();
        // An automatic refresh sends no request here; only a refresh the user pulled reloads page
        // one.
        if (!ptrLayout.isAutoRefresh())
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

    public static Intent getLaunchIntent(Context context){
        return new Intent(context,FishingFiledAreaActivity.class);
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrLayout.disableLoading();
    }
}
