/*
 * Sends the user's feedback text to the home API with the stored token, and rejects empty input
 * with a toast instead. homeApi is assigned only in onViewAttach, so submit must be called after a
 * view is attached. On success the view is told to reload.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.FreeBackView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

public class FreeBackPresenter extends BasePresenter<FreeBackView> {
    private HomeApi homeApi;
    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void submit(String content){
        // TextUtils.isEmpty treats both null and "" as empty. Neither reaches the network, and no
        // loading indicator is shown for them.
        if (TextUtils.isEmpty(content)){
            ToastMgr.show(R.string.please_input_content);
        }else {
            view.showLoading();
            homeApi.freeBack(UserHelper.getToken(),content)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view){
                        @Override
                        public void success(BaseData baseData) {
                            view.reloadSuccess();
                        }
                    });
        }
    }
}
