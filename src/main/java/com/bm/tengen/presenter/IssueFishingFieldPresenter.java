/*
 * Publishes a fishing field listing in two phases. upTopImage validates the form, uploads the
 * cover image, then turns each content item into a string in issueBeanMap: text items go in
 * directly, and picture items go in once their own upload returns. The map is handed to the view
 * through realoadContent. release then sends the listing through ShopApi.addShop with the cover
 * path kept from the first phase, so it depends on upTopImage having succeeded first. Every upload
 * runs through createUploadRequestAsync, which builds a compressed multipart request only when
 * subscribed and ties the result to the presenter's lifecycle.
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
import com.bm.tengen.view.interfaces.IssueFishingFieldView;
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

public class IssueFishingFieldPresenter extends BasePresenter<IssueFishingFieldView> {
    private HomeApi homeApi;
    private ShopApi shopApi;

    private ImageUploadHelper<BaseData<ImageBean>> helper;
    /**
     * Server path of the uploaded cover; it stays null until a cover upload succeeds and is read
     * later by release.
     */
    private String topImageUrl;
    /**
     * Position-keyed results for one round of content uploads, shared between upTopImage and the
     * upContentImage callbacks.
     */
    private HashMap<String, String> issueBeanMap;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        // The helper and both APIs exist only after attach, so the upload and release methods must
        // not run before it.
        helper = new ImageUploadHelper<>();
        homeApi = getApi(HomeApi.class);
        shopApi = getApi(ShopApi.class);
    }

    public void upTopImage(String imagePath, double longitude, double latitude, String detailsAddress, String phone, List<IssueBean> issueBeanList, String costPrice, String shopName) {
        // checkInput has already shown the reason as a toast, so the method only stops here.
        if (!checkInput(imagePath, shopName, longitude, latitude, detailsAddress, costPrice, phone)) {
            return;
        }

        createUploadRequestAsync(imagePath).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
            @Override
            public void success(BaseData<ImageBean> baseData) {
                topImageUrl = baseData.data.path;
                // A fresh map per round means entries left over from an earlier submission cannot
                // count toward the size check below.
                issueBeanMap = new HashMap<>();
                view.showLoading();
                // Keys are list positions as strings, so order survives uploads finishing in any
                // order. realoadContent fires once there is one entry per item (at once for none).
                for (int i = 0; i < issueBeanList.size(); i++) {
                    IssueBean issueBean = issueBeanList.get(i);
                    if (issueBean.type == 0) {
                        //文字内容 可以直接提交
                        issueBeanMap.put(i + "", issueBean.content);
                        // Example with [text, picture, text]: keys "0" and "2" go in here and the
                        // size is 2 of 3, so nothing fires; the call comes from upContentImage
                        // once key "1" arrives.
                        if (issueBeanMap.size() == issueBeanList.size()) {
                            view.realoadContent(issueBeanMap);
                        }
                    } else {
                        //图片内容 要先进行上传
                        upContentImage(issueBean.pictruePath, issueBeanList.size(), i);
                    }
                }
                // With an empty list the loop never runs, so this is the only place the view is
                // told.
                if (issueBeanList.isEmpty()) {
                    view.realoadContent(issueBeanMap);
                }
            }
        });
    }

    /**
     * size and position are captured so each callback writes its own slot and can tell whether it
     * was the last one. If an upload fails, its slot stays empty and realoadContent is not called
     * for that round.
     */
    private void upContentImage(String path, final int size, final int position) {
        createUploadRequestAsync(path).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
            @Override
            public void success(BaseData<ImageBean> baseData) {
                // This is the server path returned for the picture, not the local path the method
                // was given.
                String path = baseData.data.path;
                issueBeanMap.put(position + "", path);

                if (size == issueBeanMap.size()) {
                    view.realoadContent(issueBeanMap);
                }

            }
        });
    }

    public void release(double latitude, double longitude, String detailsAddress, String phone, String content, int identity, String shopName, long shopId, String city, String costPrice, String costUnit) {
        view.showLoading();
        // Arguments follow addShop's order, which puts longitude before latitude even though this
        // method receives latitude first. topImageUrl comes from the last successful cover upload.
        shopApi.addShop(UserHelper.getToken(), longitude, latitude, 1, costPrice, detailsAddress, phone, content, 1, topImageUrl, identity, shopName, shopId, city, costUnit)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The message from the server response is passed straight to the view.
                        view.reloadSuccess(baseData.msg);
                    }
                });
    }

    /**
     * Observable.create defers building the request, including compressing the file, until
     * subscription. flatMap then posts it through the helper. Each subscription builds and uploads
     * again, and the transformer binds delivery to the presenter's lifecycle.
     */
    public Observable<BaseData<ImageBean>> createUploadRequestAsync(String path) {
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
        // The output class and inner class together tell the helper to parse the reply as BaseData
        // holding an ImageBean, which is what the callbacks read data.path from.
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        builder
                .setUrl("http://app.upload-host.example/index.php/Api/Upload/uploadimg")
                .setOutputClass(BaseData.class)
                .setInnerClass(new Class[]{ImageBean.class});

        // The compressed copy produced from the local path is the file that gets uploaded, not the
        // original file.
        File file = ImageUploadHelper.compressFile(getContext(), path);
        builder.addFile("file", file);
        builder.addParam("type", "2");
        return builder.build();
    }


    /**
     * The checks run in a fixed order, and only the first failing one shows its toast. A
     * coordinate of exactly 0 counts as not chosen, so latitude 0.0 with longitude 120.5 fails the
     * location check.
     */
    private boolean checkInput(String imagePath, String shopName, double longitude, double latitude, String detailsAddress, String costPrice, String phone) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastMgr.show(R.string.please_add_fishing_store_image);
        } else if (TextUtils.isEmpty(shopName)) {
            ToastMgr.show(R.string.please_input_fishing_store_name);
        } else if (longitude == 0 || latitude == 0) {
            ToastMgr.show(R.string.please_choose_fishing_store_location);
        } else if (TextUtils.isEmpty(detailsAddress)) {
            ToastMgr.show(R.string.please_input_details_address);
        } else if (TextUtils.isEmpty(costPrice)) {
            ToastMgr.show(R.string.please_input_charge_standard);
        } else if (TextUtils.isEmpty(phone)) {
            ToastMgr.show(R.string.please_input_phone_number);
        } else {
            return true;
        }

        return false;
    }
}
