/*
 * Publishes a fishing store listing in two phases. upTopImage validates the form, uploads the
 * cover image, then fills issueBeanMap by list position: text items are added directly, and
 * picture items are added when their own uploads return. realoadContent is called once every
 * position has an entry. release sends the listing through ShopApi.addShop using the cover path
 * stored by the first phase, so upTopImage must have succeeded before it. createUploadRequestAsync
 * builds a compressed multipart request lazily on subscription and binds the response to the
 * presenter's lifecycle.
 */
package com.bm.tengen.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ImageBean;
import com.bm.tengen.model.bean.IssueBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.IssueFishingStoreView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.uploader.ImageUploadHelper;
import com.calmeto.utils.uploader.ImageUploadRequest;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class IssueFishingStorePresenter extends BasePresenter<IssueFishingStoreView> {
    private HomeApi homeApi;
    private ShopApi shopApi;
    private ImageUploadHelper<BaseData<ImageBean>> helper;
    /**
     * Null until a cover upload succeeds; release sends whatever value it holds.
     */
    private String topImageUrl;
    /**
     * Rebuilt on each successful cover upload and written by the upContentImage callbacks of that
     * round.
     */
    private HashMap<String, String> issueBeanMap;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        helper = new ImageUploadHelper<>();
        homeApi = getApi(HomeApi.class);
        shopApi = getApi(ShopApi.class);
    }

    public void upTopImage(String imagePath, double longitude, double latitude, String detailsAddress, String phone, List<IssueBean> issueBeanList, int identity, String shopName, long shopId) {
        // The failing check has already shown its toast, so nothing is uploaded.
        if (!checkInput(imagePath, shopName, longitude, latitude, detailsAddress, phone)) {
            return;
        }

        createUploadRequestAsync(imagePath).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
            @Override
            public void success(BaseData<ImageBean> baseData) {
                topImageUrl = baseData.data.path;
                // A new map per round keeps entries from earlier attempts out of the size
                // comparison.
                issueBeanMap = new HashMap<>();
                view.showLoading();
                // Position keys keep the order regardless of upload completion order.
                // realoadContent fires only when every item has an entry (at once for none).
                for (int i = 0; i < issueBeanList.size(); i++) {
                    IssueBean issueBean = issueBeanList.get(i);
                    if (issueBean.type == 0) {
                        //文字内容 可以直接提交
                        issueBeanMap.put(i + "", issueBean.content);
                        // Example with [picture, text]: key "1" goes in here with size 1 of 2, so
                        // the call waits for the picture's upload to add key "0".
                        if (issueBeanMap.size() == issueBeanList.size()) {
                            view.realoadContent(issueBeanMap);
                        }
                    } else {
                        //图片内容 要先进行上传
                        upContentImage(issueBean.pictruePath, issueBeanList.size(), i);
                    }
                }
                // An empty list skips the loop, so the view is told here with an empty map.
                if (issueBeanList.isEmpty()) {
                    view.realoadContent(issueBeanMap);
                }
            }
        });
    }

    private void upContentImage(String path, final int size, final int position) {
        // If an upload fails, its position never gets an entry and realoadContent is not called
        // for that round.
        createUploadRequestAsync(path).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
            @Override
            public void success(BaseData<ImageBean> baseData) {
                String path = baseData.data.path;
                issueBeanMap.put(position + "", path);

                if (size == issueBeanMap.size()) {
                    view.realoadContent(issueBeanMap);
                }

            }
        });
    }

    public void release(double latitude, double longitude, String detailsAddress, String phone, String content, int identity, String shopName, long shopId, String city) {
        view.showLoading();
        // longitude comes before latitude in addShop's order. The slots that the field presenter
        // fills with a cost price and cost unit get empty strings here, and the third argument is
        // 2 rather than 1.
        shopApi.addShop(UserHelper.getToken(), longitude, latitude, 2, "", detailsAddress, phone, content, 1, topImageUrl, identity, shopName, shopId, city, "")
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSuccess(baseData.msg);
                    }
                });
    }

    public Observable<BaseData<ImageBean>> createUploadRequestAsync(String path) {
        // Nothing is compressed or sent until subscription, and every subscription repeats the
        // whole upload.
        return Observable
                .create(new Observable.OnSubscribe<ImageUploadRequest>() {
                    @Override
                    public void call(Subscriber<? super ImageUploadRequest> subscriber) {
                        subscriber.onNext(creatImageBuild(path));
                        subscriber.onCompleted();
                    }
                })
                .flatMap(new Func1<ImageUploadRequest, Observable<BaseData<ImageBean>>>() {
                    @Override
                    public Observable<BaseData<ImageBean>> call(ImageUploadRequest imageUploadRequest) {
                        return helper.doPostWithObservable(imageUploadRequest);
                    }
                })
                .compose(new ResponseTransformer<BaseData<ImageBean>>(bindToLifeCycle()));
    }

    @NonNull
    private ImageUploadRequest creatImageBuild(String path) {
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        // BaseData as outer class and ImageBean as inner class let callers read data.path from the
        // parsed reply.
        builder
                .setUrl("http://app.upload-host.example/index.php/Api/Upload/uploadimg")
                .setOutputClass(BaseData.class)
                .setInnerClass(new Class[]{ImageBean.class});

        // The compressed copy, not the original file at the path, is what gets uploaded.
        File file = ImageUploadHelper.compressFile(getContext(), path);
        builder.addFile("file", file);
        builder.addParam("type", "2");
        return builder.build();
    }


    /**
     * The checks stop at the first failure and show one toast. There is no cost price check, and a
     * coordinate of exactly 0 counts as no location chosen.
     */
    private boolean checkInput(String imagePath, String shopName, double longitude, double latitude, String detailsAddress, String phone) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastMgr.show(R.string.please_add_fishing_store_image);
        } else if (TextUtils.isEmpty(shopName)) {
            ToastMgr.show(R.string.please_input_fishing_store_name);
        } else if (longitude == 0 || latitude == 0) {
            ToastMgr.show(R.string.please_choose_fishing_store_location);
        } else if (TextUtils.isEmpty(detailsAddress)) {
            ToastMgr.show(R.string.please_input_details_address);
        } else if (TextUtils.isEmpty(phone)) {
            ToastMgr.show(R.string.please_input_phone_number);
        } else {
            return true;
        }

        return false;
    }
}
