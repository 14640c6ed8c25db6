/*
 * Shows points of interest near the device's last known position and returns a tapped address to
 * the caller. initLocation builds a PoiSearch query with empty keyword and type, scoped to the
 * located city code. It asks for the first page of 10 results within a circle of radius 6000
 * around the stored latitude and longitude. Results arrive in onPoiSearched, which replaces the
 * adapter's contents. The adapter reports a tap through onClickItem, which returns the address in
 * the "address" extra with RESULT_OK and closes the screen.
 */
package com.bm.tengen.view.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.ListView;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bm.tengen.R;
import com.bm.tengen.adapter.SelectLocationAdapter;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.presenter.SelectLocationAddressPresenter;
import com.bm.tengen.view.interfaces.SelectLocationAddressView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class SelectLocationAddressActivity extends BaseActivity<SelectLocationAddressView, SelectLocationAddressPresenter> implements SelectLocationAddressView, SelectLocationAdapter.OnSelectAddressListener, PoiSearch.OnPoiSearchListener {
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.lv)
    ListView lv;
    private SelectLocationAdapter locationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_location_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.address, ContextCompat.getColor(SelectLocationAddressActivity.this, R.color.white));
        nav.showBack();
        nav.setColor(ContextCompat.getColor(SelectLocationAddressActivity.this, R.color.title));
        // The adapter is set up before the search starts, so onPoiSearched always has a
        // locationAdapter to fill.
        initListView();
        initLocation();
    }

    private void initLocation() {
        LocationDetailsBean locationDetailsBean = LocationHelper.getLocationDetails();

        // Concatenating with an empty string turns citycode into the String that PoiSearch.Query
        // takes as its city argument.
        String city = "" + locationDetailsBean.citycode;
        PoiSearch.Query query = new PoiSearch.Query("", "", city);
        query.setPageSize(10);
        query.setPageNum(1);// 设置查第一页
        PoiSearch poiSearch = new PoiSearch(this, query);

        // The bound is a circle centered on the stored latitude and longitude, with radius 6000.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(locationDetailsBean.lat, locationDetailsBean.lon), 6000));
        poiSearch.searchPOIAsyn();// 异步搜索
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    private void initListView() {
        locationAdapter = new SelectLocationAdapter(SelectLocationAddressActivity.this, R.layout.item_select_address, this);
        lv.setAdapter(locationAdapter);
    }


    @Override
    protected SelectLocationAddressPresenter createPresenter() {
        return new SelectLocationAddressPresenter();
    }

    /**
     * The chosen address only comes back through setResult, so a caller that wants it must start
     * this intent for a result.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SelectLocationAddressActivity.class);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A failed search (code other than 1000) leaves the list as it is.
        if (rCode != 1000 || poiResult == null) {
            return;
        }
        locationAdapter.replaceAll(poiResult.getPois());
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Single-item results are only logged; they never change the list.
        Log.e("tag", poiItem.toString());
    }

    @Override
    public void onClickItem(String address) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        setResult(RESULT_OK, intent);
        finish();
    }
}
