/*
 * Drives a profile screen for another user. It loads a paged list of that author's posts and the
 * author's details, and it handles follow and unfollow. Both api clients are set in onViewAttach,
 * which must run before any public method. Post pages pass through a PaginationSubscriber into
 * reloadPostList, user details reach reloadUserDetails as the unwrapped data, and the follow calls
 * report the new state through setFollowStatus. The post list request sends no user token, while
 * the details and follow requests send the token from UserHelper.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.FansBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.PersonalDetailsView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class PersonalDetailsPresenter extends StatusPagePresenter<PersonalDetailsView> {

    private HomeApi homeApi;
    private UserApi userApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        userApi = getApi(UserApi.class);
    }

    /**
     * authorId picks whose posts are listed. reload true resets to the first page and shows
     * loading, and nothing is sent when doPagination returns false.
     */
    public void getDataList(boolean reload, long authorId) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            homeApi.getOhterPostList(authorId, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> postListBeanBaseData) {
                            // No checkListNotNull test is made here, so the data reaches
                            // reloadPostList as it was received.
                            view.reloadPostList(reload, postListBeanBaseData.data);
                        }

                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Returns the data only when dataNotNull is true, and null otherwise.
                            return dataNotNull ? postListBeanBaseData.data : null;
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostListBean>> listBaseData, int status, String message) {
                            // Error responses clear the condition and return true.
                            setCondition(false);
                            return true;
                        }
                    });
        }

    }

    /**
     * Runs without showLoading, and only the data field is passed to the view.
     */
    public void getUserDetails(long authorid) {
        userApi.getOthersDetails(authorid, UserHelper.getToken())
                .compose(new ResponseTransformer<BaseData<FansBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<FansBean>>(view) {
                    @Override
                    public void success(BaseData<FansBean> fansBeanBaseData) {
                        view.reloadUserDetails(fansBeanBaseData.data);
                    }
                });
    }

    /**
     * uid is the user to follow here and the user to unfollow in removeFollow. Both methods show
     * loading first.
     */
    public void addFollow(long uid) {
        view.showLoading();
        userApi.addFollow(UserHelper.getToken(), uid).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.setFollowStatus(true);
                    }
                });
    }

    public void removeFollow(long uid) {
        view.showLoading();
        userApi.removeFollow(UserHelper.getToken(), uid).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.setFollowStatus(false);
                    }
                });
    }
}
