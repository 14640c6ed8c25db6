/*
 * Pages through users near the device's current location and pushes each non-empty page to
 * FishFriendView. Each request reads the location from LocationHelper at call time, so every page
 * uses the coordinates current when it is requested. Paging state comes from StatusPagePresenter
 * through doPagination, getPageNo and getPageSize. The subscriber calls setCondition(false) on
 * empty pages and on errors.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FishFriendView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class FishFriendPresent extends StatusPagePresenter<FishFriendView> {
    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getUserList(final boolean reload){
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            // Arguments are passed in this order: token, latitude, longitude, page number, page
            // size.
            homeApi.getNearUserList(UserHelper.getToken(), LocationHelper.getLocationDetails().lat,
                    LocationHelper.getLocationDetails().lon, getPageNo(), getPageSize()).
                    compose(new ResponseTransformer<BaseData<List<FansBean>>>(bindToLifeCycle())).
                    subscribe(new PaginationSubscriber<BaseData<List<FansBean>>>(view,this,reload ) {

                        @Override
                        protected void onDataNotNull(BaseData<List<FansBean>> postListBeanBaseData) {
                            // For a missing or empty page, setCondition(false) is called and
                            // reloadList is not, so the view keeps what it already shows.
                            if(!checkListNotNull(postListBeanBaseData.data)){
                                setCondition(false);
                                return;
                            }
                            view.reloadList(reload,postListBeanBaseData.data);

                        }

                        @Override
                        protected Object getCondition(BaseData<List<FansBean>> listBaseData, boolean dataNotNull) {
                            // Returns true for every response.
                            return true;
                        }
                        @Override
                        protected List getListResult(BaseData<List<FansBean>> data, boolean dataNotNull) {
                            // Returns data.data when checkListNotNull accepts it. Otherwise it
                            // returns null after calling setCondition(false).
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
                            // Errors of any code are handled alike: setCondition(false), then true
                            // is returned.
                            setCondition(false);
                            return true;
                        }

                    });
        }
    }
}
