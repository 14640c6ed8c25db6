/*
 * Pages through the combined field-and-shop listing with type argument 1, using latitude and
 * longitude supplied by the caller. Each non-empty page goes to FishPlaceView.reloadList. Empty
 * pages and errors call setCondition(false) instead. Paging state and the doPagination gate come
 * from StatusPagePresenter.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.view.interfaces.FishPlaceView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class FishPlacePresenter extends StatusPagePresenter<FishPlaceView> {
    HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getDataList(final boolean reload, double lat, double lon) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            // The keyword and the sixth argument are empty strings and the type is 1.
            // FishingSeachPlacePresenter makes the same call with a keyword, and
            // FishStorePresenter with type 2.
            homeApi.getFiledAndShopList("", 1, getPageNo(), getPageSize(), "", lat, lon).compose(new ResponseTransformer<BaseData<List<ShopBean>>>(bindToLifeCycle())).subscribe(
                    new PaginationSubscriber<BaseData<List<ShopBean>>>(view, this, reload){
                        @Override
                        protected Object getCondition(BaseData<List<ShopBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<ShopBean>> postListBeanBaseData) {
                            // An empty or missing list calls setCondition(false) and skips
                            // reloadList, so the view is not cleared on a reload that returns
                            // nothing.
                            if(!checkListNotNull(postListBeanBaseData.data)){
                                setCondition(false);
                                return;
                            }
                            view.reloadList(reload, postListBeanBaseData.data);
                        }

                        @Override
                        protected List getListResult(final BaseData<List<ShopBean>> data,boolean dataNotNull) {
                            // Returns the list when checkListNotNull accepts it. Otherwise it
                            // returns null and calls setCondition(false).
                            List<ShopBean> pageData = null;
                            if (checkListNotNull(data.data)) {
                                pageData = data.data;
                            } else {
                                setCondition(false);
                            }
                            return pageData;
                        }
                        @Override
                        public boolean operationError(BaseData<List<ShopBean>> listBaseData, int errCode, String errMsg) {
                            // Any error code leads to setCondition(false) and a return of true.
                            setCondition(false);
                            return true;
                        }

                    });
        }
    }
}
