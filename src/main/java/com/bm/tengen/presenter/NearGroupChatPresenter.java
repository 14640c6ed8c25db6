/*
 * Loads a paged list of nearby group chats for the view. Each request sends the user token, the
 * current page number and size, and the latitude and longitude from LocationHelper. The api is
 * fetched in onViewAttach, so getListData must run only after the view is attached. Each page
 * response goes through a PaginationSubscriber whose hooks decide what reaches the view. A
 * non-empty list is handed to reloadList, while an empty list or a server error sets the condition
 * to false.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.NearGroupChatView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class NearGroupChatPresenter extends StatusPagePresenter<NearGroupChatView> {

    /**
     * Set in onViewAttach and null before it.
     */
    private GroupChatApi chatApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        chatApi = getApi(GroupChatApi.class);
    }

    /**
     * reload true asks for a fresh first page behind a loading indicator, and false asks for the
     * next page. Nothing is sent when doPagination returns false.
     */
    public void getListData(boolean reload) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            chatApi.getNearGroupChatLsit(UserHelper.getToken(), getPageNo(), getPageSize(), LocationHelper.getLocationDetails().lat, LocationHelper.getLocationDetails().lon).compose(new ResponseTransformer<BaseData<List<GroupChatBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<GroupChatBean>>>(view, this, reload) {

                        @Override
                        protected void onDataNotNull(BaseData<List<GroupChatBean>> postListBeanBaseData) {
                            if (!checkListNotNull(postListBeanBaseData.data)) { //没有数据
                                setCondition(false);
                            } else {
                                view.reloadList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<GroupChatBean>> postListBeanBaseData, boolean dataNotNull) {
                            // This always returns true, so the condition turns false only through
                            // the setCondition calls in the other hooks.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<GroupChatBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Returns null for a null or empty page, and the received list
                            // otherwise.
                            List<GroupChatBean> result = null;
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {
                                result = postListBeanBaseData.data;
                            }
                            return result;
                        }

                        @Override
                        public boolean operationError(BaseData<List<GroupChatBean>> listBaseData, int status, String message) {
                            // Every error status, whatever its message, clears the condition
                            // before returning true.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
