/*
 * Drives the home screen: a paged post list, notification messages, banners, real-time weather at
 * the stored location, and a one-time cache of district data. All three API handles are set in
 * onViewAttach, and the weather handle comes from the getApi overload that takes an extra 1. Post
 * paging uses the StatusPagePresenter base, where doPagination gates each call and an operation
 * error switches further paging off. Each of the other loaders makes one request and passes the
 * payload straight to a matching view method.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.constants.Constant;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.api.WeatherApi;
import com.bm.tengen.model.bean.BannerBean;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.model.bean.MessageBean;
import com.bm.tengen.model.bean.PostListBean;
import com.bm.tengen.model.bean.WeatherBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.HomeView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.PreferencesHelper;

import java.util.List;

public class HomePresenter extends StatusPagePresenter<HomeView> {
    private UserApi userApi;
    private HomeApi homeApi;
    private WeatherApi weatherApi;

    @Override
    public void onStart() {
        // District data is requested only while nothing is stored under Constant.CITY_DATA. Once a
        // response has been saved, later starts skip the request.
        if (TextUtils.isEmpty(PreferencesHelper.getData(Constant.CITY_DATA))){
            getAddressData();
        }
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        userApi = getApi(UserApi.class);
        homeApi = getApi(HomeApi.class);
        weatherApi = getApi(1,WeatherApi.class);
    }

    private void getAddressData(){
        userApi.getDistricts()
                .compose(new ResponseTransformer<Object>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<Object>(view){
                    @Override
                    public void success(Object districtBeanBaseData) {
                        // The parsed response is cached as the text its toString() produces, not
                        // as structured data.
                        PreferencesHelper.saveData(Constant.CITY_DATA, districtBeanBaseData.toString());
                    }
                });
    }

    /**
     * 获取帖子列表
     * */
    public void getPostList(boolean isReload){
        if (!doPagination(isReload)) return;
        if (isReload){
            view.showLoading();
        }
        // Besides the base's current page number and page size, the request sends the fixed
        // arguments "heats", 0L and an empty string.
        homeApi.getPostList("heats",getPageNo(),getPageSize(),0L,"")
                .compose(new ResponseTransformer<BaseData<List<PostListBean>>>(bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<List<PostListBean>>>(view,this,isReload) {
                    @Override
                    protected void onDataNotNull(BaseData<List<PostListBean>> listBaseData) {
                        view.reloadPostList(isReload,listBaseData.data);
                    }

                    @Override
                    protected Object getCondition(BaseData<List<PostListBean>> listBaseData, boolean dataResult) {
                        // This override never stops paging itself; the only setCondition(false) in
                        // this subscriber is in operationError.
                        return true;
                    }

                    @Override
                    protected List getListResult(BaseData<List<PostListBean>> listBaseData, boolean dataResult) {
                        // When dataResult is false the list result is null, even if data is
                        // present.
                        return dataResult ? listBaseData.data : null;
                    }

                    @Override
                    public boolean operationError(BaseData<List<PostListBean>> listBaseData, int code, String msg) {
                        setCondition(false);
                        return true;
                    }
                });
    }

    /**
     * 获取消息列表
     * */
    public void getNotyMessage(){
        userApi.getNotyMessage(UserHelper.getToken(),1,100)
                .compose(new ResponseTransformer<BaseData<List<MessageBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<MessageBean>>>(view){
                    @Override
                    public void success(BaseData<List<MessageBean>> listBaseData) {
                        view.reloadMessageList(listBaseData.data);
                    }
                });
    }

    public void getBannerList(){
        homeApi.getBanner()
                .compose(new ResponseTransformer<BaseData<List<BannerBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<BannerBean>>>(view){
                    @Override
                    public void success(BaseData<List<BannerBean>> listBaseData) {
                        view.reloadBannerList(listBaseData.data);
                    }
                });
    }

    public void getRealTime(){
        // The weather lookup uses the lat and lon of whatever location details LocationHelper
        // holds when this is called.
        LocationDetailsBean bean = LocationHelper.getLocationDetails();
        weatherApi.getRealTimeWeather(bean.lat,bean.lon,"YOUR_WEATHER_API_KEY")
                .compose(new ResponseTransformer<BaseData<WeatherBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<WeatherBean>>(view){

                    @Override
                    public void success(BaseData<WeatherBean> weatherBeanBaseData) {
                        view.reloadRealTimeWeather(weatherBeanBaseData.data);
                    }
                });
    }
}
