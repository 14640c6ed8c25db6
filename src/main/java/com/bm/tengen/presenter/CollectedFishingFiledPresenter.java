/*
 * Loads pages of collected ShopBean items and hands them to a CollectedFishingFiledView.
 * getListData checks the framework's pagination state, then requests a page from HomeApi with the
 * user token and a fixed second argument of 2. A PaginationSubscriber receives the result and
 * passes accepted rows to the view. homeApi is only assigned in onViewAttach, so getListData must
 * not run before a view is attached. The request is bound to the presenter lifecycle through
 * bindToLifeCycle inside ResponseTransformer.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.CollectedFishingFiledView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class CollectedFishingFiledPresenter extends StatusPagePresenter<CollectedFishingFiledView> {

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
     * Passing reload as true starts the listing over and shows the loading indicator; false asks
     * for the next page. When doPagination returns false the method returns early, so nothing is
     * requested and no indicator appears.
     */
    public void getListData(final boolean reload) {
        if (!doPagination(reload)) return;
        if (reload) view.showLoading();
        // The page number and size come from the pagination state at call time. The trailing 0 and
        // the second argument 2 are sent unchanged. CollectedFishingStorePresenter differs only by
        // sending 3 in the second position.
        homeApi.getCollectionList(UserHelper.getToken(), 2, getPageNo(), getPageSize(), 0)
                .compose(new ResponseTransformer<BaseData<List<ShopBean>>>(this.<BaseData<List<ShopBean>>>bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<List<ShopBean>>>(view, this, reload) {

                    @Override
                    protected void onDataNotNull(BaseData<List<ShopBean>> postListBeanBaseData) {
                        // A page that checkListNotNull rejects only triggers setCondition(false)
                        // and never reaches the view, so even with reload true the view keeps the
                        // rows it already shows.
                        if (!checkListNotNull(postListBeanBaseData.data)) {
                            setCondition(false);
                        } else {
                            view.reloadList(reload, postListBeanBaseData.data);
                        }
                    }

                    @Override
                    protected Object getCondition(BaseData<List<ShopBean>> postListBeanBaseData, boolean dataNotNull) {
                        // Returns true for every response; the setCondition(false) calls in the
                        // other callbacks are the only place this presenter changes the condition.
                        return true;
                    }

                    @Override
                    protected List getListResult(BaseData<List<ShopBean>> postListBeanBaseData, boolean dataNotNull) {
                        // For a rejected page this returns null rather than an empty list and
                        // clears the condition, as onDataNotNull does.
                        List<ShopBean> data = null;
                        if (!checkListNotNull(postListBeanBaseData.data)) {
                            setCondition(false);
                        } else {
                            data = postListBeanBaseData.data;
                        }
                        return data;
                    }

                    @Override
                    public boolean operationError(BaseData<List<ShopBean>> listBaseData, int errorCode, String msg) {
                        // Any error clears the condition; the return value true is handed back to
                        // PaginationSubscriber.
                        setCondition(false);
                        return true;
                    }
                });
    }


}
