/*
 * Runs a paged keyword search over the field-and-shop listing with type argument 1, near
 * coordinates the caller supplies. An empty first page shows the view's empty hint, and other
 * pages go to reloadList. Paging state comes from StatusPagePresenter through doPagination,
 * getPageNo and getPageSize. Errors, and pages rejected by checkListNotNull, call
 * setCondition(false).
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.view.interfaces.FishingSeachPlaceView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class FishingSeachPlacePresenter extends StatusPagePresenter<FishingSeachPlaceView> {
    HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void searchPlace(final boolean reload,String keyWord,double lat,double lon) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            // Same call as FishPlacePresenter except that keyWord replaces the empty keyword. lat
            // and lon come from the caller on every page.
            homeApi.getFiledAndShopList(keyWord, 1,  getPageNo(), getPageSize(), "",lat,lon).compose(new ResponseTransformer<BaseData<List<ShopBean>>>(bindToLifeCycle())).subscribe(
                    new PaginationSubscriber<BaseData<List<ShopBean>>>(view,this,reload) {


                        @Override
                        protected Object getCondition(BaseData<List<ShopBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<ShopBean>> postListBeanBaseData) {
                            // Only a reload with an empty list shows the empty hint. For example,
                            // reload true with data [] calls showEmptyHint, but reload false with
                            // data [] calls reloadList(false, []). This method never calls
                            // setCondition(false).
                            if(reload&&! checkListNotNull(postListBeanBaseData.data)){
                                view.showEmptyHint();
                            }else{
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected List getListResult(final BaseData<List<ShopBean>> data, boolean dataNotNull) {
                            // Returns the list, or null after setCondition(false) when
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
                            // Every error code leads to setCondition(false) and a return of true.
                            setCondition(false);
                            return true;
                        }

                    });
        }
    }
}
