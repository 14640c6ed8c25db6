/*
 * Loads the signed-in user's shops page by page with the fixed value 2 in the ShopApi request, and
 * hands each non-empty page to the view. doPagination from StatusPagePresenter decides whether a
 * request runs and supplies the page number and size. PaginationSubscriber handles the response,
 * and an empty or null page or a server error calls setCondition(false).
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.MyFishingShopView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class MyFishingShopPresenter extends StatusPagePresenter<MyFishingShopView> {

    private ShopApi shopApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        shopApi = getApi(ShopApi.class);
    }

    public void getList(boolean reload) {
        // Nothing is requested when doPagination returns false, and loading is shown only on a
        // reload.
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            shopApi.getUsersShopList(UserHelper.getToken(), 2, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<ShopBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<ShopBean>> dataList) {
                            List<ShopBean> list = dataList.data;
                            // An empty or null list is kept from the view. Otherwise the view gets
                            // the list and the reload flag.
                            if (!checkListNotNull(list)) {
                                setCondition(false);
                            } else {
                                view.reloadList(reload, list);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<ShopBean>> data, boolean dataNotNull) {
                            // Returns true regardless of the data.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<ShopBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Gives PaginationSubscriber the list, or null together with
                            // setCondition(false) when the list is empty or null.
                            List<ShopBean> postList = null;
                            if (checkListNotNull(postListBeanBaseData.data)) {
                                postList = postListBeanBaseData.data;
                            } else {
                                setCondition(false);
                            }
                            return postList;
                        }

                        @Override
                        public boolean operationError(BaseData<List<ShopBean>> data, int code, String msg) {
                            // An error response calls setCondition(false), and the method returns
                            // true to PaginationSubscriber.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
