/*
 * Pages posts for the signed-in user from HomeApi.getCollectPostList, passing the UserHelper
 * token, a literal 1 and a trailing 0 along with the base presenter's page number and size.
 * getListData runs only when doPagination allows it and shows loading on a reload. A null or empty
 * list, or an error, calls setCondition(false); a non-empty list goes to reloadList.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FollowPostFragmentView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class FollowPostFragmentPresenter extends StatusPagePresenter<FollowPostFragmentView>{

    /**
     * Assigned in onViewAttach, which must precede getListData.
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


    public void getListData(final boolean reload){
        if(doPagination(reload)){
            if(reload){
                view.showLoading();
            }
            // Both the 1 and the trailing 0 are passed unchanged on every page.
            homeApi.getCollectPostList(UserHelper.getToken(),1,getPageNo(), getPageSize(), 0)
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view,this,reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> postListBeanBaseData) {
                            // For an empty page the view is not called at all. A reload that
                            // returns nothing therefore leaves the view's existing list as it was,
                            // and there is no empty-hint branch here.
                            if (!checkListNotNull(postListBeanBaseData.data)){
                                setCondition(false);
                            } else {
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Repeats the emptiness check from onDataNotNull, so
                            // setCondition(false) can be called from both methods for the same
                            // reply.
                            if (!checkListNotNull(postListBeanBaseData.data)){
                                setCondition(false);
                                return null;
                            } else {
                                return postListBeanBaseData.data;
                            }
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
