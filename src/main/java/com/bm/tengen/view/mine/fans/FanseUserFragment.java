/*
 * Lists fans through FansAdapter and lets the user follow or unfollow each one from its row.
 * FansUserPresenter handles fetching and follow changes. getFansList(true) is used for the first
 * load, a pulled refresh and becoming visible. getFansList(false) loads the next page when the
 * list end auto-loads. Results come back through the FansUserView methods: reloadList fills the
 * adapter, setFollowStatus records a follow change, and the loading hooks start and stop the
 * pull-to-refresh layout.
 */
package com.bm.tengen.view.mine.fans;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FansAdapter;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.presenter.FansUserPresenter;
import com.bm.tengen.view.interfaces.FansUserView;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

//粉丝
public class FanseUserFragment extends BaseFragment<FansUserView,FansUserPresenter> implements FansUserView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener, FansAdapter.OnClickFollowListener {
    @Bind(R.id.lv_fishing_place)
    AutoLoadMoreListView lv_fishing_place;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    private FansAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fg_fans;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        // The first fetch comes after initListView so that results have an adapter to land in.
        presenter.getFansList(true);
    }

    private void initListView() {
        adapter=new FansAdapter(getActivity(),R.layout.item_fans,this);
        lv_fishing_place.setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected FansUserPresenter createPresenter() {
        return new FansUserPresenter();
    }
    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getFansList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
       // Turns load-more back on, since onAllPageLoaded turns it off once the last page has
       // arrived.
       ptrLayout.enableLoading();
       // Only a refresh that is not an auto refresh fetches from here. An auto refresh passes
       // through without calling getFansList.
       if (!frame.isAutoRefresh()) presenter.getFansList(true);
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
        // When reload is true the whole list is swapped out; when it is false the page is
        // appended.
        if (reload){
            adapter.replaceAll(data);
        }else {
            adapter.addAll(data);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call setUserVisibleHint before the fragment is set up, so the null check
        // skips the fetch until a presenter exists.
        if (isVisibleToUser&&presenter!=null){
            presenter.getFansList(true);
        }
    }

    @Override
    public void onClickFollow(FansBean bean) {
        // An isfoucs value of 0 means the user is not followed, so a tap follows them; any other
        // value unfollows.
        if (bean.isfoucs==0){
            presenter.addFollow(bean);
        }else {
            presenter.removeFollow(bean);
        }
    }

    @Override
    public void setFollowStatus(FansBean bean, boolean isFollow) {
        // The bean is changed in place and is the same object the adapter holds, so
        // notifyDataSetChanged redraws its row with the new state.
        bean.isfoucs=isFollow?1:0;
        if (isFollow){
            showToastMessage("关注成功");
        }else {
            showToastMessage("取消关注成功");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the profile for the authorid of the tapped row's bean.
        startActivity(PersonalDetailsActivity.getLaunchIntent(getContext(),adapter.getItem(position).authorid));
    }
}
