/*
 * Drives a shop detail screen through the ShopApi set at view attach. getData starts the details
 * request and the first page of comments one after the other, without waiting for either reply.
 * The like, collect, uncollect, report and delete actions each show loading, send the UserHelper
 * token, and on success call a single view callback; report shows a toast instead. Comment paging
 * goes through a PaginationSubscriber, where a null payload or an error calls setCondition(false).
 * Non-paged requests use a ResponseSubscriber and override only success.
 */
package com.bm.tengen.presenter;

import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FishingShopIntroducedView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

import java.util.List;

public class FishingShopIntroducedPresenter extends StatusPagePresenter<FishingShopIntroducedView> {

    /**
     * Set in onViewAttach. Every request method below reads it, so none may run before the view
     * attaches.
     */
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
     * The comment list is requested with reload true, so it starts from the first page and shows
     * loading.
     */
    public void getData(long id){
        getDetails(id);
        getCommentList(true,id);
    }

    public void getCommentList(final boolean reload, long id){
        if(doPagination(reload)){
            if (reload) {
                view.showLoading();
            }
            // The token comes from UserHelper on every call, so a changed login is picked up on
            // the next page.
            shopApi.getCommentList(id,getPageNo(), getPageSize(), UserHelper.getToken())
                    .compose(new ResponseTransformer<BaseData<List<ShopCommentBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<ShopCommentBean>>>(view,this,reload) {

                        // Keeps the base handling of a null payload and then calls
                        // setCondition(false).
                        @Override
                        protected void onDataIsNull() {
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        protected void onDataNotNull(BaseData<List<ShopCommentBean>> listBaseData) {
                            // This path has no empty-hint branch. Any non-null payload, including
                            // an empty list, goes straight to reloadList.
                            view.reloadList(reload, listBaseData.data);
                        }

                        @Override
                        protected Object getCondition(BaseData<List<ShopCommentBean>> listBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<ShopCommentBean>> listBaseData, boolean dataNotNull) {
                            // Returns null for a null or empty list. Unlike the search presenter,
                            // this does not call setCondition here.
                            if (checkListNotNull(listBaseData.data)){
                                return listBaseData.data;
                            } else {
                                return null;
                            }
                        }



                        @Override
                        public boolean operationError(BaseData<List<ShopCommentBean>> listBaseData, int code, String msg) {
                            // Every error code calls setCondition(false) and returns true.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }

    public void getDetails(long id){
        // Not paged and no loading is shown here. On success the whole ShopBean is handed to
        // reloadDetails.
        shopApi.shopQuery(id, UserHelper.getToken())
                .compose(new ResponseTransformer<BaseData<ShopBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<ShopBean>>(view) {
                    @Override
                    public void success(BaseData<ShopBean> shopBeanBaseData) {
                        view.reloadDetails(shopBeanBaseData.data);
                    }
                });
    }

    /**
     * position and v are not sent to the server. They are captured and returned unchanged to
     * reloadAddLikeSuccess.
     */
    public void onClickLike(long id,final int position, final View v){
        view.showLoading();
        shopApi.onClickLike(UserHelper.getToken(),id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadAddLikeSuccess(position,v);
                    }
                });
    }

    public void addCollect(long id){
        view.showLoading();
        // The same literal 3 is also passed to removeCollect and report.
        shopApi.addCollect(UserHelper.getToken(),id, 3)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.addCollectSuccess();
                    }
                });
    }

    public void removeCollect(long id){
        view.showLoading();
        shopApi.removeCollect(UserHelper.getToken(),id, 3)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.removeCollectSuccess();
                    }
                });
    }

    public void report(String title,long shopId, String type){
        view.showLoading();
        // Argument order here is token, title, shopId, type, then the literal 3.
        shopApi.report(UserHelper.getToken(), title, shopId, type,  3)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // On success only a toast appears, and no view callback is made.
                        ToastMgr.show(R.string.report_success);
                    }
                });
    }

    public void deleteShop(long id){
        view.showLoading();
        // The view is told only through reloadDeleteSuccess. Failures are left to the
        // ResponseSubscriber.
        shopApi.deleteShop(UserHelper.getToken(),id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadDeleteSuccess();
                    }
                });
    }


}
