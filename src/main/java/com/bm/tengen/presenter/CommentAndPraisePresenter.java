/*
 * Lists posts returned by getReplayByOther for the current user, page by page, and can mark a
 * single post as read. getData and readPost both use the homeApi created in onViewAttach, so
 * neither may run before a view is attached. Both send the token from UserHelper and bind their
 * request to the presenter lifecycle. Page rows go to reloadList. A successful read only calls
 * reloadReadPostSuccess, leaving any list refresh to the view.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.CommentAndPraiseView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class CommentAndPraisePresenter extends StatusPagePresenter<CommentAndPraiseView> {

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
     * Passing reload as true restarts paging and shows the loading indicator; false appends the
     * next page. No request is sent when doPagination returns false.
     */
    public void getData(final boolean reload) {
        if (!doPagination(reload)) return;
        if (reload) view.showLoading();
        homeApi.getReplayByOther(UserHelper.getToken(), getPageNo(), getPageSize())
                .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(this.<BaseData<List<PostListBean>>>bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view, this, reload) {

                    @Override
                    protected void onDataNotNull(BaseData<List<PostListBean>> postListBeanBaseData) {
                        // A page that checkListNotNull rejects is not passed to the view; it only
                        // clears the condition.
                        if (!checkListNotNull(postListBeanBaseData.data)) {
                            setCondition(false);
                        } else {
                            view.reloadList(reload, postListBeanBaseData.data);
                        }
                    }

                    @Override
                    protected Object getCondition(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                        return true;
                    }

                    @Override
                    protected List getListResult(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                        // Returns null for a rejected page after clearing the condition; otherwise
                        // returns the page's list as received.
                        List<PostListBean> data = null;
                        if (!checkListNotNull(postListBeanBaseData.data)) {
                            setCondition(false);
                        } else {
                            data = postListBeanBaseData.data;
                        }
                        return data;
                    }

                    @Override
                    public boolean operationError(BaseData<List<PostListBean>> listBaseData, int errorCode, String msg) {
                        // Each error clears the condition and returns true to
                        // PaginationSubscriber.
                        setCondition(false);
                        return true;
                    }
                });
    }

    /**
     * postId is sent unchanged. No loading indicator is shown, and failures are handled only by
     * ResponseSubscriber.
     */
    public void readPost(long postId) {
        homeApi.readPost(UserHelper.getToken(), postId)
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadReadPostSuccess();
                    }

                });
    }


}
