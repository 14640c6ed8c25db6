/*
 * Lists the users that the signed-in user follows, page by page, and removes one follow at a time,
 * both through the UserApi set at view attach with the UserHelper token. getFollowList goes
 * through doPagination and a PaginationSubscriber: a non-empty page goes to reloadList, while an
 * empty page or an error calls setCondition(false). removeFollow sends the bean's uid and, on
 * success, hands the same bean back to the view.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FollowUserView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class FollowUserPresenter extends StatusPagePresenter<FollowUserView> {

    /**
     * Null until onViewAttach runs, so both request methods depend on the view being attached
     * first.
     */
    private UserApi userApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }

    public void getFollowList(final boolean reload){
        if(doPagination(reload)){
            if(reload){
                view.showLoading();
            }
            // Page number and size are read from the base presenter at call time. Loading is shown
            // only on a reload.
            userApi.getFollowUserList(UserHelper.getToken(),getPageNo(),getPageSize())
                    .compose(new ResponseTransformer<BaseData<List<FansBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<FansBean>>>(view,this,reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<FansBean>> listBaseData) {
                            // An empty first page calls setCondition(false) without calling the
                            // view, so no empty hint is shown from here.
                            if(!checkListNotNull(listBaseData.data)){
                                setCondition(false);
                            } else {
                                view.reloadList(reload, listBaseData.data);
                            }

                        }

                        @Override
                        protected Object getCondition(BaseData<List<FansBean>> postListBeanBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<FansBean>> listBaseData, boolean dataNotNull) {
                            // Returns the list only when it is non-empty. Otherwise it calls
                            // setCondition(false) and returns null.
                            if(checkListNotNull(listBaseData.data)){
                                return listBaseData.data;
                            } else {
                                setCondition(false);
                                return null;
                            }
                        }

                        @Override
                        public boolean operationError(BaseData<List<FansBean>> listBaseData, int code, String msg) {
                            // Every error calls setCondition(false) and returns true.
                            setCondition(false);
                            return true;
                        }
                    });

        }
    }

    /**
     * bean must be non-null because its uid is read before the request. No loading is shown for
     * this request.
     */
    public void removeFollow(final FansBean bean){
        userApi.removeFollow(UserHelper.getToken(),bean.uid)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The same bean instance that was passed in is returned, so the view can
                        // match it against its list.
                        view.remoeFollowSuccess(bean);
                    }
                });
    }
}
