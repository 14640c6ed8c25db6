/*
 * Lists the posts of one tab, with pull-to-refresh and load-more paging through the presenter.
 * init reads the tab index from the arguments, sets up the list, subscribes to delete-success
 * events and requests page one. The presenter answers through reloadList and the loading
 * callbacks. A delete event reloads page one, and tapping a row opens that post's details, with an
 * extra flag when the tab index is 0.
 */
package com.bm.tengen.view.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.PostListAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.PostListPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.PostListView;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * The tab index is given to the constructor, which keeps it in the arguments so that a fragment the
 * system recreates through the no-argument constructor gets it back. The ValidFragment lint check
 * is suppressed for the constructor with an argument.
 */
@SuppressLint("ValidFragment")
public class PostListFragment extends BaseFragment<PostListView, PostListPresenter> implements PostListView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;

    private PostListAdapter postListAdapter;

    /**
     * Tab index read from the arguments in init. Every data request sends it, and onItemClick uses
     * it to choose the detail intent.
     */
    private int position;
    private static final String POSITION = "position";

    public PostListFragment() {
    }

    public PostListFragment(int position) {
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_post_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This needs an arguments bundle. The index constructor always sets one, and a missing
        // index reads as 0.
        position = getArguments().getInt(POSITION);
        initListView();
        // Registered before the first request, so a delete that arrives during loading still
        // triggers a reload.
        registerDeleteEvent();
        presenter.getData(position, true);
    }

    private void initListView() {
        postListAdapter = new PostListAdapter(getActivity(), R.layout.item_post_list);
        ptrLayout.getPtrView().setAdapter(postListAdapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    private void registerDeleteEvent() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle. Each DELETE_SUCCESS
        // event reloads page one of this tab.
        RxBus.getDefault()
                .toObservable(RxBusConstants.DELETE_SUCCESS.class)
                .compose(this.<RxBusConstants.DELETE_SUCCESS>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        presenter.getData(position,true);
                    }
                });
    }

    @Override
    protected PostListPresenter createPresenter() {
        return new PostListPresenter();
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
    public void reloadList(boolean reload, List<PostListBean> data) {
        // reload true replaces the rows with a fresh first page. false appends the next page.
        if (reload) {
            postListAdapter.replaceAll(data);
        } else {
            postListAdapter.addAll(data);
        }
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops load-more after the last page. onRefreshing turns it back on.
        ptrLayout.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // A load-more gesture asks for the next page of this tab, which reloadList appends.
        presenter.getData(position, false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrLayout.enableLoading();
        // Only a refresh that is not automatic requests page one again.
        if (!frame.isAutoRefresh()) {
            presenter.getData(position, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parameter position is the row, while this.position is the tab. With no header view,
        // the row indexes the adapter directly. Tab 0 opens details through the overload with the
        // extra true flag.
        if (this.position == 0)
            startActivity(PostDetailsActivity.getLaunchIntent(getContext(), postListAdapter.getItem(position).tid, true));
        else
            startActivity(PostDetailsActivity.getLaunchIntent(getContext(), postListAdapter.getItem(position).tid));
    }
}
