/*
 * Serves two paged post feeds for the forum given by fid, both through the HomeApi set at view
 * attach and both ending in reloadPostList. getPostList takes a filter string, while getFollowList
 * calls getCollectPostList with the UserHelper token and a literal 1. Both read getPageNo and
 * getPageSize from this one presenter and go through doPagination first. A null payload or an
 * error calls setCondition(false). Only getPostList shows the empty hint, and only on a reload.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.ForumAreaView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class ForumAreaPresenter extends StatusPagePresenter<ForumAreaView> {

    /**
     * Null until onViewAttach, which must come before either request method.
     */
    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getPostList(final boolean reload, String filter,long fid){
        if(doPagination(reload)){
            if (reload) {
                view.showLoading();
            }
            // fid is the fourth argument and an empty string the fifth, passed unchanged on every
            // page.
            homeApi.getPostList(filter,getPageNo(), getPageSize(),fid,"")
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view,this,reload) {
                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            // Relies on the subscriber's dataNotNull flag rather than checking the
                            // list, so an empty but non-null list is returned as is.
                            return dataNotNull?listBaseData.data:null;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> listBaseData) {
                            // Only a reload with a null or empty list shows the empty hint. On
                            // later pages an empty list still goes to reloadPostList.
                            if (reload && !checkListNotNull(listBaseData.data)) {
                                view.showEmptyHint();
                            } else {
                                view.reloadPostList(reload,listBaseData.data);
                            }
                        }

                        @Override
                        protected void onDataIsNull() {
                            // The base handling runs first, then setCondition(false).
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostListBean>> listBaseData, int code, String msg) {
                            // Every error calls setCondition(false) and returns true.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }

    public void getFollowList(final boolean reload,long fid){
        if(doPagination(reload)){
            if (reload) {
                view.showLoading();
            }
            // Uses the same token-based endpoint as the follow feed elsewhere, here narrowed by
            // fid in the last argument.
            homeApi.getCollectPostList(UserHelper.getToken(),1,getPageNo(),getPageSize(), fid)
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view,this,reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> listBaseData) {
                            // There is no empty-hint branch here. Any non-null payload, including
                            // an empty list, reaches reloadPostList.
                            view.reloadPostList( reload,listBaseData.data);
                        }

                        @Override
                        protected void onDataIsNull() {
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            // Returns the data whenever the payload is non-null, without checking
                            // whether the list is empty.
                            return dataNotNull?listBaseData.data:null;
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostListBean>> listBaseData, int code, String msg) {
                            // Every error calls setCondition(false) and returns true.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
