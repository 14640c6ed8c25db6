/*
 * Pages through two lists of FansBean users. One is nearby users at the current location; the
 * other comes from getSuperior with a caller-supplied token. Both follow the same flow:
 * doPagination(reload) from StatusPagePresenter decides whether to fetch, the request carries the
 * current page number and size, and a PaginationSubscriber routes the result back. A null or empty
 * page, or any error, calls setCondition(false). homeApi is assigned in onViewAttach, so neither
 * method may run before attach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.AceAreaView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class AceAreaPresenter extends StatusPagePresenter<AceAreaView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    /**
     * A reload first shows the loading view. Whether any request is made at all depends on
     * doPagination(reload).
     */
    public void getUserList(final boolean reload) {
        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }

            // The token and both coordinates are read when the call is made. Latitude and
            // longitude come from two separate getLocationDetails() calls.
            homeApi.getNearUserList(UserHelper.getToken(), LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon,getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<FansBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<FansBean>> postListBeanBaseData) {
                            // A null or empty list clears the condition and leaves the view
                            // untouched. Otherwise the page goes to the view with the same reload
                            // flag the caller passed.
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<FansBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Always returns true, whatever the response contains.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<FansBean>> listBaseData, boolean dataNotNull) {
                            // Returns null for a null or empty page, after clearing the condition.
                            // Otherwise it returns the page list itself.
                            List<FansBean> pageData = null;
                            if (!checkListNotNull(listBaseData.data)) {
                                setCondition(false);
                            } else {
                                pageData = listBaseData.data;
                            }
                            return pageData;
                        }

                        @Override
                        public boolean operationError(BaseData<List<FansBean>> listBaseData, int code, String error) {
                            // Every error clears the condition and returns true.
                            // PaginationSubscriber decides what that return value means.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
    /**
     * Same flow as getUserList, except the token comes from the caller. The page number and size
     * are sent as strings; for example, page 2 and size 10 become "2" and "10".
     */
    public void getSuperior( String token,final boolean reload) {

        if (doPagination(reload)) {
            if (reload) {
                view.showLoading();
            }

                    homeApi.getSuperior(getPageNo()+"",getPageSize()+"",token)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<FansBean>>>(view, this, reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<FansBean>> postListBeanBaseData) {
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected void onDataIsNull() {
                            // Unlike getUserList, this subscriber also clears the condition when
                            // the response data is null. It does so after the base handling has
                            // run.
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        protected Object getCondition(BaseData<List<FansBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<FansBean>> listBaseData, boolean dataNotNull) {
                            List<FansBean> pageData = null;
                            if (!checkListNotNull(listBaseData.data)) {
                                setCondition(false);
                            } else {
                                pageData = listBaseData.data;
                            }
                            return pageData;
                        }

                        @Override
                        public boolean operationError(BaseData<List<FansBean>> listBaseData, int code, String error) {
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }

}
