/*
 * Lists posts in a pull-to-refresh list headed by a map button. init and manual pulls request the
 * list from the start, and scrolling to the end requests more. The presenter answers through
 * reloadList, onLoadingCompleted, onAllPageLoaded and hideLoading. The header is a non-selectable
 * row, so onItemClick sees only post rows and opens a post's details by row id, and the map button
 * hands the posts loaded so far to the map screen.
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
import com.bm.tengen.adapter.HomePostListAdapter;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.FishTogetherPresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.FishTogetherView;
import com.bm.tengen.view.nearby.NearMapActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class FishTogetherFragment extends BaseFragment<FishTogetherView, FishTogetherPresenter> implements FishTogetherView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private HomePostListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_fish_together;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();

        presenter.getList(true);
    }

    private void initListView() {
        // Inflated with no parent, so its root's layout_ attributes are ignored.
        View top = LayoutInflater.from(getActivity()).inflate(R.layout.near_top, null);
        adapter = new HomePostListAdapter(getContext());

        // On older platforms ListView accepts headers only before setAdapter, so this order must
        // hold. The header row is not an item: taps on it outside the map button open nothing.
        ptrLayout.getPtrView().addHeaderView(top, null, false);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.getPtrView().setOnItemClickListener(this);

        new ViewHolder(top);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is what the adapter's getItemId gives for the tapped post row.
        startActivity(PostDetailsActivity.getLaunchIntent(getActivity(), id));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more comes back on first, since onAllPageLoaded may have turned it off and a
        // refreshed list may have more pages.
        ptrLayout.enableLoading();

        // Only a manual pull requests data here; an auto refresh sends nothing from this callback.
        if (!frame.isAutoRefresh()) {
            presenter.getList(true);
        }
    }

    @Override
    public void reloadList(boolean reload, List<PostListBean> data) {
        // true replaces all posts; false appends the next page under those already shown.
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
    protected FishTogetherPresenter createPresenter() {
        return new FishTogetherPresenter();
    }

    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.rl_map)
        RelativeLayout rlMap;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            // Only posts already loaded reach the map.
            startActivity(NearMapActivity.getLaunchIntent(getContext(),
                    adapter.getData(), NearMapActivity.TYPE_FISH_TOGETHER));
        }

    }

}
