/*
 * Loads a paged list of posts for the view, filtered by a keyword. getListData asks the pagination
 * base whether to load, then requests the current page with the string "lastpost", the page number
 * and size, the fixed value 44 and the keyword. An empty page on reload shows an empty hint, while
 * later pages go to reloadPostList even when empty. Unlike ThroughGroupChatPresenter, an empty
 * page here does not set the condition to false; only an error does.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.view.interfaces.VideoView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class VideoPresenter extends StatusPagePresenter<VideoView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    //获取帖子列表
    public void getListData(final boolean reload, String keyWord) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            // keyWord is forwarded unchanged, and 44L is fixed in the call, so every request uses
            // the same value.
            homeApi.getPostList("lastpost", getPageNo(), getPageSize(), 44L, keyWord)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<PostListBean>> postListBeanBaseData) {
                            // The empty hint needs both a reload and an empty page; with reload
                            // false, an empty page still goes to reloadPostList.
                            if (reload && !checkListNotNull(postListBeanBaseData.data)) {
                                view.showEmptyHint();
                            } else {

                                view.reloadPostList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Always true; only operationError sets the condition to false.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                            List<PostListBean> listResult = null;
                            // Relies on the dataNotNull flag given by PaginationSubscriber instead
                            // of calling checkListNotNull on the list.
                            if (dataNotNull) {
                                listResult = postListBeanBaseData.data;
                            }
                            return listResult;
                        }

                        @Override
                        public boolean operationError(BaseData<List<PostListBean>> listBaseData, int status, String message) {
                            // Any reported error stops further paging by setting the condition to
                            // false.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
