/*
 * Shows nearby anglers in a pull-to-refresh grid whose header opens the loaded list on a map. init
 * sets up the title bar, adapter and callbacks, then requests the first page; pull-to-refresh
 * requests again with true and load-more requests with false. The presenter answers through
 * reloadList, which fills the adapter, and through the loading callbacks, which start, finish or
 * stop paging on ptrLayout.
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
import com.bm.tengen.adapter.FishFriendAdapter;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.presenter.FishFriendPresent;
import com.bm.tengen.view.interfaces.FishFriendView;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreGridView;
import com.mob.MobSDK;

import java.util.List;

/**
 * 附近钓友Activity
 *
 */
public class NearFishFriendActivity extends BaseActivity<FishFriendView, FishFriendPresent> implements FishFriendView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.nav)
    NavBar navBar;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptrLayout;
    @Bind(R.id.gv_friend)
    AutoLoadMoreGridView gv_friend;
    /**
     * Holds the loaded anglers; onItemClick and the header's map button both read from it.
     */
    private FishFriendAdapter friendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fish_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // navBar, ptrLayout and gv_friend must already be bound here, since this method uses them
        // directly.
        navBar.showBack();
        navBar.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        navBar.setTitle("附近钓友", ContextCompat.getColor(this, R.color.white));
        initListView();
        presenter.getUserList(true);
    }

    private void initListView() {
        friendAdapter = new FishFriendAdapter(this, R.layout.item_fish_friend);
        View v = LayoutInflater.from(this).inflate(R.layout.near_top1, null);
        gv_friend.addHeaderView(v);
        gv_friend.setAdapter(friendAdapter);
        ptrLayout.setRefreshLoadCallback(this);
        gv_friend.setOnItemClickListener(this);
        // The holder is not kept in a field; its map click is wired to the header view v.
        new ViewHolder(v);
    }

    @Override
    protected FishFriendPresent createPresenter() {
        return new FishFriendPresent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position goes straight to the adapter, and the details screen is opened with
        // that item's ucenter value.
        startActivity(PersonalDetailsActivity.getLaunchIntent(this, friendAdapter.getItem(position).ucenter));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getUserList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded turns off once the last page arrives.
        ptrLayout.enableLoading();
        if (!frame.isAutoRefresh())//自动刷新时不重复请求
            presenter.getUserList(true);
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
    public void hideEmptyHint() {
        ptrLayout.complete();
    }

    @Override
    public void reloadList(boolean reload, List<FansBean> data) {
        // true replaces the whole list, as for a first page or refresh; false appends the rows, as
        // for the next page.
        if (reload) {
            friendAdapter.replaceAll(data);
        } else {
            friendAdapter.addAll(data);
        }
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NearFishFriendActivity.class);
    }


    class ViewHolder extends BaseInnerViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            // Passes the adapter's current data, tagged with TYPE_FISH_FRIEND, so the map shows
            // only the anglers loaded so far.
            startActivity(NearMapActivity.getLaunchIntent(MobSDK.getContext(), friendAdapter.getData(), NearMapActivity.TYPE_FISH_FRIEND));
        }
    }
}
