/*
 * Validates a goods-exchange form and submits it through HomeApi. It also loads province and city
 * data for the area picker on a worker thread. homeApi is assigned only in onViewAttach, so
 * exchange depends on the view having been attached first. Results go back through
 * ExchangeGoodsView callbacks: reloadCityData with the parsed address lists, and
 * reloadExchangeSuccess after a successful exchange.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.ParseAddressJsonTool;
import com.bm.tengen.util.Tools;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.ExchangeGoodsView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

import java.util.ArrayList;

public class ExchangeGoodsPresenter extends BasePresenter<ExchangeGoodsView> {
    private HomeApi homeApi;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    public void getCityData() {
        // The address JSON is parsed on a new thread, and reloadCityData is called from that same
        // worker thread rather than the caller's. view is checked only after parsing finishes, so
        // a view detached in the meantime gets no callback. A null or zero-length result is
        // dropped without any message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList[] data = ParseAddressJsonTool.getInstance(getContext()).parseJson();
                if (data != null && data.length != 0 && view != null) {
                    view.reloadCityData(data);
                }
            }
        }).start();
    }

    public void exchange(long id, String productNums, String phone, String consignee, String area, String address) {
        // No loading indicator is shown and no request is sent unless every field passes
        // checkInput. id and productNums are not checked here, and the token is read at call time.
        if (checkInput(phone, consignee, area, address)) {
            view.showLoading();
            homeApi.exchangeGoods(id, productNums, phone, consignee, area, address, UserHelper.getToken()).
                    compose(new ResponseTransformer<BaseData>(bindToLifeCycle())).
                    subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData data) {
                            view.reloadExchangeSuccess();
                        }
                    });
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing exactly one
     * toast. For example, consignee "Li" with phone "" shows only the mobile prompt, and area is
     * never looked at. Returns true only when all five checks pass, including Tools.validatePhone
     * on the non-empty phone.
     */
    private boolean checkInput(String phone, String consignee, String area, String address) {
        boolean avaliable = false;
        if (TextUtils.isEmpty(consignee)) {
            ToastMgr.show(R.string.please_input_receiver_name);
        } else if (TextUtils.isEmpty(phone)) {
            ToastMgr.show(R.string.please_input_mobile);
        } else if (!Tools.validatePhone(phone)) {
            ToastMgr.show(R.string.please_input_correct_mobile);
        } else if (TextUtils.isEmpty(area)) {
            ToastMgr.show(R.string.please_select_provincial_city);
        } else if (TextUtils.isEmpty(address)) {
            ToastMgr.show(R.string.please_input_details_address_);
        } else {
            avaliable = true;
        }
        return avaliable;
    }

}
