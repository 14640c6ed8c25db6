/*
 * Backs a detail screen for one shop or field, all through ShopApi. It loads the record and its
 * paged comments, and sends like, collect, uncollect, report and delete actions. Each action shows
 * the loading indicator, sends the token read at call time, and on success makes one view callback
 * or shows a toast. The collect, uncollect and report calls all pass the constant 2 as their last
 * argument. shopApi is assigned in onViewAttach, so every method depends on attachment having
 * happened first.
 */
package com.bm.tengen.presenter;

import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FishingFiledIntroducedView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

import java.util.List;

public class FishingFiledIntroducedPresenter extends StatusPagePresenter<FishingFiledIntroducedView> {
    private ShopApi shopApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        shopApi = getApi(ShopApi.class);

    }


    /**
     * Starts both requests at once without waiting for either. Only the comment request shows the
     * loading indicator. reload is always true here, so the comment list starts from the first
     * page.
     */
    public void getData(long filedId) {
        getDetails(filedId);
        getCommentList(true,filedId);
    }

    public void getCommentList(final boolean reload, final long shopId) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            shopApi.getCommentList(shopId, getPageNo(), getPageSize(), UserHelper.getToken()).compose(new ResponseTransformer<BaseData<List<ShopCommentBean>>>(bindToLifeCycle())).
                    subscribe(new PaginationSubscriber<BaseData<List<ShopCommentBean>>>(view, this, reload) {


                        @Override
                        protected void onDataNotNull(BaseData<List<ShopCommentBean>> listBaseData) {
                            // Unlike the other presenters here, data.data is forwarded without a
                            // checkListNotNull test. A non-null response with an empty or null
                            // list still reaches reloadList.
                            view.reloadList(reload,listBaseData.data);

                        }

                        @Override
                        protected void onDataIsNull() {
                            // After the base handling, a null response calls setCondition(false).
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        protected Object getCondition(BaseData<List<ShopCommentBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<ShopCommentBean>> data, boolean dataNotNull) {
                            // Returns the list, or null when checkListNotNull rejects it. This
                            // method never calls setCondition(false), so in this presenter that
                            // only happens through onDataIsNull and operationError.
                            List<ShopCommentBean> pageData = null;
                            if(checkListNotNull(data.data)){
                                pageData = data.data;
                            }  return pageData;
                        }

                        // Any comment-list error calls setCondition(false) and returns true.
                        @Override
                        public boolean operationError(BaseData<List<ShopCommentBean>> listBaseData, int errCode, String errMsg) {
                            setCondition(false);
                            return true;
                        }

                    });
        }
    }

    public void getDetails(long shopId) {
        // Unlike the other requests in this presenter, no loading indicator is shown before this
        // call. On success the whole ShopBean goes to reloadDetails.
        shopApi.shopQuery(shopId, UserHelper.getToken()).compose(new ResponseTransformer<BaseData<ShopBean>>(bindToLifeCycle())).subscribe(new ResponseSubscriber<BaseData<ShopBean>>(view) {
            @Override
            public void success(BaseData<ShopBean> shopBeanBaseData) {
                view.reloadDetails(shopBeanBaseData.data);
            }
        });

    }

    /**
     * likeNum and v are handed back unchanged to reloadAddLikeSuccess. The view decides how to
     * update the tapped View, and this presenter never changes the count itself.
     */
    public void onClickLike(long id,int likeNum, View v) {
        view.showLoading();
        shopApi.onClickLike(UserHelper.getToken(), id).compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadAddLikeSuccess( likeNum,v);
                    }

                });

    }
    public void addCollect(long shopId) {
        view.showLoading();
        // On success only addCollectSuccess is called; the presenter keeps no collected flag of
        // its own.
        shopApi.addCollect(UserHelper.getToken(), shopId, 2)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.addCollectSuccess();
                    }
                });
    }

    public void removeCollect(long shopId) {
        view.showLoading();
        // Same request shape as addCollect, calling removeCollectSuccess on success.
        shopApi.removeCollect(UserHelper.getToken(), shopId, 2)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.removeCollectSuccess();
                    }
                });
    }
    public void report(String shopTitle, long shopId, String reson) {
        view.showLoading();
        // reson is forwarded as given, with shopTitle and shopId. Success shows only the
        // report_success toast and makes no view callback.
        shopApi.report(UserHelper.getToken(), shopTitle, shopId, reson, 2)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        ToastMgr.show(R.string.report_success);
                    }
                });
    }
    public void deleteFishPlace(long filedId) {
        view.showLoading();
        // On success only reloadDeleteSuccess is called. Whatever the view shows is left for it to
        // close or refresh.
        shopApi.deleteShop(UserHelper.getToken(),filedId).compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadDeleteSuccess();
                    }
                });
    }
}
