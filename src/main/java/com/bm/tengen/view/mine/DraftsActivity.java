/*
 * Lists the user's saved drafts in a pull-to-refresh list that loads more as it scrolls. Tapping a
 * draft opens the editor for its type, and submitting one sends it through the presenter. The
 * presenter drives paging: getList(true) reloads from the start, getList(false) appends the next
 * page. It answers through reloadList, onLoadingCompleted and onAllPageLoaded. After a successful
 * send, reloadSendSuccess deletes that draft.
 */
package com.bm.tengen.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.DraftsAdapter;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.presenter.DraftsPresenter;
import com.bm.tengen.view.interfaces.DraftsView;
import com.bm.tengen.view.issue.IssueFishingPictrueActivity;
import com.bm.tengen.view.issue.IssueFishingTogetherActivity;
import com.bm.tengen.view.issue.IssueVideoActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

import java.util.List;

public class DraftsActivity extends BaseActivity<DraftsView, DraftsPresenter> implements DraftsView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener, DraftsAdapter.onClickSubmitListener {


    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<ListView> ptrHome;
    private DraftsAdapter draftsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_drafts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getList(true);
    }

    private void initListView() {
        draftsAdapter = new DraftsAdapter(DraftsActivity.this, R.layout.item_drafts, this);
        ptrHome.getPtrView().setAdapter(draftsAdapter);
        ptrHome.setRefreshLoadCallback(this);
        ptrHome.getPtrView().setOnItemClickListener(this);

    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.drafts), ContextCompat.getColor(DraftsActivity.this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(DraftsActivity.this, R.color.title));

    }

    @Override
    protected DraftsPresenter createPresenter() {
        return new DraftsPresenter();
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, DraftsActivity.class);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getList(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Loading is re-enabled first because an earlier onAllPageLoaded may have switched it off.
        // Only a refresh that is not automatic requests a reload here.
        ptrHome.enableLoading();
        if (!frame.isAutoRefresh())
            presenter.getList(true);
    }

    @Override
    public void reloadList(boolean reload, List<DraftsListBean> data) {
        if (reload)
            draftsAdapter.replaceAll(data);
        else
            draftsAdapter.addAll(data);
    }

    @Override
    public void reloadSendSuccess(long id) {
        presenter.deleteDraft(id);
        ToastMgr.show("发送成功");
    }

    @Override
    public void onLoadingCompleted() {
        ptrHome.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more requests until the next refresh calls enableLoading again.
        ptrHome.disableLoading();
    }

    @Override
    public void showLoading() {
        ptrHome.setRefreshing();
    }

    @Override
    public void hideEmptyHint() {
        ptrHome.complete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Draft type picks the editor: 1 opens the picture editor, 2 the video editor, and any
        // other value the fishing-together editor.
        DraftsListBean draftsListBean = draftsAdapter.getItem(position);
        if (draftsListBean.type == 1)
            startActivity(IssueFishingPictrueActivity.getLaunchIntent(this, draftsListBean));
        else if (draftsListBean.type == 2)
            startActivity(IssueVideoActivity.getLacunIntent(this, draftsListBean));
        else
            startActivity(IssueFishingTogetherActivity.getLacunIntent(this, draftsListBean));
    }

    @Override
    public void onClickSubmit(DraftsListBean data) {
        // Forwards the draft's stored fields to presenter.submit in the order its parameters
        // expect. On success the presenter calls back into reloadSendSuccess with the draft's id.
        presenter.submit(data.id, data.title, data.video, data.pic, data.fishingtime, data.fishingplace, data.fishbait, data.fishspecies, data.rodname, data.fishingmethod,
                data.quad, data.rodlength, data.latitude, data.longitude, data.content, data.address, "", data.price, data.type, data.fid);

    }
}
