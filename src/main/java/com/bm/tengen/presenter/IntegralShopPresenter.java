/*
 * Loads the user's integral info and the integral goods list, and performs the singn action.
 * getData starts two independent requests. Each shows the loading indicator and fills its own part
 * of the view when it returns. singn reports success to the view without reloading the integral
 * info.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.bm.tengen.model.bean.UserInegralBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.IntegralShopView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;

import java.util.List;

public class IntegralShopPresenter extends BasePresenter<IntegralShopView> {
    private UserApi userApi;
    private HomeApi homeApi;
    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        userApi = getApi(UserApi.class);
    }

    public void getData(){
        // The two requests are started one after the other but are not chained, so either may
        // finish first.
        getUserIntegral();
        getIntegralGoodsList();
    }

    private void getUserIntegral(){
        // Both loaders call showLoading, so a single getData call shows it twice.
        view.showLoading();
        userApi.getUserIntegral(UserHelper.getToken())
                .compose(new ResponseTransformer<BaseData<UserInegralBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<UserInegralBean>>(view){
                    @Override
                    public void success(BaseData<UserInegralBean> userIntegralBaseData) {
                        view.reloadUserIntegralInfo(userIntegralBaseData.data);
                    }
                });
    }

    private void getIntegralGoodsList(){
        view.showLoading();
        homeApi.getIntegralGoodsList()
                .compose(new ResponseTransformer<BaseData<List<IntgralGoodsBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<IntgralGoodsBean>>>(view){
                    @Override
                    public void success(BaseData<List<IntgralGoodsBean>> listBaseData) {
                        view.reloadGoodsList(listBaseData.data);
                    }
                });
    }

    /**
     * Unlike the loaders, singn shows no loading indicator and does not refresh the user integral
     * info after success.
     */
    public void singn(){
        userApi.singn(UserHelper.getToken())
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSingnSuccess();
                    }
                });
    }
}
