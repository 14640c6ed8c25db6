/*
 * Backs a profile editing screen: it loads province and city data off the main thread, uploads a
 * chosen avatar image, and saves profile fields. Saving is a two-step chain: after upDateUserInfo
 * succeeds, the fresh User is fetched with getUserInfo and handed to reloadSuccess. The image
 * upload builds its multipart request inside an Observable, so compression happens only when the
 * chain is subscribed. The request is then posted with ImageUploadHelper, and the uploaded path
 * comes back through upImageSuccess. helper and userApi are created in onViewAttach.
 */
package com.bm.tengen.presenter;

import com.bm.tengen.model.api.UserApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.util.ParseAddressJsonTool;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.EditDataView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.uploader.ImageUploadHelper;
import com.calmeto.utils.uploader.ImageUploadRequest;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class EditDataPresenter extends BasePresenter<EditDataView> {


    private ImageUploadHelper<BaseData> helper;

    private UserApi userApi;

    /**
     * Each call starts a new plain Thread for parsing, and reloadCityData is invoked from that
     * thread. A null or zero-length result is not passed to the view.
     */
    public void getCityData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList[] options = ParseAddressJsonTool.getInstance(getContext()).parseJson();
                if (options != null && options.length != 0) {
                    view.reloadCityData(options);
                }
            }
        }).start();
    }


    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        helper = new ImageUploadHelper<>();
        userApi = getApi(UserApi.class);
    }

    /**
     * All fields are sent as given, together with the token from UserHelper. The view is updated
     * only after the follow-up getUserInfo succeeds.
     */
    public void upDateUserInfo(String avatar, String name, int sex, int age, String cityid, String districtid, String provinceid) {
        view.showLoading();
        userApi.upDateUserInfo(UserHelper.getToken(), avatar, name, sex, age, cityid, districtid, provinceid)
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The token is read from UserHelper again at this point rather than reused
                        // from the first request.
                        getUserInfo(UserHelper.getToken());
                    }
                });
    }

    private void getUserInfo(String token) {
        userApi.getUserInfo(token)
                .compose(new ResponseTransformer<BaseData<User>>(this.<BaseData<User>>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<User>>(view) {
                    @Override
                    public void success(BaseData<User> userBaseData) {
                        view.reloadSuccess(userBaseData.data);
                    }
                });
    }

    /**
     * path is a local file path. Compression and request building run only when the chain below
     * subscribes, inside createUploadRequestAsync. The one request it emits is turned into the
     * upload Observable by flatMap.
     */
    public void upImage(String path) {
        Observable<BaseData> objectObservable = createUploadRequestAsync(path)
                .flatMap(new Func1<ImageUploadRequest, Observable<BaseData>>() {
                    @Override
                    public Observable<BaseData> call(ImageUploadRequest uploadRequest) {
                        return helper.doPostWithObservable(uploadRequest);
                    }
                });
        objectObservable
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // The untyped data arrives as a Gson LinkedTreeMap, and its "path" entry
                        // is cast to String. A missing entry gives null, which is passed to
                        // upImageSuccess.
                        String url = (String) ((LinkedTreeMap) baseData.data).get("path");
                        view.upImageSuccess(url);
                    }
                });
    }

    /**
     * Compresses the file with ImageUploadHelper.compressFile, then builds a request with the file
     * under the form field "file", a "type" parameter of "1", and BaseData as the response class.
     * The file work runs on whichever thread calls this method.
     */
    public ImageUploadRequest createUploadRequest(String filePath) {
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        String url = "http://app.upload.example/index.php/Api/Upload/uploadimg";
        builder.setUrl(url)
                .setOutputClass(BaseData.class);
        File file = ImageUploadHelper.compressFile(getContext(), filePath);
        builder.addFile("file", file);
        builder.addParam("type", "1");
        return builder.build();
    }

    public Observable<ImageUploadRequest> createUploadRequestAsync(final String filePath) {
        return Observable.create(new Observable.OnSubscribe<ImageUploadRequest>() {
            @Override
            public void call(Subscriber<? super ImageUploadRequest> subscriber) {
                // Builds the request at subscription time, emits it once and then completes, so
                // flatMap starts exactly one upload per subscription.
                ImageUploadRequest uploadRequest = createUploadRequest(filePath);
                subscriber.onNext(uploadRequest);
                subscriber.onCompleted();
            }
        });
    }


}
