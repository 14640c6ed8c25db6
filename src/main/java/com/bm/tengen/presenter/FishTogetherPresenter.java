/*
 * Pages through the fish-together post list around the device's current location and pushes each
 * non-empty page to FishTogetherView. The location is read from LocationHelper on every call,
 * unlike FishStorePresenter, which caches it at attach time. Paging comes from
 * StatusPagePresenter. Empty pages and errors call setCondition(false).
 */
package com.bm.tengen.presenter;

import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.view.interfaces.FishTogetherView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class FishTogetherPresenter extends StatusPagePresenter<FishTogetherView> {
    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getList(final boolean reload) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            // Read per request, so a later page can use different coordinates from the first one
            // if the location changed in between.
            LocationDetailsBean locationBean=LocationHelper.getLocationDetails();
            // Arguments are passed in this order: page number, page size, latitude, longitude. No
            // token is sent with this request.
            homeApi.getTogetherFishList( getPageNo(), getPageSize(), locationBean.lat,locationBean.lon)
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view, this, reload){

                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> listBaseData) {
                            // When checkListNotNull rejects the list, setCondition(false) is
                            // called and reloadList is skipped.
                            if (!checkListNotNull(listBaseData.data)) {
                                setCondition(false);
                                return;
                            }
                            view.reloadList(reload, listBaseData.data);

                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> data, boolean dataNotNull) {
                            // Returns the list if checkListNotNull accepts it. Otherwise it
                            // returns null and calls setCondition(false).
                            List<PostListBean> pageData = null;

                            if (checkListNotNull(data.data)) {
                                pageData = data.data;
                            } else {
                                setCondition(false);
                            }

                            return pageData;
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostListBean>> listBaseData, int errCode, String errMsg) {
                            // Any error code: setCondition(false), then true is returned.
                            setCondition(false);
                            return true;
                        }

                    });
        }
    }
}
