/*
 * Loads the signed-in user's shops page by page with the fixed value 1 in the ShopApi request, and
 * hands each non-empty page to the view. StatusPagePresenter decides through doPagination whether
 * a request may run and supplies the page number and size. PaginationSubscriber receives the
 * response, and an empty or null page or a server error calls setCondition(false).
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.MyFishingFiledView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class MyFishingFiledPresenter extends StatusPagePresenter<MyFishingFiledView> {

    private ShopApi shopApi;

    @Override
    public void onStart() {
        
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        shopApi = getApi(ShopApi.class);
    }

    public void getData(boolean reload) {
        // When doPagination returns false, nothing is sent. Loading is shown only for a reload,
        // not when fetching a further page.
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            shopApi.getUsersShopList(UserHelper.getToken(), 1, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<ShopBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<ShopBean>> listBaseData) {
                            // An empty or null page is not passed to the view. A non-empty one is
                            // passed together with the reload flag.
                            if (!checkListNotNull(listBaseData.data)){
                                setCondition(false);
                            }else {
                                view.reloadList(reload, listBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<ShopBean>> listBaseData, boolean dataNotNull) {
                            // Returns true whatever the response or dataNotNull.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<ShopBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Returns the page list, or null together with setCondition(false)
                            // when the list is empty or null.
                            List<ShopBean> postList = null;
                            if (checkListNotNull(postListBeanBaseData.data)) {
                                postList = postListBeanBaseData.data;
                            } else {
                                setCondition(false);
                            }
                            return postList;
                        }

                        @Override
                        public boolean operationError(BaseData<List<ShopBean>> listBaseData, int code, String msg) {
                            // A server error also calls setCondition(false), and the method
                            // returns true to PaginationSubscriber.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
