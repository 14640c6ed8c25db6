/*
 * Loads a hot list for a given latitude and longitude, and follows or unfollows entries from it.
 * getHotList unwraps the list held inside the response's data object. The follow calls send the
 * bean's id. On success they hand that same bean back to the view with its new follow state, so
 * the view can update the entry in place. Both API handles are set in onViewAttach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.R;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.CompositeBean;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.HotView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

public class HotPresenter extends BasePresenter<HotView> {
    private HomeApi homeApi;
    private UserApi userApi;
    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        userApi = getApi(UserApi.class);
    }

    public void getHotList(double lat, double lng){
        view.showLoading();
        homeApi.getHotList(UserHelper.getToken(),lat,lng)
                .compose(new ResponseTransformer<BaseData<OhterBean>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<OhterBean>>(view){
                    @Override
                    public void success(BaseData<OhterBean> data) {
                        // The payload is an OhterBean wrapper; the view receives its list field,
                        // not the wrapper itself.
                        view.reloadListData(data.data.list);
                    }
                });
    }

    /**
     * Unlike getHotList, follow changes show no loading indicator.
     */
    public void addFollow(CompositeBean bean){
        userApi.addFollow(UserHelper.getToken(),bean.id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        ToastMgr.show(R.string.follow_success);
                        // The bean passed in is the one handed back, so the view can locate the
                        // affected row by that object.
                        view.setFollowStatus(bean,true);
                    }
                });
    }

    public void removeFollow(CompositeBean bean){
        userApi.removeFollow(UserHelper.getToken(),bean.id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view){
                    @Override
                    public void success(BaseData baseData) {
                        view.setFollowStatus(bean,false);
                        ToastMgr.show(R.string.remove_follow_success);
                    }
                });
    }
}
