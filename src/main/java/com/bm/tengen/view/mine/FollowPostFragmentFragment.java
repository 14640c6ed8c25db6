/*
 * Shows a pull-to-refresh list of posts that loads more pages automatically. Refresh and load-more
 * callbacks ask the presenter for data, passing true for a fresh first page and false for the next
 * page. Pages come back through reloadList, and paging state comes back through onLoadingCompleted
 * and onAllPageLoaded. Tapping a row opens that post's details.
 */
package com.bm.tengen.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.CollectionPostListAdapter;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.FollowPostFragmentPresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.FollowPostFragmentView;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

import java.util.List;

public class FollowPostFragmentFragment extends BaseFragment<FollowPostFragmentView, FollowPostFragmentPresenter> implements
        FollowPostFragmentView, AdapterView.OnItemClickListener, PtrAutoLoadMoreLayout.RefreshLoadCallback {
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<ListView> ptrHome;
    private CollectionPostListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_follow_post;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter and callbacks must be in place before the first request, because its result
        // goes straight into the adapter.
        initListView();
        presenter.getListData(true);
    }

    private void initListView() {
        adapter = new CollectionPostListAdapter(getContext());
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.getPtrView().setOnItemClickListener(this);
        ptrHome.setRefreshLoadCallback(this);
    }

    @Override
    protected FollowPostFragmentPresenter createPresenter() {
        return new FollowPostFragmentPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id supplied by the adapter is passed on as the post id.
        startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getListData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more, which onAllPageLoaded turns off once the last page has loaded.
        ptrHome.enableLoading();
        // Refreshes flagged as automatic do not fetch here, so only a user pull starts a reload.
        if (!frame.isAutoRefresh())
            presenter.getListData(true);
    }

    @Override
    public void onLoadingCompleted() {
        ptrHome.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrHome.disableLoading();
    }

    @Override
    public void reloadList(boolean reload, List<PostListBean> data) {
        // When reload is true, the page replaces the list; otherwise it is appended after the rows
        // already shown.
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void showLoading() {
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }
}
