/*
 * Publishes or drafts a fishing photo post. upTopImage uploads the cover unless its path already
 * contains "http". upContent then resolves each content item into issueBeanMap by position and
 * gives the map to realoadContent. Text is stored as is, a path containing "http" is kept
 * unchanged, and any other path is uploaded first. submit and save send the post with the stored
 * cover path and the location read at attach. getForum loads forum choices, and deleteDraft
 * removes a draft and then closes the hosting activity. Loading is shown in upTopImage, and the
 * upload subscribers turn off auto-hide, hiding it themselves only on error.
 */
package com.bm.tengen.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.ImageBean;
import com.bm.tengen.model.bean.IssueBean;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.IssueFishingPictrueView;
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

public class IssueFishingPictruePresenter extends BasePresenter<IssueFishingPictrueView> {
    private HomeApi homeApi;
    private ImageUploadHelper<BaseData<ImageBean>> helper;
    /**
     * Set either from a path that already holds "http" or from a successful cover upload; submit
     * and save send whatever it holds at that moment.
     */
    private String topImageUrl;
    private HashMap<String, String> issueBeanMap;
    /**
     * Read once per attach; submit and save take lat, lon and city from it, so a later location
     * change is not picked up until the next attach.
     */
    private LocationDetailsBean location;

    @Override
    public void onStart() {
    }

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
        helper = new ImageUploadHelper<>();

