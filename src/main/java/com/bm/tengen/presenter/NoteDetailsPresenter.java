/*
 * Backs a post details screen. It loads the post itself and its paged comments, and sends the
 * user's actions on the post to the server: report, like, follow or unfollow the author, collect
 * or uncollect, reply and delete. The three api clients are built in onViewAttach, so every method
 * needs an attached view. Each call passes the token from UserHelper, runs through a
 * ResponseTransformer bound to the lifecycle, and on success reports back through one
 * NoteDetailsView callback. Most calls show loading first, but getPostDetails and removeFollow do
 * not.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;
import android.view.View;

import com.bm.tengen.R;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostDetailsBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.NoteDetailsView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

import java.util.List;

public class NoteDetailsPresenter extends StatusPagePresenter<NoteDetailsView> {

    private HomeApi homeApi;
    private ShopApi shopApi;
    private UserApi userApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        shopApi = getApi(ShopApi.class);
        userApi = getApi(UserApi.class);
    }

    /**
     * tid selects the post whose comments are read. reload true starts over at the first page
     * behind a loading indicator, and false fetches the next page.
     */
    public void getPostComment(boolean reload, long tid) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            homeApi.getPostComment(tid, getPageNo(), getPageSize(), UserHelper.getToken()).compose(new ResponseTransformer<BaseData<List<PostDetailsBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostDetailsBean>>>(view, this, reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<PostDetailsBean>> postListBeanBaseData) {
                            view.reloadPostComment(reload, postListBeanBaseData.data);
                        }

                        // A null page first runs the base handling and then clears the condition.
                        @Override
                        protected void onDataIsNull() {
                            super.onDataIsNull();
                            setCondition(false);
                        }

                        @Override
                        protected Object getCondition(BaseData<List<PostDetailsBean>> postListBeanBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostDetailsBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Only the dataNotNull flag is tested here, with no checkListNotNull,
                            // so an empty but non-null list is returned as it is.
                            return dataNotNull ? postListBeanBaseData.data : null;
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostDetailsBean>> listBaseData, int status, String message) {
                            // An error of any status clears the condition and returns true.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }

    /**
     * Sends the title, id and reason with a fixed trailing argument of 1. On success only a toast
     * is shown, and the view gets no callback.
     */
    public void report(String shopTitle, long shopId, String reson) {
        view.showLoading();
        shopApi.report(UserHelper.getToken(), shopTitle, shopId, reson, 1).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        ToastMgr.show(R.string.report_success);
                    }
                });
    }

    /**
     * likeNum and v are not sent to the server. They are passed back unchanged to
     * reloadAddLikeSuccess, so the view can update the widget that was tapped.
     */
    public void onClickLike(final long postId, long tid, final int likeNum, final View v) {
        view.showLoading();
        shopApi.addPostLike(postId, tid, UserHelper.getToken()).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadAddLikeSuccess(likeNum, v);
                    }
                });
    }

    /**
     * Runs without showLoading and hands the whole BaseData wrapper, not only its data, to
     * reloadPostDetais.
     */
    public void getPostDetails(long postId) {
        homeApi.getPOstDetails(postId, UserHelper.getToken()).compose(new ResponseTransformer<BaseData<PostDetailsBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<PostDetailsBean>>(view) {
                    @Override
                    public void success(BaseData<PostDetailsBean> postDetailsBeanBaseData) {
                        view.reloadPostDetais(postDetailsBeanBaseData);
                    }
                });
    }

    /**
     * followid is the user to follow, and success sets the follow state to true.
     */
    public void addFollow(long followid) {
        view.showLoading();
        userApi.addFollow(UserHelper.getToken(), followid).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.setFollowStatus(true);
                    }
                });
    }

    /**
     * Unlike addFollow, this shows no loading indicator before the request.
     */
    public void removeFollow(long followid) {
        userApi.removeFollow(UserHelper.getToken(), followid).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.setFollowStatus(false);
                    }
                });
    }

    public void addCollect(long postId) {
        view.showLoading();
        // The fixed trailing argument 1 is sent here and in removePostCollect alike.
        shopApi.addPostCollect(UserHelper.getToken(), postId, 1).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.setCollectStatus(true);
                        ToastMgr.show(R.string.collect_success);
                    }
                });
    }

    public void removeCollect(long postId) {
        view.showLoading();
        shopApi.removePostCollect(UserHelper.getToken(), postId, 1).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.setCollectStatus(false);
                        ToastMgr.show(R.string.remove_collect_success);
                    }
                });
    }

    public void replayPost(long tid, String message, long pid) {
        // A null or empty message returns at once, with no request and no toast. pid is forwarded
        // as given.
        if (!TextUtils.isEmpty(message)) {
            view.showLoading();
            homeApi.replayPost(tid, message, UserHelper.getToken(), pid).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.replaySuccess();
                        }
                    });
        }
    }

    public void deletePost(long postId) {
        view.showLoading();
        homeApi.deletePost(postId, UserHelper.getToken()).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The view learns of the deletion only through reloadDeleteSuccess.
                        view.reloadDeleteSuccess();
                    }
                });
    }
}
