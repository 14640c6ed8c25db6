/*
 * Publishes a video post by uploading the cover image, then the video, then each content image,
 * and finally sending or saving the post with the collected URLs. Control runs from upVideoImage
 * to upVideo to upContentImage. Each step skips the upload when the path contains "http" and
 * otherwise uploads through createUploadRequestAsync. Results are kept in videoImageUrl, videoUrl
 * and issueBeanMap, and the view gets realoadContent once the map holds one entry per item. up and
 * save read those fields, so they depend on that chain having run. The class also loads forum
 * sections, deletes drafts, writes bitmaps to JPEG files and checks input.
 */
package com.bm.tengen.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.helper.LocationHelper;
import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.ForumBean;
import com.bm.tengen.model.bean.ImageBean;
import com.bm.tengen.model.bean.IssueBean;
import com.bm.tengen.model.bean.LocationDetailsBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.IssueVideoView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.uploader.ImageUploadHelper;
import com.calmeto.utils.uploader.ImageUploadRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class IssueVideoPresenter extends BasePresenter<IssueVideoView> {
    private HomeApi homeApi;
    /**
     * Sends every multipart upload in this presenter and supplies compressFile for images.
     */
    private ImageUploadHelper<BaseData<ImageBean>> helper;
    /**
     * Read once when the view attaches. up and save take lat, lon and city from it, so a later
     * change of location does not reach posts.
     */
    private LocationDetailsBean location;

    /**
     * Set by upVideo, either to a path that already contains "http" or to the path returned by the
     * upload, and then sent by up and save.
     */
    private String videoUrl;
    /**
     * Set by upVideoImage in the same way for the cover image.
     */
    private String videoImageUrl;
    /**
     * Keys are item positions as strings and values are text or uploaded image paths. The map is
     * cleared when a round starts with item 0, so entries of an earlier run do not stay in it.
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
        issueBeanMap = new HashMap<>();
        location = LocationHelper.getLocationDetails();
    }

    /**
     * 获取所有版块
     */
    public void getForum() {
        homeApi.getForumData()
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<List<ForumBean>>>(view) {
                    @Override
                    public void success(BaseData<List<ForumBean>> listBaseData) {
                        // Hands the forum list to the view exactly as received.
                        view.reloadForumData(listBaseData.data);
                    }
                });
    }

    /**
     * 点击submit,先判断封面图是否有变化,有则上传
     * 再判断视频是否有变化
     */
    public void upVideoImage(final String videoPath, String videoImagePath, String title, final List<IssueBean> list, final long forumId) {
        // A cover path containing "http" is reused as is, with no loading shown, and the chain
        // moves straight on. Any other path, including an empty or null one, goes to the upload
        // branch.
        if (!TextUtils.isEmpty(videoImagePath) && videoImagePath.contains("http")) {
            videoImageUrl = videoImagePath;
            upVideo(videoPath, list);
        } else {
                view.showLoading();
            // autoHideLoading returns false so the loading indicator stays up through the video
            // and content uploads that follow. operationError hides it so a failed cover upload
            // does not leave it showing.
            createUploadRequestAsync(videoImagePath, false).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
                @Override
                public void success(BaseData<ImageBean> data) {
                    videoImageUrl = data.data.path;
                    upVideo(videoPath, list);
                }

                @Override
                public boolean autoHideLoading() {
                    return false;
                }

                @Override
                public boolean operationError(BaseData<ImageBean> data, int status, String message) {
                    view.hideLoading();
                    return false;
                }
            });
        }
    }

    private void upVideo(String videoPath, final List<IssueBean> list) {
        // The same "http" test decides whether the video is uploaded. Once videoUrl is known, each
        // content item goes to upContentImage with the list size and its index.
        if (videoPath.contains("http")) {
            videoUrl = videoPath;
            // With an empty list no upContentImage reports to the view, so the view is called here.
            if (list.isEmpty()) view.realoadContent(videoUrl, new HashMap<String, String>());
            for (int i = 0; i < list.size(); i++) {
                upContentImage(list.get(i), list.size(), i);
            }
        } else {
            // The video file is added as is by creatVideoBuild, while images are compressed first.
            createUploadRequestAsync(videoPath, true).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
                @Override
                public void success(BaseData<ImageBean> data) {
                    videoUrl = data.data.path;
                    if (list.isEmpty()) view.realoadContent(videoUrl, new HashMap<String, String>());
                    for (int i = 0; i < list.size(); i++) {
                        upContentImage(list.get(i), list.size(), i);
                    }
                }

                @Override
                public boolean autoHideLoading() {
                    return false;
                }

                @Override
                public boolean operationError(BaseData<ImageBean> data, int status, String message) {
                    view.hideLoading();
                    return true;
                }
            });
        }
    }

    /**
     * 上传内容图片
     */
    public void upContentImage(IssueBean bean, final int size, final int position) {
        // Every round calls item 0 first, so its entries start afresh.
        if (position == 0) issueBeanMap.clear();
        // Type 0 items are stored as their text, and any other type is treated as an image stored
        // as a URL. The view is called when the map size equals the list size. With 3 items, for
        // example, it fires when the third distinct position is stored, whichever item finishes
        // last.
        if (bean.type == 0) {
            issueBeanMap.put(position + "", bean.content);
            if (size == issueBeanMap.size()) view.realoadContent(videoUrl, issueBeanMap);
        } else {
            if (bean.pictruePath.contains("http")) {
                issueBeanMap.put(position + "", bean.pictruePath);
                if (size == issueBeanMap.size()) view.realoadContent(videoUrl, issueBeanMap);
            } else {
                createUploadRequestAsync(bean.pictruePath, false).subscribe(new ResponseSubscriber<BaseData<ImageBean>>(view) {
                    @Override
                    public void success(BaseData<ImageBean> baseData) {
                        String source = baseData.data.path;
                        // The entry is keyed by the item's position string, so the order in which
                        // uploads complete does not change which item a URL belongs to.
                        issueBeanMap.put(position + "", source);
                        if (size == issueBeanMap.size()) view.realoadContent(videoUrl, issueBeanMap);
                    }

                    @Override
                    public boolean autoHideLoading() {
                        return false;
                    }

                    @Override
                    public boolean operationError(BaseData<ImageBean> data, int status, String message) {
                        // A failed image hides the loading indicator. The map then never reaches
                        // size entries, so realoadContent is not called for this round.
                        view.hideLoading();
                        return true;
                    }
                });
            }
        }
    }

    public void up(final String title, String content, String relation, final long forumId) {
        // Sends the post with the cover and video URLs stored by the upload chain and the fixed
        // value 4. title, content, relation and forumId come from the caller, and lat, lon and
        // city from the location read at attach time.
        homeApi.submitPost(UserHelper.getToken(), title, videoImageUrl, videoUrl, "", "", "", "", "", "", "", "", content
                , 4, location.lat, location.lon, location.city, "", relation, forumId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSubmitPostSuccess();
                    }
                });
    }

    public void save(final String title, String content, String relation, final long forumId) {
        // Works like up but goes through savePost with 2 in that slot, and reports success through
        // the same view method.
        homeApi.savePost(UserHelper.getToken(), title, videoImageUrl, videoUrl, "", "", "", "", "", "", "", "", content, 2, location.lat, location.lon, location.city, "", relation, forumId)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData baseData) {
                        view.reloadSubmitPostSuccess();
                    }
                });
    }

    public void deleteDraft(long id) {
        homeApi.deleteDraft(UserHelper.getToken(), id)
                .compose(new ResponseTransformer<>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    // Closes the current screen after the draft is deleted, casting the context to
                    // Activity.
                    @Override
                    public void success(BaseData baseData) {
                        ((Activity) getContext()).finish();
                    }
                });
    }

    /**
     * Builds the request inside Observable.create, so file work such as image compression happens
     * when the result is subscribed to rather than when this method is called. flatMap then posts
     * that single request, and the transformer binds the response to the presenter's lifecycle.
     */
    public Observable<BaseData<ImageBean>> createUploadRequestAsync(final String path, final boolean isVideo) {
        return Observable.create(new Observable.OnSubscribe<ImageUploadRequest>() {
            @Override
            public void call(Subscriber<? super ImageUploadRequest> subscriber) {
                if (isVideo) {
                    subscriber.onNext(creatVideoBuild(path));
                } else {
                    subscriber.onNext(creatImageBuild(path));
                }
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<ImageUploadRequest, Observable<BaseData<ImageBean>>>() {
            @Override
            public Observable<BaseData<ImageBean>> call(ImageUploadRequest imageUploadRequest) {
                return helper.doPostWithObservable(imageUploadRequest);
            }
        }).compose(new ResponseTransformer<BaseData<ImageBean>>(bindToLifeCycle()));
    }

    /**
     * 制图片上传请求
     */
    @NonNull
    private ImageUploadRequest creatImageBuild(String path) {
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        builder.setUrl("http://app.tianyuanfishing.com/index.php/Api/Upload/uploadimg")
                .setOutputClass(BaseData.class)
                .setInnerClass(ImageBean.class);
        // Image uploads send the compressed file from helper rather than the original, with a
        // fixed type parameter of 3.
        File f = helper.compressFile(getContext(), path);
        builder.addFile("file", f);
        builder.addParam("type", "3");
        return builder.build();
    }

    /**
     * 制视频上传请求
     */
    @NonNull
    private ImageUploadRequest creatVideoBuild(String path) {
        ImageUploadRequest.Builder builder = new ImageUploadRequest.Builder();
        builder.setUrl("http://app.tianyuanfishing.com/index.php/Api/upload/uploadfile")
                .setOutputClass(BaseData.class)
                .setInnerClass(ImageBean.class);
        File file = new File(path);
        builder.addFile("file", file);
        return builder.build();
    }

    /**
     * 保存bitmap到文件中去
     */
    public String saveBitmapToFilePath(Bitmap bmp) {
        File f;
        // The name includes the current time in milliseconds, so saves made in different
        // milliseconds get different files under Constant.RES_PATH.
        String path = Constant.RES_PATH + "/" + "pic" + System.currentTimeMillis() + ".jpg";
        f = new File(path);
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f))) {
            // Written as JPEG at quality 100. On any exception the trace is printed and null is
            // returned, so no missing or partial file is taken for the cover.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return path;
    }

    /**
     * Used before submitting. The video is checked before the title, and only the first missing
     * one is toasted.
     */
    public boolean checkSubmit(String videoUrl, String title) {
        boolean check = false;
        if (TextUtils.isEmpty(videoUrl)) {
            ToastMgr.show(R.string.please_select_video);
        } else if (TextUtils.isEmpty(title)) {
            ToastMgr.show(R.string.please_input_title);
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Saving needs only one of the video or the title. It fails only when both are empty.
     */
    public boolean checkSave(String videoUrl, String title) {
        boolean check = true;
        if (TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(title)) {
            ToastMgr.show("保存内容不能为空");
            check = false;
        }
        return check;
    }

}
