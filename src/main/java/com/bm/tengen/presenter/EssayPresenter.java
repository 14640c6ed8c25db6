/*
 * Pages through posts from HomeApi.getPostList, using the fixed arguments "lastpost" and 5 plus a
 * caller-supplied keyword, and shows them in EssayView. No token is sent. An empty first page
 * shows the empty hint. Every other page, even an empty one, goes to reloadPostList. Only errors
 * clear the condition. homeApi is created in onViewAttach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.view.interfaces.EssayView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class EssayPresenter extends StatusPagePresenter<EssayView> {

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
     * keyWord is forwarded unchanged with every page. A caller changing the search must pass
     * reload as true, or the new keyword is fetched at the old page number.
     */
    public void getListData(final boolean reload, String keyWord) {
        if (!doPagination(reload)) return;
        if (reload) view.showLoading();
        homeApi.getPostList("lastpost", getPageNo(), getPageSize(), 5, keyWord)
                .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(this.<BaseData<List<PostListBean>>>bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view, this, reload) {

                    @Override
                    protected void onDataNotNull(BaseData<List<PostListBean>> postListBeanBaseData) {
                        // Only an empty first page shows the empty hint. An empty later page still
                        // reaches reloadPostList with reload false, and the condition is not
                        // cleared here.
                        if (reload&&!checkListNotNull(postListBeanBaseData.data)) {
                            view.showEmptyHint();
                        } else {
                            view.reloadPostList(reload, postListBeanBaseData.data);
                        }
                    }

                    @Override
                    protected Object getCondition(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                        return true;
                    }

                    @Override
                    protected List getListResult(BaseData<List<PostListBean>> postListBeanBaseData, boolean dataNotNull) {
                        // Relies on the framework's dataNotNull flag instead of checkListNotNull;
                        // null means no rows to add.
                        return dataNotNull ? postListBeanBaseData.data : null;
                    }

                    @Override
                    public boolean operationError(BaseData<List<PostListBean>> listBaseData, int errorCode, String msg) {
                        // Any error clears the condition and returns true to PaginationSubscriber.
                        setCondition(false);
                        return true;
                    }
                });
    }


}
