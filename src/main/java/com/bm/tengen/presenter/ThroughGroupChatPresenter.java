/*
 * Lists join requests for one group page by page and lets the user pass or reject each one.
 * getData asks the pagination base whether to load, then requests the current page number and size
 * with the user token. Passing or rejecting sends one call with the group id and uid. On success
 * it calls getData with reload set to true for the same group, so the list is fetched again.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.ThroughGroupChatView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class ThroughGroupChatPresenter extends StatusPagePresenter<ThroughGroupChatView> {

    private GroupChatApi chatApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        chatApi = getApi(GroupChatApi.class);
    }

    //获取入群审核列表
    public void getData(final boolean reload, final long groupId) {
        // When doPagination(reload) returns false, nothing is requested and the view is not
        // touched.
        if (doPagination(reload)) {
            // Loading shows only on a reload, not when a further page is requested.
            if (reload) view.showLoading();
            chatApi.getGroupChatJoinList(UserHelper.getToken(), groupId, getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<GroupChatBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<GroupChatBean>> postListBeanBaseData) {
                            // When the page fails checkListNotNull, the condition is set to false
                            // and reloadList is skipped, so the view is not updated for that page.
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {

                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<GroupChatBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Always true here; pagination is ended through setCondition(false) in
                            // the other callbacks instead.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<GroupChatBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Returns null when the page fails the check and sets the condition to
                            // false there too; the dataNotNull flag is not used.
                            List<GroupChatBean> listResult = null;
                            if (checkListNotNull(postListBeanBaseData.data)) {
                                listResult = postListBeanBaseData.data;
                            } else {
                                setCondition(false);
                            }
                            return listResult;
                        }

                        @Override
                        public boolean operationError(BaseData<List<GroupChatBean>> listBaseData, int status, String message) {
                            // Any reported error also sets the condition to false, the same as an
                            // empty page.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }


    //通过
    public void passGroupChat(final long groupId, long uid) {
        view.showLoading();
        chatApi.passGroupChat(groupId, uid).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // reload true makes getData show loading and pass reload=true on to the
                        // view.
                        getData(true, groupId);
                    }
                });
    }


    //拒绝
    public void rejectGroupChat(final long groupId, long uid) {
        view.showLoading();
        chatApi.rejectGroupChat(groupId, uid).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        getData(true, groupId);
                    }
                });
    }

}