        location = LocationHelper.getLocationDetails();
        // The map is created once per attach and emptied by upContent at each upload round.
        issueBeanMap = new HashMap<>();
    }


    public void getForum() {
        homeApi.getForumData().compose(new ResponseTransformer<BaseData<List<ForumBean>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<ForumBean>>>(view) {
                    @Override
                    public void success(BaseData<List<ForumBean>> listBaseData) {
                        // Only the data list of the response reaches the view.
                        view.reloadForumData(listBaseData.data);
                    }
                });
    }


    public void upTopImage(String topImagePath, final List<IssueBean> data) {
        // A path containing "http" is treated as already uploaded: it is stored as is and no
        // request or loading indicator is used.
        if (topImagePath.contains("http")) {
            topImageUrl = topImagePath;
            upContent(data);
        } else {
            view.showLoading();
            createUploadRequestAsync(topImagePath).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {

                @Override
                public void success(BaseData<ImageBean> baseData) {
                    topImageUrl = baseData.data.path;
                    upContent(data);
                }

                @Override
                public boolean autoHideLoading() {
                    return false;
                }

                @Override
                public boolean operationError(BaseData<ImageBean> imageBeanBaseData, int errorCode, String message) {
                    // Auto-hide is off, so a failed cover upload must drop the indicator here
                    // before the base handling runs; upContent is then never reached.
                    view.hideLoading();
                    return super.operationError(imageBeanBaseData, errorCode, message);
                }
            });
        }

    }

    /**
     * Each item is handled by its position. realoadContent fires when the map holds data.size()
     * entries, whatever order the uploads finish in, or at once for an empty list.
     */
    public void upContent(List<IssueBean> data) {
        // The map outlives a single round, so without clearing it, old entries would push the size
        // past data.size() and the completion check would never match.
        issueBeanMap.clear();
        for (int i = 0; i < data.size(); i++) {
            upContentImage(data.get(i), data.size(), i);
        }
        if (data.isEmpty()) {
            view.realoadContent(issueBeanMap);
        }
    }


    public boolean checkSaveInput(String topImageUrl, String title, String time, String fishPlace, String bait, String fishType, String fishRodeName, String fishWay, String quad, String rodeLenght) {
        // The post is rejected only when all ten fields are empty. A single filled field, such as
        // a title alone, is enough to pass.
        if (TextUtils.isEmpty(topImageUrl)
                && TextUtils.isEmpty(time)
                && TextUtils.isEmpty(title)
                && TextUtils.isEmpty(fishPlace)
                && TextUtils.isEmpty(bait)
                && TextUtils.isEmpty(fishType)
                && TextUtils.isEmpty(fishWay)
                && TextUtils.isEmpty(fishRodeName)
                && TextUtils.isEmpty(quad)
                && TextUtils.isEmpty(rodeLenght)) {
            // A fixed message stating that the saved content cannot be empty.
            ToastMgr.show("保存内容不能为空");
            return false;
        }
        return true;
    }

    public void submit(String title, String time, String fishPlace, String bait, String fishType, String fishRodeName, String fishWay, String quad, String rodeLenght, String content, String address, long fid) {
        // The empty strings and the literal 1 are fixed arguments, and the coordinates come from
        // the location stored at attach in lat, lon order.
        homeApi.submitPost(UserHelper.getToken(), title, topImageUrl, "", time, fishPlace,
                bait, fishType, fishWay, quad, rodeLenght, fishRodeName, content, 1, location.lat, location.lon, location.city, "", address, fid)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSubmitPostSuccess();
                    }
                });
    }

    public void save(String title, String time, String fishPlace, String bait, String fishType, String fishRodeName, String fishWay, String quad, String rodeLenght, String content, String address, long fid) {
        // Same arguments as submit, but sent to savePost; success reports through the same view
        // callback as a submitted post.
        homeApi.savePost(UserHelper.getToken(), title, topImageUrl, "", time, fishPlace,
                bait, fishType, fishWay, quad, rodeLenght, fishRodeName, content, 1, location.lat, location.lon, location.city, "", address, fid)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSubmitPostSuccess();
                    }
                });
    }


    /**
     * Each branch writes the entry for its own position and then checks whether the map is
     * complete. Text and existing remote paths complete at once, while uploads complete in their
     * callback.
     */
    private void upContentImage(IssueBean issueBean, final int size, final int position) {
        if (issueBean.type == 0) {
            //文字内容 可以直接提交
            issueBeanMap.put(position + "", issueBean.content);
            if (size == issueBeanMap.size()) {
                view.realoadContent(issueBeanMap);
            }
        } else if (issueBean.pictruePath.contains("http")) {
            issueBeanMap.put(position + "", issueBean.pictruePath);
            if (size == issueBeanMap.size()) {
                view.realoadContent(issueBeanMap);
            }
        } else {
            //图片内容 要先进行上传
            createUploadRequestAsync(issueBean.pictruePath).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
                @Override
                public void success(BaseData<ImageBean> baseData) {
                    String path = baseData.data.path;
                    issueBeanMap.put(position + "", path);

                    if (size == issueBeanMap.size()) {
                        view.realoadContent(issueBeanMap);
                    }

                }

                @Override
                public boolean autoHideLoading() {
                    // Keeps the indicator visible while other content uploads may still be
                    // running.
                    return false;
                }

                @Override
                public boolean operationError(BaseData<ImageBean> imageBeanBaseData, int errorCode, String message) {
                    // Auto-hide is off, so a failed upload hides the indicator by hand.
                    view.hideLoading();
                    return super.operationError(imageBeanBaseData, errorCode, message);
                }
            });
        }
    }

    /**
     * Only the cover, title and time are required for submitting. They are checked in that order,
     * and the toast names the first one missing.
     */
    public boolean checkSubmitInput(String topImage, String title, String time) {
        if (TextUtils.isEmpty(topImage)) {
            ToastMgr.show(R.string.please_select_pictrue);
        } else if (TextUtils.isEmpty(title)) {
            ToastMgr.show(R.string.please_input_title);
        } else if (TextUtils.isEmpty(time)) {
            ToastMgr.show(R.string.pleas_select_fish_titme);
        } else {
            return true;
        }
        return false;
    }

    public void deleteDraft(long id) {
        homeApi.deleteDraft(UserHelper.getToken(), id).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        ((Activity) getContext()).finish();
                    }
                });
    }

    /**
     * The request is built, and the file compressed, only when a subscriber arrives. Each
     * subscription therefore performs a separate upload, and the result is tied to the presenter's
     * lifecycle.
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
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        builder
                .setUrl("http://app.upload-host.example/index.php/Api/Upload/uploadimg")
                .setOutputClass(BaseData.class)
                .setInnerClass(new Class[]{ImageBean.class});

        // The upload sends the compressed copy of the file at the local path.
        File file = ImageUploadHelper.compressFile(getContext(), path);
        builder.addFile("file", file);
        // This presenter sends "3" as the type parameter, while the field and store presenters
        // send "2".
        builder.addParam("type", "3");
        return builder.build();
    }
}
