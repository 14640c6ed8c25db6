/*
 * Fetches help entries from the home API as soon as the presenter starts and hands the list to the
 * view. onStart uses homeApi, so it depends on onViewAttach having run first to assign it.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.view.interfaces.HelpCentreView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class HelpCentrePresenter extends BasePresenter<HelpCentreView> {
    private HomeApi homeApi;

    @Override
    public void onStart() {
        view.showLoading();
        // IndicatorRulePresenter calls the same endpoint, passing 4 where this passes 2.
        homeApi.getHelp(2).compose(new ResponseTransformer<BaseData<List<OhterBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<OhterBean>>>(view){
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
