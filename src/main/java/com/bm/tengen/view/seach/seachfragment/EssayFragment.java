/*
 * Shows searched posts in a pull-to-refresh list that loads further pages automatically. Each
 * search-keyword bus event stores the keyword and asks the presenter for a reload. A manual pull
 * asks for a reload with the same keyword, and reaching the end asks for more. Results arrive
 * through reloadPostList, which replaces the rows on a reload and appends them otherwise.
 * onAllPageLoaded switches load-more off until the next refresh switches it on again.
 */
package com.bm.tengen.view.seach.seachfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.SearchEssayAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.EssayPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.EssayView;
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * 搜索帖子
 */
public class EssayFragment extends BaseFragment<EssayView, EssayPresenter>
        implements EssayView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private SearchEssayAdapter adapter;

    /**
     * Keyword from the latest search event, reused by refresh and load-more; it is null before the
     * first event, so a pull before any search passes null.
     */
    private String mKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_seach_essay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        registerSearchEvent();
    }

    private void registerSearchEvent() {
        RxBus.getDefault().toObservable(String.class, RxBusConstants.SEARCH_EVENT)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new RxBusSubscriber<String>() {
                    @Override
                    public void receive(String data) {
                        mKeyword = data;
                        // true marks a reload, matching the reload flag that reloadPostList later
                        // receives to replace rather than append rows.
                        presenter.getListData(true, mKeyword);
                    }
                });
    }

    private void initListView() {
        adapter = new SearchEssayAdapter(getActivity(), R.layout.item_near_fish_together);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected EssayPresenter createPresenter() {
        return new EssayPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Removes the previous search's rows when there are no results, after the base class shows
        // its hint.
        adapter.clear();
    }

    @Override
    public void reloadPostList(boolean reload, List<PostListBean> data) {
        if (reload) {
            adapter.replaceAll(data);
        } else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false asks for more rows with the stored keyword; reloadPostList then appends them.
        presenter.getListData(false, mKeyword);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Turns load-more back on, since onAllPageLoaded may have turned it off for the previous
        // results.
        ptrLayout.enableLoading();
        // Only a refresh that is not an auto refresh requests data here; an auto refresh makes no
        // request from this method.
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
        // Called once the presenter reports no further pages; the list stops asking for more until
        // the next refresh.
        ptrLayout.disableLoading();
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading drive the layout's own refresh indicator, so the presenter's
        // loading state shows up as the pull-to-refresh header.
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrLayout.complete();
    }
}
