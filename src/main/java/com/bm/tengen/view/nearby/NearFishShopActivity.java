/*
 * Lists nearby tackle shops in a pull-to-refresh list whose header, from near_top2, opens the
 * shops on a map. init sets up the title bar and list, then asks the presenter for the first page;
 * pull-to-refresh repeats that with true, and reaching the end asks with false. reloadList puts
 * the results into the adapter, and the loading callbacks start, finish or stop paging on
 * ptrLayout.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 附近渔具店Activity
 *
 */
public class NearFishShopActivity extends BaseActivity<FishStoreView, FishStorePresenter> implements FishStoreView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.nav)
    NavBar navBar;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private FishShopAdapter fishShopAdapter;
    /**
     * Holds the header's bound rlMap view; assigned once in initListView.
     */
    private ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fish_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // navBar and ptrLayout must already be bound here, since init uses them before anything
        // else.
        navBar.showBack();
        navBar.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        navBar.setTitle("附近渔具店", ContextCompat.getColor(this, R.color.white));
        initListView(savedInstanceState);
        presenter.getShopList(true);//初始化获取get
    }

    private void initListView(Bundle savedInstanceState) {
        View v = LayoutInflater.from(this).inflate(R.layout.near_top2, null);
        ptrLayout.getPtrView().addHeaderView(v);
        fishShopAdapter = new FishShopAdapter(this, R.layout.item_fish_shop);
        ptrLayout.getPtrView().setAdapter(fishShopAdapter);
        //设置横向移动时不捕获下拉事件。
        ptrLayout.disableWhenHorizontalMove(true);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
        // The holder is built last, after v has been added and the adapter, callback and click
        // listener are set.
        viewHolder = new ViewHolder(v, savedInstanceState);
    }

    @Override
    protected FishStorePresenter createPresenter() {
        return new FishStorePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the shop introduction with the row id rather than the position.
        startActivity(FishingShopIntroducedActivity.getLaunchIntent(this, id));
    }

    @Override
    public void reloadList(boolean reload, List<ShopBean> data) {
        // true replaces the list, as after the first load or a refresh; false appends the next
        // page after the rows already shown.
        if (reload) {
            fishShopAdapter.replaceAll(data);
        } else {
            fishShopAdapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // This is the only request made with false, for the next page.
        presenter.getShopList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded switches off after the last page.
        ptrLayout.enableLoading();
        if (!ptrLayout.isAutoRefresh())//自动刷新时不重复请求
            presenter.getShopList(true);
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
        // Ends the refresh state the same way onLoadingCompleted does.
        ptrLayout.complete();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NearFishShopActivity.class);
    }

    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.rl_map)
        RelativeLayout rlMap;

        public ViewHolder(View view, Bundle savedInstanceState) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            // Sends the shops loaded so far, tagged TYPE_FISH_SHOP, with the activity as context.
            startActivity(NearMapActivity.getLaunchIntent(NearFishShopActivity.this, fishShopAdapter.getData(), NearMapActivity.TYPE_FISH_SHOP));
        }
    }

}
