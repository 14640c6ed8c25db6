/*
 * Shows one user's profile: a header with avatar, name, level, points and follow counts above a
 * pull-to-refresh list of that user's posts. init reads the author id from the launch intent and
 * asks the presenter for the user details and the first page of posts. The presenter answers
 * through reloadUserDetails, reloadPostList and the loading callbacks. The fansBean that
 * reloadUserDetails stores is shared by the follow, chat and location actions, which only toast
 * until it is set. Refreshing reloads page one, loading more appends the next page, and the title
 * bar fades in as the header scrolls away.
 */
package com.bm.tengen.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.R;
import com.bm.tengen.adapter.HomePostListAdapter;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.PersonalDetailsPresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.PersonalDetailsView;
import com.bm.tengen.view.location.MapViewActivity;
import com.bm.tengen.widget.CircleImageView;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import io.rong.imkit.RongIM;

import java.util.List;

public class PersonalDetailsActivity extends BaseActivity<PersonalDetailsView, PersonalDetailsPresenter>
        implements PersonalDetailsView, AdapterView.OnItemClickListener, AbsListView.OnScrollListener, PtrAutoLoadMoreLayout.RefreshLoadCallback {

    private static final String AUTHORID = "authorid";

    /**
     * Builds the intent that init reads. The id travels as a long extra under AUTHORID.
     */
    public static Intent getLaunchIntent(Context context, long authorid) {
        Intent intent = new Intent(context, PersonalDetailsActivity.class);
        intent.putExtra(AUTHORID, authorid);
        return intent;
    }

    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrHome;
    @Bind(R.id.title_background)
    View titleBackground;
    private ViewHolder viewHolder;
    private View headView;

    private HomePostListAdapter adapter;
    private long authorid;
    private FansBean fansBean;

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initListView();
        // A missing extra gives 0, and that value is still sent to the presenter.
        authorid = getIntent().getLongExtra(AUTHORID, 0);
        // initListView has already run, so the adapter and the header holder exist when results
        // are delivered to reloadUserDetails and reloadPostList.
        presenter.getUserDetails(authorid);
        presenter.getDataList(true, authorid);
    }

    private void initListView() {
        // The header is inflated without a parent and added to the list, so it scrolls with the
        // posts.
        headView = LayoutInflater.from(this).inflate(R.layout.head_personal_details, null);
        viewHolder = new ViewHolder(headView);
        // The header takes list position 0, which makes the first post position 1.
        ptrHome.getPtrView().addHeaderView(headView);
        ptrHome.getPtrView().setOnItemClickListener(this);
        ptrHome.getPtrView().setOnScrollListener(this);
        adapter = new HomePostListAdapter(this);
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.setRefreshLoadCallback(this);
    }

    @Override
    protected PersonalDetailsPresenter createPresenter() {
        return new PersonalDetailsPresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and is ignored. For a post, the row id that the list reports
        // from the adapter is passed as the post id.
        if (position != 0)
            startActivity(PostDetailsActivity.getLaunchIntent(this, id));
    }

    @OnClick(R.id.iv_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.tv_see_location)
    public void onClickSeeLocation() {
        if (fansBean == null) {
            showToast("未获取到用户信息");
        } else
            startActivity(MapViewActivity.getLanuchIntent(this, fansBean, "用户位置"));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Alpha follows how far the header has moved up. A top of -75 gives 0.5, and -150 or
        // beyond gives 1 or more.
        titleBackground.setAlpha(Math.abs(headView.getTop()) / 150f);
    }

    @Override
    public void reloadPostList(boolean reload, List<PostListBean> data) {
        // reload true replaces the list with a fresh first page. false appends the next page after
        // the existing rows.
        if (reload) {
            adapter.replaceAll(data);
        } else
            adapter.addAll(data);
    }

    @Override
    public void reloadUserDetails(FansBean data) {
        // Stored first, because attention(), chat() and onClickSeeLocation() check it for null.
        fansBean = data;
        viewHolder.tvName.setText(data.user_nicename);
        viewHolder.tvLevel.setText(data.user_level);
        viewHolder.tvIntegral.setText(data.integral);
        viewHolder.tvFanseNum.setText("粉丝 " + data.followcount);
        viewHolder.tvFollowNum.setText("关注 " + data.foucscount);
        // isfoucs equal to 1 means already followed. The selected state set here is what
        // attention() reads to choose between unfollow and follow.
        viewHolder.tvFollow.setText(data.isfoucs == 1 ? "已关注" : "加关注");
        viewHolder.tvFollow.setSelected(data.isfoucs == 1);
        // If the avatar fails to load, the default empty-avatar image is shown instead.
        Glide.with(this).load(data.avatar).error(R.mipmap.empty_avater_img).into(viewHolder.ivImg);
    }

    @Override
    public void setFollowStatus(boolean isFollow) {
        if (isFollow) {
            showToastMessage("关注成功");
        } else {
            showToastMessage("取消关注成功");
        }
        // Text and selected state are updated only after the presenter reports the result, so the
        // next tap sends the opposite request.
        viewHolder.tvFollow.setText(isFollow ? "已关注" : "加关注");
        viewHolder.tvFollow.setSelected(isFollow);
    }

    public class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.iv_img)
        CircleImageView ivImg;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_follow_num)
        TextView tvFollowNum;
        @Bind(R.id.tv_fanse_num)
        TextView tvFanseNum;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.tv_integral)
        TextView tvIntegral;
        @Bind(R.id.tv_follow)
        TextView tvFollow;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * The choices shown in the report dialog. The first one is preselected.
         */
        private String[] reportReasons = {"信息错误", "内容虚假", "其他原因"};

        /**
         * The selected state of tvFollow stands for the current follow status, and setFollowStatus
         * updates it. Before reloadUserDetails has run there is no fansBean, and a tap only shows
         * a toast.
         */
        @OnClick(R.id.tv_follow)
        public void attention() {
            if (fansBean == null) {
                showToast("未获取到用户信息");
            } else if (tvFollow.isSelected()) {
                // Follow and unfollow both use the user id from the loaded details, not the author
                // id from the intent.
                presenter.removeFollow(fansBean.id);
            } else {
                presenter.addFollow(fansBean.id);
            }
        }

        @OnClick(R.id.tv_message)
        public void chat() {
            // The user id is passed to the chat as a string. Before the details arrive a tap only
            // shows a toast.
            if (fansBean == null) {
                showToast("未获取到用户信息");
            } else
                RongIM.getInstance().startPrivateChat(
                        PersonalDetailsActivity.this, "" + fansBean.id, fansBean.user_nicename);
        }

        @OnClick(R.id.tv_report)
        public void report() {
            // Single-choice dialog of report reasons. Its callback only shows the report-success
            // toast.
            new MaterialDialog.Builder(PersonalDetailsActivity.this)
                    .title(R.string.select_report_reason)
                    .items(reportReasons)
                    .positiveText(R.string.ensure)
                    .negativeText(R.string.action_cancel)
                    .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            showToast(R.string.report_success);
                            return true;
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onLoadingCompleted() {
        // Ends the refresh or load-more indicator once a page request finishes.
        ptrHome.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops load-more after the last page. onRefreshing turns it back on.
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
    public void hideEmptyHint() {
        ptrHome.complete();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // A load-more gesture requests the next page, which reloadPostList appends.
        presenter.getDataList(false, authorid);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Loading is re-enabled first, so a list that reached its end can page again after a
        // refresh.
        ptrHome.enableLoading();
        // Only a refresh that is not automatic requests page one again.
        if (!frame.isAutoRefresh()) {
            presenter.getDataList(true, authorid);
        }
    }
}
