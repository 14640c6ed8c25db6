/*
 * Shows a paged, pull-to-refresh list of nearby posts with a header whose map area opens the same
 * posts on a map. init styles the nav bar, wires the list and asks the presenter for the first
 * page, and the presenter then drives the screen through the FishTogetherView callbacks.
 * getList(true), called on start and on a manual pull, leads to the adapter's contents being
 * replaced, while getList(false) from load-more appends the next page. Reaching the last page
 * turns load-more off until the next refresh turns it back on.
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
import com.bm.tengen.adapter.HomePostListAdapter;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.FishTogetherPresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.FishTogetherView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;
import com.mob.MobSDK;

import java.util.List;

public class NearFishTogetherActivity extends BaseActivity<FishTogetherView, FishTogetherPresenter> implements FishTogetherView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {
    @Bind(R.id.nav)
    NavBar navBar;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private HomePostListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_fish_together;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.showBack();
        navBar.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        navBar.setTitle("附近约钓", ContextCompat.getColor(this, R.color.white));

        initListView();

        presenter.getList(true);
    }

    private void initListView() {
        // Inflated with no parent so it can be added as a list header, and added before
        // setAdapter, which older Android releases require for list headers.
        View headerView = LayoutInflater.from(this).inflate(R.layout.near_top, null);
        adapter = new HomePostListAdapter(MobSDK.getContext());
        ptrLayout.getPtrView().addHeaderView(headerView);
        this.ptrLayout.setRefreshLoadCallback(this);
        this.ptrLayout.getPtrView().setAdapter(adapter);
        this.ptrLayout.getPtrView().setOnItemClickListener(this);
        // The holder is built over the header and not kept in a field; its onClickMap opens the
        // map for the posts loaded so far.
        new ViewHolder(headerView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the row id rather than the position, so the header row does not shift the lookup;
        // with a header, ListView takes data-row ids from the adapter's getItemId and reports -1
        // for the header itself.
        startActivity(PostDetailsActivity.getLaunchIntent(this, id));
    }

    @Override
    public void onLoading(PtrFrameLayout ptrFrameLayout) {
        presenter.getList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
        // Re-enabling load-more undoes onAllPageLoaded, so a refreshed list can page again.
        ptrLayout.enableLoading();
        // A refresh that the layout reports as automatic starts no fetch here; only one reported
        // as not automatic reloads the first page.
        if (!ptrFrameLayout.isAutoRefresh()) {
            presenter.getList(true);
        }
    }

    @Override
    public void reloadList(boolean reload, List<PostListBean> data) {
        // true replaces the adapter's items with the first page; false appends a further page
        // after the rows already shown.
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further onLoading calls until onRefreshing re-enables loading.
        ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        // Ends the refresh indicator just as onLoadingCompleted does.
        ptrLayout.complete();
    }

    @Override
    protected FishTogetherPresenter createPresenter() {
        return new FishTogetherPresenter();
    }

    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.rl_map)
        RelativeLayout rlMap;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            // Passes the adapter's data as it stands when clicked, with TYPE_FISH_TOGETHER as
            // title, which also makes the map hide the avatar in each marker window.
            startActivity(NearMapActivity.getLaunchIntent(MobSDK.getContext(), adapter.getData(), NearMapActivity.TYPE_FISH_TOGETHER));
        }
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, NearFishTogetherActivity.class);
    }
}
