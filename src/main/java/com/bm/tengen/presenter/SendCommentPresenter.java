/*
 * Posts a shop comment and uploads its images one request per call, collecting the server paths.
 * Each upImage call passes an image index and the batch size. The returned path is stored in
 * imagePathMap under that index, and once the map holds size entries the whole map goes to the
 * view. submitComment sends an image string, the user token, the shop id, the score and the text
 * in one request. Upload requests are built when subscribed: the file is compressed, wrapped in an
 * ImageUploadRequest, and posted through the shared ImageUploadHelper.
 */
package com.bm.tengen.presenter;

import android.support.annotation.NonNull;

import com.bm.tengen.model.api.ShopApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ImageBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.SendCommentView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.uploader.ImageUploadHelper;
import com.calmeto.utils.uploader.ImageUploadRequest;

import java.io.File;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SendCommentPresenter extends BasePresenter<SendCommentView> {

    private ShopApi shopApi;
    /**
     * Created on attach and shared by every upload in this presenter.
     */
    private ImageUploadHelper<BaseData<ImageBean>> helper;
    /**
     * Uploaded paths keyed by the image index as a string. A new map is created on each attach and
     * is cleared when a new batch starts (the upload of index 0).
     */
    private HashMap<String, String> imagePathMap;

    @Override
    public void onStart() {

    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        shopApi = getApi(ShopApi.class);
        helper = new ImageUploadHelper<>();
        imagePathMap = new HashMap<>();
    }

    //评论店铺
    public void submitComment(long shopid,String image,int score,String content) {
        view.showLoading();
        shopApi.addComent(UserHelper.getToken(), shopid, image, score, content)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSuccess();
                    }
                });
    }


    //上传多张图片
    public void upImage(String path, final int index,final int size) {
        // Clearing depends on index 0 alone, so a batch without index 0 keeps old entries, and
        // they count toward size.
        if (index == 0) imagePathMap.clear();
        createUploadRequestAsync(path).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
            @Override
            public void success(BaseData<ImageBean> data) {
                // The key is the index as a string, so index 2 becomes "2", and a repeated index
                // overwrites instead of adding. With size 3, once indexes 0, 1 and 2 succeed in
                // any order the map reaches 3 and the view is called once. If an upload fails, the
                // map stays short and no callback fires for that batch.
                imagePathMap.put(index + "", data.data.path);
                if (imagePathMap.size() == size) {
                    view.reloadImageUpSuccess(imagePathMap);
                }
            }
        });
    }


    private Observable<BaseData<ImageBean>> createUploadRequestAsync(final String path) {
        return Observable.create(new Observable.OnSubscribe<ImageUploadRequest>() {
            @Override
            public void call(Subscriber<? super ImageUploadRequest> subscriber) {
                // creatImageBuild runs inside the subscribe call, so compression happens when the
                // observable is subscribed rather than when createUploadRequestAsync returns.
                subscriber.onNext(creatImageBuild(path));
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<ImageUploadRequest, Observable<BaseData<ImageBean>>>() {
            @Override
            public Observable<BaseData<ImageBean>> call(ImageUploadRequest imageUploadRequest) {
                // flatMap replaces the single built request with the upload's response stream.
                return helper.doPostWithObservable(imageUploadRequest);
            }
        }).compose(new ResponseTransformer<BaseData<ImageBean>>(bindToLifeCycle()));
    }

    @NonNull
    private ImageUploadRequest creatImageBuild(String path) {
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        builder.setUrl("http://app.angler.example/index.php/Api/Upload/uploadimg")
                .setOutputClass(BaseData.class).setInnerClass(ImageBean.class);
        // The compressed file returned by compressFile is what gets uploaded, not the original at
        // path.
        File f = ImageUploadHelper.compressFile(getContext(), path);
        builder.addFile("file", f);
        // Sends the form field type with the fixed value "2" next to the file part named "file".
        builder.addParam("type", "2" );
        return builder.build();
    }

}
