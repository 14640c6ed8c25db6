/*
 * Loads paged post lists for one of three tabs, chosen by position. Position 0 gives released
 * posts, 1 gives replied posts and 2 gives the list from getCollectPostList. Each tab helper
 * builds an Observable from HomeApi with the token and the current page number and size. getData
 * subscribes to it with a PaginationSubscriber that passes a non-empty page to reloadList, while
 * an empty page or an error response sets the condition to false. HomeApi is set in onViewAttach,
 * so getData needs an attached view.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.PostListView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

import rx.Observable;

public class PostListPresenter extends StatusPagePresenter<PostListView> {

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
     * position chooses the source; for example, position 1 builds the request from getReplayData.
     * The helpers read the page number and size after doPagination has run.
     */
    public void getData(int position, boolean reload) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            Observable<BaseData<List<PostListBean>>> observable = null;
            if (position == 0) {
                observable = getReleaseData();
            }
            if (position == 1) {
                observable = getReplayData();
            }
            if (position == 2) {
                observable = getFollowData();
            }

            observable.compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> postListBeanBaseData) {
                            // A null or empty page is not shown and only clears the condition.
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            // This always returns true, so only setCondition in the other hooks
                            // makes the condition false.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Null for a null or empty page, otherwise the received list.
                            List<PostListBean> result = null;
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {
                                result = postListBeanBaseData.data;
                            }
                            return result;
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostListBean>> listBaseData, int status, String message) {
                            // Every error status clears the condition and returns true.
                            setCondition(false);
                            return true;
                        }
                    });

        }

    }

    /**
     * Besides the paging values, this sends the fixed values 1 and 0L to getCollectPostList.
     */
    private Observable<BaseData<List<PostListBean>>> getFollowData() {
        return homeApi.getCollectPostList(UserHelper.getToken(), 1, getPageNo(), getPageSize(), 0L);
    }

    private Observable<BaseData<List<PostListBean>>> getReplayData() {
        return homeApi.getReplayData(UserHelper.getToken(), getPageNo(), getPageSize());
    }

    /**
     * Sends the token with the current page number and size, as getReplayData does.
     */
    private Observable<BaseData<List<PostListBean>>> getReleaseData() {
        return homeApi.getReleaseData(UserHelper.getToken(), getPageNo(), getPageSize());
    }


}
