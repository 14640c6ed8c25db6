/*
 * Shows one forum's posts in a pull-to-refresh list that also loads more pages when it reaches its
 * end. The fid and position given at construction pick the forum and one of three filters. init
 * sends the first-page request, and the refresh and load callbacks ask the presenter for page one
 * or the next page. The presenter answers through the ForumAreaView methods: reloadPostList fills
 * the adapter, onAllPageLoaded stops paging, and showLoading and hideLoading drive the refresh
 * indicator.
 */
package com.bm.tengen.view.forum;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.HomePostListAdapter;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.ForumAreaPresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.ForumAreaView;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

import java.util.List;

public class ForumAreaFragment extends BaseFragment<ForumAreaView, ForumAreaPresenter>
        implements ForumAreaView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<ListView> ptrHome;

    /**
     * Request filter values. filter is compared with == elsewhere, which works because it only
     * ever holds one of these three constants.
     */
    private static final String HOT = "heats", NEW = "lastpost", FOLLOW = "other";

    private HomePostListAdapter adapter;
    private String filter;
    private int position;
    private long fid;

    public ForumAreaFragment() {

    }

    /**
     * fid and position are also kept in the arguments, which the system hands back when it makes
     * the fragment anew through the no-arg constructor; init reads them back then.
     */
    @SuppressLint("ValidFragment")
    public ForumAreaFragment(long fid, int position) {
        this.fid = fid;
        this.position = position;
        Bundle args = new Bundle();
        args.putLong("fid", fid);
        args.putInt("position", position);
        setArguments(args);
        // Position picks the filter: 0 gives HOT, 1 gives NEW, and any other value, such as 2,
        // gives FOLLOW.
        if (position == 0)
            filter = HOT;
        else if (position == 1)
            filter = NEW;
        else
            filter = FOLLOW;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_forum_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (filter == null) { // made anew by the system: fid and position come back from the arguments
            fid = getArguments().getLong("fid");
            position = getArguments().getInt("position");
            filter = position == 0 ? HOT : position == 1 ? NEW : FOLLOW;
        }
        initListView();
        // FOLLOW has its own presenter call. The other two pass the filter string to getPostList,
        // and true asks for page one.
        if (filter == FOLLOW)
            presenter.getFollowList(true, fid);
        else
            presenter.getPostList(true, filter, fid);
    }

    private void initListView() {
        adapter = new HomePostListAdapter(getViewContext());
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.setRefreshLoadCallback(this);
        ptrHome.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected ForumAreaPresenter createPresenter() {
        return new ForumAreaPresenter();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Called when the list nears its end. false asks the presenter for the next page, which
        // reloadPostList then appends.
        if (filter == FOLLOW)
            presenter.getFollowList(false, fid);
        else
            presenter.getPostList(false, filter, fid);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // A pull reloads page one; an auto refresh comes from showLoading while a request runs.
        ptrHome.enableLoading();
        if (!frame.isAutoRefresh()) {
            if (filter == FOLLOW) presenter.getFollowList(true, fid);
            else presenter.getPostList(true, filter, fid);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id passed in is the adapter's item id, which is used as the post id for the details
        // screen.
        startActivity(PostDetailsActivity.getLaunchIntent(getViewContext(), id));
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Clearing the adapter keeps posts from an earlier request from showing under the empty
        // hint.
        adapter.clear();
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
    public void showLoading() {
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }

    @Override
    public void reloadPostList(boolean reload, List<PostListBean> data) {
        if (reload) adapter.replaceAll(data);
        else adapter.addAll(data);
    }
}
