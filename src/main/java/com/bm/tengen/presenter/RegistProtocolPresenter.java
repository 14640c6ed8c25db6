/*
 * Loads a list from the home API as soon as the presenter starts and hands it to the attached
 * view's reload. homeApi is set only in onViewAttach, so onStart relies on that having run first.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.view.interfaces.RegistProtocolView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class RegistProtocolPresenter extends BasePresenter<RegistProtocolView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {
        // The fixed argument 1 goes to getHelp, and the request is wrapped with
        // ResponseTransformer using bindToLifeCycle() before the subscriber gets the result.
        homeApi.getHelp(1).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<OhterBean>>>(view) {
                    @Override
                    public void success(BaseData<List<OhterBean>> listBaseData) {
                        view.reload(listBaseData.data);
                    }
                });
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }
}
