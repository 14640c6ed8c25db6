/*
 * Loads the user's notification messages page by page for NotificationView. The UserApi is set in
 * onViewAttach, so getNotyMessage must run only after the view is attached. Each request sends the
 * token with the page number and size from the StatusPagePresenter base. The PaginationSubscriber
 * hooks pass a non-empty page to reloadMessageList, while an empty page or an error response sets
 * the condition to false.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.MessageBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.NotificationView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;

import java.util.List;

public class NotificationPresenter extends StatusPagePresenter<NotificationView> {

    private UserApi userApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
    }

    /**
     * reload true shows loading and requests the first page again. Nothing is sent when
     * doPagination returns false.
     */
    public void getNotyMessage(boolean reload) {
        if (doPagination(reload)) {
            if (reload) view.showLoading();
            userApi.getNotyMessage(UserHelper.getToken(), getPageNo(), getPageSize())
                    .compose(new ResponseTransformer<BaseData<List<MessageBean>>>(bindToLifeCycle()))
                    .subscribe(new PaginationSubscriber<BaseData<List<MessageBean>>>(view, this, reload) {
                        @Override
                        protected void onDataNotNull(BaseData<List<MessageBean>> postListBeanBaseData) {
                            if (!checkListNotNull(postListBeanBaseData.data)) { //没有数据
                                setCondition(false);
                            } else {
                                view.reloadMessageList(reload, postListBeanBaseData.data);
                            }
                        }

                        @Override
                        protected Object getCondition(BaseData<List<MessageBean>> postListBeanBaseData, boolean dataNotNull) {
                            // This always answers true, so the condition turns false only through
                            // setCondition in the other hooks.
                            return true;
                        }

                        @Override
                        protected List getListResult(BaseData<List<MessageBean>> postListBeanBaseData, boolean dataNotNull) {
                            // Null when the page is null or empty, otherwise the received list.
                            List<MessageBean> result = null;
                            if (!checkListNotNull(postListBeanBaseData.data)) {
                                setCondition(false);
                            } else {
                                result = postListBeanBaseData.data;
                            }
                            return result;
                        }

                        @Override
                        public boolean operationError(BaseData<List<MessageBean>> listBaseData, int status, String message) {
                            // Every error status, whatever its message, clears the condition and
                            // returns true.
                            setCondition(false);
                            return true;
                        }
                    });
        }
    }
}
