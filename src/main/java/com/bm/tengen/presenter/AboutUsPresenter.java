/*
 * When started, requests the help entries for argument 3 and passes the returned list to the view.
 * homeApi is only assigned in onViewAttach, so onStart depends on the view being attached first.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.view.interfaces.AboutUsView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class AboutUsPresenter extends BasePresenter<AboutUsView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {

        // The request is bound to the presenter lifecycle through ResponseTransformer. Only the
        // success path is overridden here.
        homeApi.getHelp(3)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<OhterBean>>>(view) {
                    @Override
                    public void success(BaseData<List<OhterBean>> listBaseData) {
                        // The data list is handed to the view unchanged.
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
