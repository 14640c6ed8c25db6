/*
 * Lists followed users through FollowAdapter with the same refresh and load-more flow as the fans
 * list. getFollowList(true) is used for the first load, a pulled refresh and becoming visible, and
 * getFollowList(false) for the next page at the list end. The row button here only unfollows.
 * remoeFollowSuccess then removes the bean from the adapter, so the row disappears rather than
 * changing state. Tapping a row opens that user's profile.
 */
package com.bm.tengen.view.mine.fans;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FollowAdapter;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.presenter.FollowUserPresenter;
import com.bm.tengen.view.interfaces.FollowUserView;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

//关注
public class FollowUserFragment extends BaseFragment<FollowUserView,FollowUserPresenter> implements FollowUserView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener, FollowAdapter.OnClickFollowListener {
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private FollowAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fg_fans;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        // The first fetch comes after the adapter is in place so the results have somewhere to go.
        presenter.getFollowList(true);
    }

    private void initListView() {
        adapter=new FollowAdapter(getActivity(),R.layout.item_fans,this);
        // The adapter goes on the layout's inner list view, the same view that receives the item
        // click listener.
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected FollowUserPresenter createPresenter() {
        return new FollowUserPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before a presenter exists, so the fetch waits until one does.
        if (isVisibleToUser&&presenter!=null){
            presenter.getFollowList(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(PersonalDetailsActivity.getLaunchIntent(getContext(),adapter.getItem(position).authorid));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getFollowList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrLayout.enableLoading();
        // An auto refresh does not call getFollowList here; only other refreshes fetch from this
        // callback.
        if (!frame.isAutoRefresh()) presenter.getFollowList(true);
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
    public void reloadList(boolean reload, List<FansBean> data) {
        if (reload){
            adapter.replaceAll(data);
        }else {
            adapter.addAll(data);
        }
    }

    @Override
    public void onClickFollow(FansBean bean) {
        // There is no isfoucs check here: every tap asks to unfollow the user.
        presenter.removeFollow(bean);
    }

    @Override
    public void remoeFollowSuccess(FansBean bean) {
        // The row is removed instead of having a flag flipped, which keeps the list to followed
        // users only.
        adapter.remove(bean);
    }
}
