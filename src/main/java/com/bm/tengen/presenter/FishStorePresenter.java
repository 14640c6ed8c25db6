/*
 * Pages through the field-and-shop listing with type argument 2 around the location captured when
 * the view attached. Each non-empty page is passed to FishStoreView.reloadList. An empty page, a
 * null response or an error calls setCondition(false). Both homeApi and location are set in
 * onViewAttach, so getShopList depends on attachment having happened first.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.view.interfaces.FishStoreView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class  FishStorePresenter extends StatusPagePresenter<FishStoreView> {
    private HomeApi homeApi;
    /**
     * Read once in onViewAttach and reused for every page. All pages for one attached view
     * therefore query the same coordinates, even if LocationHelper later reports a new position.
     */
    private LocationDetailsBean location;
    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        location=LocationHelper.getLocationDetails();
    }

    public void getShopList(final boolean reload) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            // Same call as FishPlacePresenter, but with type 2 and the cached location instead of
            // caller-supplied coordinates.
            homeApi.getFiledAndShopList( "", 2, getPageNo(), getPageSize(),  "",location.lat,location.lon)
                    .compose(new ResponseTransformer<BaseData<List<ShopBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<ShopBean>>>(view,this,reload){


                        @Override
                        protected Object getCondition(BaseData<List<ShopBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<ShopBean>> postListBeanBaseData) {
                            // An empty or missing list calls setCondition(false) and does not
                            // reach the view.
                            if(!checkListNotNull(postListBeanBaseData.data)){
                                setCondition(false);
                                return;
                            }
                            view.reloadList(reload,postListBeanBaseData.data);
                        }

                        // After the base handling, a null response also calls setCondition(false).
                        // FishPlacePresenter and FishFriendPresent do not add this step.
                        @Override
                        protected void onDataIsNull() {
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        protected List getListResult(final BaseData<List<ShopBean>> data, boolean dataNotNull) {
                            // Returns the page list, or null after setCondition(false) when
                            // checkListNotNull rejects it.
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
                            // Every error is handled the same way regardless of errCode.
                            setCondition(false);
                            return true;
                        }

                    });
        }
    }
}
