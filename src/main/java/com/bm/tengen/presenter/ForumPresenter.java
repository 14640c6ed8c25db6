/*
 * Supplies the main forum screen with two paged post feeds and a non-paged list of forums, all
 * through the HomeApi set in onViewAttach. getPostList pages by filter with fid 0, while
 * getFollowList pages the token-based getCollectPostList with fid 0. Both feeds share this
 * presenter's page number and size, call doPagination first, and deliver to reloadPostList. A null
 * payload or an error calls setCondition(false). getForumData bypasses paging and hands its list
 * directly to reloadForumData.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.ForumView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class ForumPresenter extends StatusPagePresenter<ForumView> {

    /**
     * Every request method dereferences this, so it must be set by onViewAttach first.
     */
    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        // Only the api is fetched here, and no other attach work is done in this override.
        homeApi = getApi(HomeApi.class);
    }

    public void getPostList(final boolean reload, String filter){
        if(doPagination(reload)){
            if (reload) {
                view.showLoading();
            }
            // 0 is passed where ForumAreaPresenter passes its fid, and an empty string follows it.
            homeApi.getPostList(filter,getPageNo(), getPageSize(),0,"")
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view,this,reload) {
                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            // Returns the data whenever the payload is non-null, even if the list
                            // is empty.
                            return dataNotNull?listBaseData.data:null;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> listBaseData) {
                            // The empty hint appears only on a reload with a null or empty list.
                            // Later empty pages still go to reloadPostList.
                            if (reload && !checkListNotNull(listBaseData.data)) {
                                view.showEmptyHint();
                            } else {
                                view.reloadPostList(reload,listBaseData.data);
                            }
                        }

                        @Override
                        protected void onDataIsNull() {
                            // The base handling of a null payload runs first, then
                            // setCondition(false).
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

    public void getFollowList(final boolean reload){
        if(doPagination(reload)){
            if (reload) {
                view.showLoading();
            }
            // The same call as ForumAreaPresenter.getFollowList, with fid fixed to 0.
            homeApi.getCollectPostList(UserHelper.getToken(),1,getPageNo(),getPageSize(), 0)
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view,this,reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> listBaseData) {
                            // There is no empty-hint branch. A non-null payload with an empty list
                            // still reaches reloadPostList.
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

    /**
     * Neither doPagination nor showLoading is used, so this can run at any time after attach,
     * independently of the post feeds.
     */
    public void getForumData(){
        homeApi.getForumData()
                .compose(new ResponseTransformer<BaseData<List<ForumBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<ForumBean>>>(view) {
                    @Override
                    public void success(BaseData<List<ForumBean>> listBaseData) {
                        // The list is passed as received. A null data field would be forwarded to
                        // reloadForumData unchanged.
                        view.reloadForumData(listBaseData.data);
                    }
                });
    }

}
