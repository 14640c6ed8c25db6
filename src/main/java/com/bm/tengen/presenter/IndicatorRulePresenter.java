/*
 * Fetches entries from the home API's getHelp endpoint when the presenter starts and passes them
 * to the view. It mirrors HelpCentrePresenter, but passes 4 and shows no loading indicator before
 * the request.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.view.interfaces.IndicatorRuleView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class IndicatorRulePresenter extends BasePresenter<IndicatorRuleView> {
    private HomeApi homeApi;
    @Override
    public void onStart() {
        // homeApi is assigned only in onViewAttach, so this relies on the view being attached
        // before onStart.
        homeApi.getHelp(4).compose(new ResponseTransformer<BaseData<List<OhterBean>>>(bindToLifeCycle()))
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
