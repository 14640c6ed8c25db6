/*
 * Shows a paged grid of users under a header that holds a map button, with the presenter doing the
 * fetching and answering through the view callbacks. init and a manual pull ask for the list from
 * the start, and scrolling to the end asks for more. Results come back through reloadList, and
 * onLoadingCompleted, onAllPageLoaded and hideLoading settle the pull layout. Tapping a user opens
 * their details screen, and the map button passes the users loaded so far to the map screen.
 */
package com.bm.tengen.view.nearby.tabfragment;

import android.os.Bundle;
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
import com.bm.tengen.view.nearby.NearMapActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.List;

public class FishFriendFragment extends BaseFragment<FishFriendView, FishFriendPresent> implements FishFriendView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptrLayout;
    @Bind(R.id.gv_friend)
    AutoLoadMoreGridView gv_friend;
    private FishFriendAdapter friendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fish_friend;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        // Same request as a manual pull; only onLoading passes false.
        presenter.getUserList(true);
    }

    private void initListView() {
        friendAdapter = new FishFriendAdapter(getActivity(), R.layout.item_fish_friend);
        View top = LayoutInflater.from(getActivity()).inflate(R.layout.near_top1, null);

        gv_friend.addHeaderView(top);
        gv_friend.setAdapter(friendAdapter);
        ptrLayout.setRefreshLoadCallback(this);
        gv_friend.setOnItemClickListener(this);

        // The instance is not kept; once its binder has run, the map button's click listener is
        // what references it.
        new ViewHolder(top);
    }

    @Override
    protected FishFriendPresent createPresenter() {
        return new FishFriendPresent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(PersonalDetailsActivity.getLaunchIntent(getActivity(), friendAdapter.getItem(position).ucenter));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getUserList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // onAllPageLoaded may have switched load-more off, and a list read again from the start
        // can have further pages, so it is switched back on first.
        ptrLayout.enableLoading();

        // An auto refresh fires this callback without a pull, and no request is sent here for it;
        // only a manual pull asks the presenter from here.
        if (!frame.isAutoRefresh()) {
            presenter.getUserList(true);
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
    public void reloadList(boolean reload, List<FansBean> data) {
        // true replaces every item, as after a first load or refresh; false appends a further page
        // after what is shown.
        if (reload) {
            friendAdapter.replaceAll(data);
        } else {
            friendAdapter.addAll(data);
        }
    }

    class ViewHolder extends BaseInnerViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.rl_map)
        public void onClickMap() {
            // Hands the map only the adapter's current items, so users on pages not yet loaded are
            // absent.
            startActivity(NearMapActivity.getLaunchIntent(getContext(),
                    friendAdapter.getData(), NearMapActivity.TYPE_FISH_FRIEND));
        }

    }
}
