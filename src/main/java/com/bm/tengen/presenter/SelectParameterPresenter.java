/*
 * Fetches a list of parameter items for a given status and passes it to the view's reloadData. The
 * API reference comes from onViewAttach. getParameterData shows loading before the request, and
 * the response subscriber is handed the view as well.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.view.interfaces.SelectParameterView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class SelectParameterPresenter extends BasePresenter<SelectParameterView> {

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
     * status is forwarded unchanged to getParamterPost, and the view receives listBaseData.data as
     * returned.
     */
    public void getParameterData(int status) {
        view.showLoading();
        homeApi.getParamterPost(status).compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<OhterBean>>>(view) {
                    @Override
                    public void success(BaseData<List<OhterBean>> listBaseData) {
                        view.reloadData(listBaseData.data);
                    }
                });
    }
}
