/*
 * Lists group chat entries for one group in a pull-to-refresh list with load-more, and lets the
 * user pass or reject each one. The group id comes from the launch intent and is kept in groupId.
 * Every presenter call uses it: paging requests through getData and the pass and reject actions
 * raised by the adapter's item buttons. The presenter reports back through the
 * ThroughGroupChatView methods, which fill the adapter and update the refresh and load-more state.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.ThroughGroupChatAdapter;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.presenter.ThroughGroupChatPresenter;
import com.bm.tengen.view.interfaces.ThroughGroupChatView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

/**
 * Project Name:tengen
 * 通过群聊界面
 */
public class ThroughGroupChatActivity extends BaseActivity<ThroughGroupChatView, ThroughGroupChatPresenter> implements ThroughGroupChatView, PtrAutoLoadMoreLayout.RefreshLoadCallback, ThroughGroupChatAdapter.OnThrouGhGroupItemClickListener {
    /**
     * Intent extra key that getLaunchIntent writes and init reads, so both must use the same key.
     */
    private static final String ID = "id";
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    @Bind(R.id.nvb)
    NavBar nvb;
    private ThroughGroupChatAdapter adapter;

    /**
     * Read once in init; if the extra is missing getLongExtra gives 0, and 0 is then sent with
     * every request.
     */
    private long groupId;

    public static Intent getLaunchIntent(Context context, long groupId) {
        Intent intent = new Intent(context, ThroughGroupChatActivity.class);
        intent.putExtra(ID, groupId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_through_group_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The group id has to be read before the first getData call, which sends it.
        groupId = getIntent().getLongExtra(ID, 0);
        initTitle();
        initListView();
        presenter.getData(true, groupId);
    }

    private void initListView() {
        // The activity is passed as the item click listener, so pass and reject taps arrive in
        // onClickPass and onClickReject.
        adapter = new ThroughGroupChatAdapter(this, R.layout.item_through_group_chat, this);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.through_group_chat), ContextCompat.getColor(this, R.color.white));
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        nvb.showBack();
    }

    @Override
    protected ThroughGroupChatPresenter createPresenter() {
        return new ThroughGroupChatPresenter();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false asks for the next page to be appended.
        presenter.getData(false, groupId);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is re-enabled in case onAllPageLoaded turned it off.
        ptrLayout.enableLoading();
        // An automatic refresh sends no request here; other refreshes reload from the first page.
        if (!frame.isAutoRefresh()) presenter.getData(true, groupId);
    }

    @Override
    public void showLoading() {
        ptrLayout.setRefreshing();
    }

    @Override
    public void hideEmptyHint() {
        // Ends the refresh or load-more animation, the same as onLoadingCompleted.
        ptrLayout.complete();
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
    public void reloadList(boolean reload, List<GroupChatBean> data) {
        // true replaces all rows (first page or refresh); false appends a page.
        if (reload) adapter.replaceAll(data);
        else adapter.addAll(data);
    }

    @Override
    public void onClickPass(long uid) {
        // The uid comes from the tapped row, and the group is this screen's groupId.
        presenter.passGroupChat(groupId, uid);
    }

    @Override
    public void onClickReject(long uid) {
        presenter.rejectGroupChat(groupId, uid);
    }
}
