/*
 * Lists video search results with pull-to-refresh and auto load-more. The keyword arrives on
 * RxBus's search event and is kept in mKeyword. That event, a manual pull and a load-more each ask
 * the presenter for data, passing true for page one or false for the next page. The presenter
 * answers through reloadPostList, onAllPageLoaded, onLoadingCompleted and showEmptyHint, and
 * drives the refresh header through showLoading and hideLoading.
 */
package com.bm.tengen.view.seach.seachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.SeachVideoAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.VideoPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.VideoView;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 搜索视频
 */
public class VideoFragment extends BaseFragment<VideoView, VideoPresenter>
        implements VideoView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private SeachVideoAdapter adapter;

    /**
     * Last keyword from the "search" event, reused by paging and pull-to-refresh.
     */
    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_seach_video;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        adapter = new SeachVideoAdapter(getActivity(), R.layout.item_seach_video);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
        // bindToLifecycle ends this subscription with the fragment's lifecycle, so later search
        // events reach no stale view.
        RxBus.getDefault().toObservable(String.class, RxBusConstants.SEARCH_EVENT)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    public void receive(String data) {
                        // Stored before the request so that paging and refresh reuse it. Until the
                        // first event it is null, and they pass that null on.
                        mKeyword = data;
                        presenter.getListData(true, mKeyword);
                    }
                });
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the row id reported by the adapter, passed on as the post's id.
        startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        adapter.clear();
    }

    @Override
    public void reloadPostList(boolean reload, List<PostListBean> data) {
        if (reload) {
            // true replaces the rows, as for a search or a refresh; false appends a further page.
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getListData(false, mKeyword);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more may have been switched off by onAllPageLoaded, and a refresh starts again from
        // page one, so it is enabled again.
        ptrLayout.enableLoading();
        // Only a manual pull requests page one here; an auto refresh sends no request.
        if (!frame.isAutoRefresh()) {
            presenter.getListData(true, mKeyword);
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
}
