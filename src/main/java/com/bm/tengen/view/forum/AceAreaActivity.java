/*
 * Shows a pull-to-refresh grid of users that an AceAreaPresenter loads page by page with the
 * stored login token, and opens a user's details screen when an item is tapped. init sets up the
 * title bar and grid, then requests the first page if a token exists; otherwise it only shows a
 * login toast. Pulling down re-enables paging and reloads page one, and scrolling to the end
 * requests the next page. The presenter answers through the view callbacks, which replace or
 * append adapter rows, stop the spinner, or switch off further paging once every page has arrived.
 */
package com.bm.tengen.view.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.FishFriendAdapter;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.presenter.AceAreaPresenter;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.AceAreaView;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.orhanobut.logger.Logger;

import java.util.List;

public class AceAreaActivity extends BaseActivity<AceAreaView, AceAreaPresenter> implements AceAreaView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<GridView> ptrLayout;
    private FishFriendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.act_ace_area;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
        // The token is checked before the first request; without one, nothing is fetched and the
        // grid stays empty.
        if (!TextUtils.isEmpty(UserHelper.getToken())){
            presenter.getSuperior(UserHelper.getToken(),true);
        }else {
            ToastMgr.show("请登录");
        }
    }

    private void initTitle() {
        nav.setBackgroundColor(ContextCompat.getColor(this,R.color.title));
        nav.setTitle(R.string.ace_area,ContextCompat.getColor(this,R.color.white));
        nav.showBack();
    }

    private void initListView() {
        adapter=new FishFriendAdapter(this,R.layout.item_fish_friend);
        adapter.setShowNickName(true);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }

    @Override
    protected AceAreaPresenter createPresenter() {
        return new AceAreaPresenter();
    }

    public static Intent getLaunchIntent(Context context){
        return new Intent(context,AceAreaActivity.class);
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Requests with reload set to false, the flag the result callbacks use to choose addAll
        // over replaceAll.
        presenter.getSuperior(UserHelper.getToken(),false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Paging is turned back on first, because an earlier onAllPageLoaded may have disabled it
        // and a fresh first page can be followed by more.
        ptrLayout.enableLoading();
        // Only a refresh the user pulled sends a request here; an automatic refresh leaves the
        // request to the code that started it.
        if(!frame.isAutoRefresh()){
            if (!TextUtils.isEmpty(UserHelper.getToken())){
                presenter.getSuperior(UserHelper.getToken(),true);
            }else {
                ToastMgr.show("请登录");
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen using the ucenter value of the item at the tapped position.
        startActivity(PersonalDetailsActivity.getLaunchIntent(this, adapter.getItem(position).ucenter));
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
        if (reload)
            adapter.replaceAll(data);
        else adapter.addAll(data);
    }

    @Override
    public void getSuperiorSuccess(boolean reload, List<FansBean> data) {
        Logger.d(data.toString());
        if (reload)
            adapter.replaceAll(data);
        else adapter.addAll(data);
    }

    @Override
    public void onLoadingCompleted() {
        ptrLayout.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops load-more, so reaching the end no longer calls onLoading until a refresh calls
        // enableLoading again.
        ptrLayout.disableLoading();
    }
}
