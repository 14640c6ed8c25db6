/*
 * Pages a shop search for the view. searchShop first asks the pagination base whether a fetch
 * should happen, then requests one page of shops for an address and a latitude/longitude pair
 * through the HomeApi set at view attach, and routes the reply through a PaginationSubscriber. A
 * first-page reply with an empty list shows the empty hint, and any other reply goes to reloadList
 * with the reload flag. An empty list or an error calls setCondition(false) on the subscriber.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.view.interfaces.FishingSeachShopView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class FishingSeachShopPresenter extends StatusPagePresenter<FishingSeachShopView> {

    /**
     * Assigned only in onViewAttach, so searchShop must not run before the view is attached or
     * this is still null.
     */
    HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    /**
     * The reload flag decides three things: whether doPagination treats this as a first page,
     * whether loading is shown, and whether an empty list becomes the empty hint.
     */
    public void searchShop(final boolean reload, String address, double lat, double lng){
        if(doPagination(reload)){
            if (reload) {
                view.showLoading();
            }
            // Page number and size are read from the base presenter when the call is made. The
            // literal 2 and the empty string are passed through unchanged.
            homeApi.getFiledAndShopList(address,2,getPageNo(), getPageSize(),"",lat,lng)
                    .compose(new ResponseTransformer<BaseData<List<ShopBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<ShopBean>>>(view,this,reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<ShopBean>> postListBeanBaseData) {
                            // Only a reload with a null or empty list counts as empty. On a later
                            // page an empty list still goes to reloadList with reload false.
                            if (reload && !checkListNotNull(postListBeanBaseData.data)) {
                                view.showEmptyHint();
                            } else {
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<ShopBean>> postListBeanBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<ShopBean>> postListBeanBaseData, boolean dataNotNull) {
                            // For a null or empty list this returns null and also calls
                            // setCondition(false), so an empty page is never reported as a list
                            // result.
                            if (checkListNotNull(postListBeanBaseData.data)) {
                                return postListBeanBaseData.data;
                            } else {
                                setCondition(false);
                            }
                            return null;
                        }

                        @Override
                        public boolean operationError(BaseData<List<ShopBean>> listBaseData, int code, String msg) {
                            // Any error code calls setCondition(false) and returns true, whatever
                            // the message is.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
