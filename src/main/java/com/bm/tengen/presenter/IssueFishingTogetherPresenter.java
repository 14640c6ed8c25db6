/*
 * Sends a fishing-together post to the server, either as a submitted post or as a saved draft, and
 * also deletes drafts. submit and save both call HomeApi with the signed-in user's token and the
 * fixed value 3, fill the unused slots with empty strings, and on success tell the view to reload
 * and show a toast. submit first runs checkInput, which stops at the first empty required field.
 * save refuses only when title, time, place and price are all empty.
 */
package com.bm.tengen.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.IssueFishingTogetherView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;

public class IssueFishingTogetherPresenter extends BasePresenter<IssueFishingTogetherView> {

    /**
     * Assigned in onViewAttach and null until the view attaches, so the request methods rely on
     * the view being attached first.
     */
    private HomeApi homeApi;

    @Override
    public void onStart() {
        
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }
    
    public void submit(String title, String time, String place, String content, double lat, double lon, String city, String price, String link, long groupId) {
        // When checkInput returns false, nothing is sent and no loading is shown, because the
        // reason has already been toasted there.
        if (checkInput(title, time, place, content, price)) {
            view.showLoading();
            // Passes the same constant 3 in the same argument slot that save uses, with lat, lon,
            // city, price, link and groupId taken as given.
            homeApi.submitPost(UserHelper.getToken(), title, "", "", time, place, "", "", "", "", "", "", content, 3, lat, lon, city, price, link, groupId)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.reloadSuccess();
                            ToastMgr.show(R.string.submit_success);
                        }

                    });
        }
    }

    public void save(String title, String time, String place, String content, double lat, double lon, String city, String price, String link, long groupId) {
        // A draft is refused only when all four of title, time, place and price are empty. content
        // is not part of this test, so a draft holding only content is still refused.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(time) && TextUtils.isEmpty(place) && TextUtils.isEmpty(price)) {
            ToastMgr.show("请输入内容");
        } else  {
            view.showLoading();
            homeApi.savePost(UserHelper.getToken(), title, "", "", time, place, "", "", "", "", "", "", content, 3, lat, lon, city, price, link, groupId)
                    .compose(new ResponseTransformer<>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {

                        @Override
                        public void success(BaseData baseData) {
                            view.reloadSuccess();
                            ToastMgr.show(R.string.save_success);
                        }

                    });
        }
    }

    /**
     * Checks title, time, place, content and price in that order and toasts only the first empty
     * one. For example, an empty time together with an empty price shows only the time message. It
     * returns true only when all five are non-empty.
     */
    private boolean checkInput(String title, String time, String place, String content, String price) {
        boolean check = false;
        if (TextUtils.isEmpty(title)) {
            ToastMgr.show(R.string.please_input_title);
        }else if (TextUtils.isEmpty(time)) {
            ToastMgr.show(R.string.please_select_fishing_together_time);
        } else if (TextUtils.isEmpty(place)) {
            ToastMgr.show(R.string.please_choose_fishing_together_location);
        }else if (TextUtils.isEmpty(content)) {
            ToastMgr.show(R.string.please_input_content);
        } else if (TextUtils.isEmpty(price)) {
            ToastMgr.show(R.string.pleas_input_price);
        }else {
            check = true;
        }
        return check;
    }

    public void deleteDraft(long id) {
        homeApi.deleteDraft(UserHelper.getToken(), id)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    // Closes the current screen once the draft is deleted, casting the presenter's
                    // context to Activity.
                    @Override
                    public void success(BaseData baseData) {
                        ((Activity) getContext()).finish();
                    }
                });
    }

}
