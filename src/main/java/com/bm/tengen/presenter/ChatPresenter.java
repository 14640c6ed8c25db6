/*
 * Looks up a user by author id and delivers the result to the view asynchronously. userApi is
 * assigned in onViewAttach, so getUserDetails must be called after attach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.view.interfaces.ChatView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import io.rong.imlib.model.UserInfo;

public class ChatPresenter extends BasePresenter<ChatView> {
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
     * The user arrives later through view.reloadUserDetails. The method itself always returns
     * null, so its return value carries no user.
     */
    public UserInfo getUserDetails(long authorId) {
        userApi.getUserInfoById(authorId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view){
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        view.reloadUserDetails(userBaseData.data);
                    }
                });

        return null;
    }
}
