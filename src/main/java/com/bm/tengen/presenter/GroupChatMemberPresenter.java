/*
 * Loads a group's member list page by page, filtered by a name string, and performs three member
 * actions: removal, muting and unmuting. Paging state lives in the StatusPagePresenter base:
 * doPagination gates each request, and setCondition(false) stops further pages. Each member action
 * follows one pattern. It shows loading, calls the group chat API with the token, member uid and
 * group id, then toasts on success and asks the view to refresh its list. chatApi is set in
 * onViewAttach, so every call needs an attached view.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.R;
import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.GroupMemberBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.GroupChatMemberView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

import java.util.List;

public class GroupChatMemberPresenter extends StatusPagePresenter<GroupChatMemberView> {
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
     * isReload true starts over and shows the loading indicator, while false asks for the next
     * page. When doPagination refuses, the method returns without sending any request.
     */
    public void getListData(boolean isReload,long chatGroupId,String s_name){
        if (!doPagination(isReload)) return;
        if (isReload){
            view.showLoading();
        }
        chatApi.getGroupMember(UserHelper.getToken(),getPageNo(),getPageSize(),chatGroupId,s_name)
                .compose(new ResponseTransformer<BaseData<List<GroupMemberBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<List<GroupMemberBean>>>(view,this,isReload){
                    @Override
                    protected void onDataNotNull(BaseData<List<GroupMemberBean>> postListBeanBaseData) {
                        // A null or empty page means different things in each mode. On reload the
                        // whole list is empty, so the empty hint is shown. On load-more the end
                        // has been reached, so paging is switched off and the rows already shown
                        // are kept.
                        if (!checkListNotNull(postListBeanBaseData.data)) {
                            if (isReload) {
                                view.showEmptyHint();
                            } else {
                                setCondition(false);
                            }
                        } else {
                            view.reloadList(isReload, postListBeanBaseData.data);
                        }
                    }

                    @Override
                    protected Object getCondition(BaseData<List<GroupMemberBean>> listBaseData, boolean dataNotNull) {
                        // This always returns true, so the stored condition never depends on the
                        // response. Stopping is driven only by the setCondition(false) calls in
                        // this subscriber.
                        return true;
                    }

                    @Override
                    protected List getListResult(BaseData<List<GroupMemberBean>> listBaseData, boolean dataNotNull) {
                        // A missing or empty page yields null and also switches paging off. For
                        // example, a page that comes back with zero members stops any later
                        // load-more request.
                        List<GroupMemberBean> list = null;
                        if (checkListNotNull(listBaseData.data)){
                            list = listBaseData.data;
                        }else {
                            setCondition(false);
                        }
                        return list;
                    }

                    @Override
                    public boolean operationError(BaseData<List<GroupMemberBean>> listBaseData, int code, String msg) {
                        // Any operation error also stops further paging before true is returned to
                        // PaginationSubscriber.
                        setCondition(false);
                        return true;
                    }
                });
    }

    public void removeRemenber(long uid,long chatGroupId){
        view.showLoading();
        chatApi.removeRemenber(UserHelper.getToken(),uid,chatGroupId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        ToastMgr.show(R.string.remove_success);
                        // The list is reloaded only after the server confirms the removal, so the
                        // view shows the server's state rather than a local edit.
                        view.refreshList();
                    }
                });
    }

    public void setGag(long uid,long chatGroupId){
        view.showLoading();
        chatApi.setGag(UserHelper.getToken(),uid,chatGroupId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        // The mute and unmute toasts use literal strings, unlike the string
                        // resource used for removal.
                        ToastMgr.show("禁言成功");
                        view.refreshList();
                    }
                });
    }

    public void removeGag(long uid,long chatGroupId){
        view.showLoading();
        chatApi.removeGag(UserHelper.getToken(),uid,chatGroupId)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        ToastMgr.show("解禁成功");
                        view.refreshList();
                    }
                });
    }
}
