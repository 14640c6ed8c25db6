/*
 * Runs one combined search and gives the list field of the returned OhterBean to CompositeView.
 * There is no paging: each call asks for page 1 with a size of 20, so later results are never
 * fetched. homeApi exists only after onViewAttach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.view.interfaces.CompositeView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

public class CompositePresenter extends BasePresenter<CompositeView> {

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
     * searchName, lat and lon are forwarded unchanged. Unlike the other presenters, no user token
     * is sent. The loading indicator is shown on every call.
     */
    public void getListData(String searchName, double lat, double lon) {
        view.showLoading();
        homeApi.searchCompositeList(searchName, 1, 20, lat, lon)
                .compose(new ResponseTransformer<BaseData<OhterBean>>(this.<BaseData<OhterBean>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OhterBean>>(view) {

                    @Override
                    public void success(BaseData<OhterBean> data) {
                        view.reloadListData(data.data.list);
                    }

                });
    }

}
