/*
 * Forum home screen: a pull-to-refresh post list whose header holds a grid of forums and three
 * filter tabs. init builds the list and its header first, then the grid inside that header. It
 * then asks the presenter for forum data and the first page of hot posts. Tapping a tab changes
 * the shared filter field and reloads page one, and the refresh and load callbacks use the same
 * field to fetch page one or the next page. The presenter answers through reloadForumData for the
 * grid and reloadPostList for the posts.
 */
package com.bm.tengen.view.forum;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.HomePostListAdapter;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.ForumPresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.ForumView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseFragment;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class ForumFragment extends BaseFragment<ForumView, ForumPresenter>
        implements ForumView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;

    /**
     * Filter values. filter is compared with == and only ever holds one of these constants, so
     * reference equality holds.
     */
    private static final String HOT = "heats", NEW = "lastpost", FOLLOW = "follow";

    private HomePostListAdapter adapter;
    private String filter;
    private QuickAdapter<ForumBean> forumAdapter;
    private ViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_forum;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
        // initTopGridView must run after initListView, because the grid sits in the header whose
        // viewHolder initListView creates. In the other order viewHolder would still be null.
        initTopGridView();

        filter = HOT;
        presenter.getForumData();
        presenter.getPostList(true, filter);
    }

    private void initTitle() {
        nav.setColor(ContextCompat.getColor(getActivity(), R.color.main));
        nav.setTitle(getString(R.string.forum), ContextCompat.getColor(getActivity(), R.color.white));
        nav.hideBack();

    }

    private void initListView() {
        adapter = new HomePostListAdapter(getContext());
        ptrHome.getPtrView().setAdapter(adapter);
        // Inflated without a parent. The list takes it as a header view below.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_forum, null);

        viewHolder = new ViewHolder(headView);

        // The hot tab starts selected to match the HOT filter that init sets.
        viewHolder.rlHot.setSelected(true);
        ptrHome.getPtrView().addHeaderView(headView);
        ptrHome.getPtrView().setOnItemClickListener(this);
        ptrHome.setRefreshLoadCallback(this);
    }

    private void initTopGridView() {
        forumAdapter = new QuickAdapter<ForumBean>(getContext(), R.layout.item_forum) {
            @Override
            protected void convert(BaseAdapterHelper helper, ForumBean item, int position) {
                // Each forum cell shows an icon, a background and a name, with empty_image as the
                // placeholder for both images.
                helper.setImageUrl(R.id.iv_img, R.mipmap.empty_image, item.pic.icon)
                        .setImageUrl(R.id.iv_background, R.mipmap.empty_image, item.pic.background)
                        .setText(R.id.tv_name, item.forumname);

            }
        };
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ForumBean item = forumAdapter.getItem(position);
                // The checks run in order: fid 0 with type 2 opens the store area, fid 0 with type
                // 1 opens the field area, type 3 opens the ace area whatever its fid, and anything
                // else opens the forum's own area. For example, fid 5 with type 1 falls through to
                // ForumAreaActivity.
                if (item.fid == 0 && item.type == 2) {
                    startActivity(FishingStoreAreaActivity.getLaunchIntent(getContext()));
                } else if (item.fid == 0 && item.type == 1) {
                    startActivity(FishingFiledAreaActivity.getLaunchIntent(getContext()));
                } else if (item.type == 3) {
                    startActivity(AceAreaActivity.getLaunchIntent(getContext()));
                } else {
                    startActivity(ForumAreaActivity.getLaunchIntent(getContext(), item.forumname, item.getId()));
                }
            }
        });
        viewHolder.gridView.setAdapter(forumAdapter);
    }

    @Override
    protected ForumPresenter createPresenter() {
        return new ForumPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        if (position != 0)
            startActivity(PostDetailsActivity.getLaunchIntent(getContext(), id));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Next page for the current filter. FOLLOW goes through getFollowList, and the others go
        // through getPostList with the filter string.
        if (filter == FOLLOW)
            presenter.getFollowList(false);
        else
            presenter.getPostList(false, filter);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Turns paging back on after onAllPageLoaded may have turned it off, since page one starts
        // a fresh list.
        ptrHome.enableLoading();
        // An auto refresh comes from showLoading while a request is already running, so only a
        // user pull requests page one here.
        if (!frame.isAutoRefresh()) {
            if (filter == FOLLOW) presenter.getFollowList(true);
            else presenter.getPostList(true, filter);
        }
        // The forum grid is reloaded on every refresh, whether pulled or automatic.
        presenter.getForumData();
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
        // true replaces the list with page one, and false appends the next page.
        if (reload) adapter.replaceAll(data);
        else adapter.addAll(data);
    }

    @Override
    public void showEmptyHint() {
        super.showEmptyHint();
        // Clearing the adapter removes posts left over from the previous filter or page.
        adapter.clear();
    }

    @Override
    public void reloadForumData(List<ForumBean> data) {
        forumAdapter.replaceAll(data);
    }

    /**
     * Not static, so its click handler can set the fragment's filter field and call its presenter.
     */
    public class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.gridView)
        GridView gridView;
        @Bind(R.id.rl_hot)
        RelativeLayout rlHot;
        @Bind(R.id.rl_new)
        RelativeLayout rlNew;
        @Bind(R.id.rl_follow)
        RelativeLayout rlFollow;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(value = {R.id.rl_hot, R.id.rl_new, R.id.rl_follow})
        public void onClick(View view) {
            switch (view.getId()) {
                // Each case sets filter before cleanSelect, because cleanSelect reads it to choose
                // the request.
                case R.id.rl_hot:
                    filter = HOT;
                    cleanSelect(rlHot);
                    break;
                case R.id.rl_new:
                    filter = NEW;
                    cleanSelect(rlNew);
                    break;
                case R.id.rl_follow:
                    filter = FOLLOW;
                    cleanSelect(rlFollow);
                    break;
            }
        }

        /**
         * Leaves only the tapped tab selected, then asks for page one of the new filter. Tapping
         * the tab that is already selected reloads it too.
         */
        private void cleanSelect(View view) {
            rlHot.setSelected(false);
            rlNew.setSelected(false);
            rlFollow.setSelected(false);
            view.setSelected(true);
            if (filter == FOLLOW)
                presenter.getFollowList(true);
            else
                presenter.getPostList(true, filter);
        }
    }
}
