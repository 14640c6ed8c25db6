/*
 * Loads the current user's fans page by page and lets the user follow or unfollow any one of them.
 * getFansList takes its page number and size from StatusPagePresenter, and doPagination decides
 * whether a request goes out. The anonymous PaginationSubscriber passes each non-empty page to the
 * view and calls setCondition(false) when a page is empty or the request fails. addFollow and
 * removeFollow are independent single requests keyed by the fan's uid; on success each tells the
 * view which bean to update.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FansUserView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class FansUserPresenter extends StatusPagePresenter<FansUserView> {
    private UserApi userApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }
    /**
     * reload is captured by the subscriber. The same flag decides whether the loading indicator
     * shows now and how reloadList treats the page when it arrives.
     */
    public void getFansList(final boolean reload){
        // When doPagination returns false, no request is made and the view is not touched.
        if (doPagination(reload)) {
            if(reload) view.showLoading();
                    userApi.getFansList(UserHelper.getToken(), getPageNo(), getPageSize()).
                    compose( new ResponseTransformer<BaseData<List<FansBean>>>(bindToLifeCycle())).
                    subscribe(new PaginationSubscriber<BaseData<List<FansBean>>>(view, this, reload){

                        @Override
                        protected Object getCondition(BaseData<List<FansBean>> listBaseData, boolean dataNotNull) {
                            // Returns true for every response, whatever it contains.
                            return true;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<FansBean>> listBaseData) {
                            // When checkListNotNull rejects the list, setCondition(false) is
                            // called and reloadList is skipped. On a reload, the view therefore
                            // keeps the list it already shows instead of receiving an empty one.
                            if (!checkListNotNull(listBaseData.data)) {
                                setCondition(false);
                                return;
                            }
                            view.reloadList(reload,listBaseData.data);

                        }

                        @Override
                        protected List getListResult(BaseData<List<FansBean>> data, boolean dataNotNull) {
                            // Returns the page list when checkListNotNull accepts it. Otherwise it
                            // returns null and calls setCondition(false).
                            List<FansBean> pageData = null;
                            if (checkListNotNull(data.data)) {
                                pageData = data.data;
                            } else {
                                setCondition(false);
                            }
                            return pageData;
                        }

                        @Override
                        public boolean operationError(BaseData<List<FansBean>> listBaseData, int errCode, String errMsg) {
                            // Every error code and message is handled the same way:
                            // setCondition(false) is called, then true is returned to the
                            // subscriber.
                            setCondition(false);
                            return true;
                        }



                    });
        }
    }

    public void addFollow(FansBean bean) {
        view.showLoading();
        // bean is captured by the success callback, so the view updates the same bean that was
        // tapped. No local follow state changes before the server answers.
        userApi.addFollow(UserHelper.getToken(),bean.uid).
                compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.setFollowStatus(bean,true);
                    }
                });
    }
    public void removeFollow(FansBean bean) {
        view.showLoading();
        // Same flow as addFollow, but passes false so the view clears the follow state for this
        // bean.
        userApi.removeFollow(UserHelper.getToken(),bean.uid).
                compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.setFollowStatus(bean,false);
                    }
                });
    }
}
