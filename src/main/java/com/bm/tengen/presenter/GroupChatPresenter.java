/*
 * Loads two group lists for the current user, managed groups and joined groups, and can close or
 * leave a group. getDataList shows one loading indicator and fires both list requests. They
 * complete independently, and each fills its own part of the view. Leaving a group reloads both
 * lists, while closing one only reports success to the view.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.GroupChatApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.GroupChatBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.GroupChatView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

import java.util.List;

public class GroupChatPresenter extends BasePresenter<GroupChatView> {
    private GroupChatApi chatApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        chatApi = getApi(GroupChatApi.class);
    }

    public void getDataList(){
        view.showLoading();
        // The two requests run concurrently, so the order of these calls does not decide which
        // list arrives first.
        getManageGroupList();
        getAddGroupList();
    }

    private void getAddGroupList(){
        // Each list is fetched in a single request with the fixed arguments 1 and 100, not through
        // a paging base class.
        chatApi.getAddGroupList(UserHelper.getToken(),1,100)
                .compose(new ResponseTransformer<BaseData<List<GroupChatBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<GroupChatBean>>>(view){
                    @Override
                    public void success(BaseData<List<GroupChatBean>> listBaseData) {
                        view.reloadAddList(listBaseData.data);
                    }
                });
    }

    private void getManageGroupList(){
        chatApi.getManageGroup(UserHelper.getToken(),1,100)
                .compose(new ResponseTransformer<BaseData<List<GroupChatBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<GroupChatBean>>>(view){
                    @Override
                    public void success(BaseData<List<GroupChatBean>> listBaseData) {
                        view.reloadManageList(listBaseData.data);
                    }
                });
    }

    public void closeGroup(long id){
        view.showLoading();
        chatApi.closeGroup(UserHelper.getToken(),id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){

                    @Override
                    public void success(BaseData baseData) {
                        view.closeGroupSuccess();
                    }
                });
    }

    public void quitGroup(long id){
        view.showLoading();
        chatApi.quitGroup(UserHelper.getToken(),id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        // This shows the loading indicator again and re-requests both lists, so
                        // the group that was left drops out of the view.
                        getDataList();
                        ToastMgr.show("退出成功");
                    }
                });
    }
}
