/*
 * Lists posts from CommentAndPraisePresenter in a pull-to-refresh list with paged loading, and
 * each row opens the related post. init sets up the title and the list, then requests the first
 * page. The presenter reports back through reloadList, onLoadingCompleted, onAllPageLoaded and the
 * loading hooks, which drive the adapter and the ptrLayout indicator state.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.adapter.CommentAndPraiseAdapter;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.presenter.CommentAndPraisePresenter;
import com.bm.tengen.view.home.PostDetailsActivity;
import com.bm.tengen.view.interfaces.CommentAndPraiseView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.ptr.loadmore.widget.AutoLoadMoreListView;

import java.util.List;

public class CommentAndPraiseActivity extends BaseActivity<CommentAndPraiseView, CommentAndPraisePresenter> implements CommentAndPraiseView, PtrAutoLoadMoreLayout.RefreshLoadCallback, AdapterView.OnItemClickListener {

    @Bind(R.id.ptrLayout)
    PtrAutoLoadMoreLayout<AutoLoadMoreListView> ptrLayout;
    @Bind(R.id.nvb)
    NavBar nvb;
    private CommentAndPraiseAdapter adapter;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CommentAndPraiseActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_comment_praise;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
        presenter.getData(true);
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.comment_praise), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    private void initListView() {
        adapter = new CommentAndPraiseAdapter(this, R.layout.item_comment_praise);
        ptrLayout.getPtrView().setAdapter(adapter);
        ptrLayout.setRefreshLoadCallback(this);
        ptrLayout.getPtrView().setOnItemClickListener(this);
    }


    @Override
    protected CommentAndPraisePresenter createPresenter() {
        return new CommentAndPraisePresenter();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's id is passed to readPost to mark it read, while its tid selects the post to
        // open.
        presenter.readPost(adapter.getItem(position).id);
        startActivity(PostDetailsActivity.getLaunchIntent(this,adapter.getItem(position).tid));
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // false asks for the next page, which reloadList then appends.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Load-more is turned back on in case onAllPageLoaded disabled it, since a refresh starts
        // paging over. A refresh flagged as auto refresh requests nothing here; only a non-auto
        // refresh calls getData(true).
        ptrLayout.enableLoading();
        if(!frame.isAutoRefresh()){
            presenter.getData(true);
        }
    }

    @Override
    public void reloadList(boolean reload, List<PostListBean> data) {
        // true replaces the rows, as on the first page or a refresh; false appends another page,
        // so 10 rows plus a page of 10 give 20.
        if (reload){
            adapter.replaceAll(data);
        }else{
            adapter.addAll(data);
        }

    }

    @Override
    public void reloadReadPostSuccess() {

    }

    @Override
    public void onLoadingCompleted() {
        // Both this callback and hideLoading stop the refresh or load indicator through
        // complete().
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

}
