/*
 * Manages the user's drafts: it pages through them, publishes one as a post and deletes one.
 * getList follows the framework pagination flow. submit checks the required fields for each post
 * type, converts the draft's JSON content into a markup string with parseJson, and posts it.
 * deleteDraft reloads the first page once a delete succeeds. homeApi is created in onViewAttach,
 * so all three need an attached view.
 */
package com.bm.tengen.presenter;

import android.text.TextUtils;

import com.bm.tengen.model.api.HomeApi;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.DraftsBean;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.util.UserHelper;
import com.bm.tengen.view.interfaces.DraftsView;
import com.calmeto.api.ResponseTransformer;
import com.calmeto.pagination.presenter.StatusPagePresenter;
import com.calmeto.subscriber.PaginationSubscriber;
import com.calmeto.subscriber.ResponseSubscriber;
import com.calmeto.utils.ToastMgr;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class DraftsPresenter extends StatusPagePresenter<DraftsView> {

    private HomeApi homeApi;

    @Override
    public void onStart() {

    }


    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        homeApi = getApi(HomeApi.class);
    }

    /**
     * reload restarts paging and shows the loading indicator.
     */
    public void getList(final boolean reload) {
        // When doPagination returns false nothing is requested and the loading indicator stays
        // hidden.
        if (!doPagination(reload)) return;
        if (reload) view.showLoading();

        homeApi.getDraftsList(UserHelper.getToken(), getPageNo(), getPageSize())
                .compose(new ResponseTransformer<BaseData<List<DraftsListBean>>>(this.<BaseData<List<DraftsListBean>>>bindToLifeCycle()))
                .subscribe(new PaginationSubscriber<BaseData<List<DraftsListBean>>>(view, this, reload) {

                    @Override
                    protected void onDataNotNull(BaseData<List<DraftsListBean>> draftsListBeanBaseData) {
                        // An empty page clears the condition; it reaches the view only as a
                        // first page, which empties the list (e.g. after the last draft is sent).
                        if (!checkListNotNull(draftsListBeanBaseData.data)) {
                            setCondition(false);
                        }
                        if (reload || checkListNotNull(draftsListBeanBaseData.data)) {
                            view.reloadList(reload, draftsListBeanBaseData.data);
                        }
                    }

                    @Override
                    protected Object getCondition(BaseData<List<DraftsListBean>> draftsListBeanBaseData, boolean dataNotNull) {
                        return true;
                    }

                    @Override
                    protected List getListResult(BaseData<List<DraftsListBean>> draftsListBeanBaseData, boolean dataNotNull) {
                        // Returns null for a page that checkListNotNull rejects, so no rows are
                        // handed on, and clears the condition as onDataNotNull does.
                        List<DraftsListBean> data = null;
                        if (checkListNotNull(draftsListBeanBaseData.data)) {
                            data = draftsListBeanBaseData.data;
                        } else {
                            setCondition(false);
                        }
                        return data;
                    }

                    @Override
                    public boolean operationError(BaseData<List<DraftsListBean>> listBaseData, int errorCode, String msg) {
                        // Any error clears the condition and returns true to PaginationSubscriber.
                        setCondition(false);
                        return true;
                    }
                });
    }

    /**
     * type selects the required fields: 1 needs a top image and a time, 2 needs a video, and 3
     * needs a time, an address and a price; any other type needs only the title. id is not sent
     * and is only echoed to reloadSendSuccess; fid is sent as-is. The submitPost call lists
     * fishRodeName after rodeLenght, not in parameter order, so edit both sides together.
     */
    public void submit(final long id, String title, String videoUrl, String topImageUrl, String time, String fishPlace, String bait, String fishType, String fishRodeName, String fishWay, String quad, String rodeLenght, double lat, double lon, String content, String address, String city, String price, final int type, long fid) {


        // Checks stop at the first missing field, show a toast and return before any loading
        // indicator or request.
        if (TextUtils.isEmpty(title)) {
            ToastMgr.show("没有标题,无法发送");
            return;
        } else if (type == 1) {
            if (TextUtils.isEmpty(topImageUrl)) {
                ToastMgr.show("没有图片,无法发送");
                return;
            } else if (TextUtils.isEmpty(time) || time.startsWith("0000")) {
                ToastMgr.show("没有出钓时间,无法发送");
                return;
            }
        } else if (type == 2) {
            if (TextUtils.isEmpty(videoUrl)) {
                ToastMgr.show("没有视频,无法发送");
                return;
            }
        } else if (type == 3) {
            if (TextUtils.isEmpty(time)) {
                ToastMgr.show("没有约钓试看,无法发送");
                return;
            } else if (TextUtils.isEmpty(address)) {
                ToastMgr.show("没有约钓位置,无法发送");
                return;
            }else if (TextUtils.isEmpty(price)) {
                ToastMgr.show("没有收费标准,无法发送");
                return;
            }
        }

        // The loading indicator is shown only after validation passes.
        view.showLoading();
        // parseJson(content) is evaluated while the call's arguments are built, so any failure
        // there happens before the request is sent and after the loading indicator is shown.
        homeApi.submitPost(UserHelper.getToken(), title, topImageUrl, videoUrl, time, fishPlace, bait, fishType, fishWay, quad, rodeLenght, fishRodeName, parseJson(content), type, lat, lon, city, price, address, fid)
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData data) {
                        // The view receives the draft id. The list is not reloaded here, unlike
                        // after deleteDraft.
                        view.reloadSendSuccess(id);
                    }
                });
    }

    public void deleteDraft(long id) {
        homeApi.deleteDraft(UserHelper.getToken(), id)
                .compose(new ResponseTransformer<BaseData>(this.<BaseData>bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData baseData) {
                        // A successful delete reloads from the first page, which also shows the
                        // loading indicator and resets paging.
                        getList(true);
                    }
                });
    }


    /**
     * Converts draft content, a JSON array of DraftsBean, into one string in array order. Elements
     * with type 1 become [img]URL[/img]; every other element contributes its text. For example, a
     * type 1 bean with ImageURLStr a.jpg followed by a bean with text hi gives
     * "[img]a.jpg[/img]hi".
     */
    private String parseJson(String jsonStr) {
        StringBuilder builder = new StringBuilder();
        //处理json字符串
        Gson gson = new Gson();
        // The server's escapes (PHP's addslashes) are undone before Gson parses the string: each
        // backslash and the char after it become that char. Malformed JSON makes fromJson throw.
        jsonStr = jsonStr.replaceAll("\\\\(.)", "$1");

        List<DraftsBean> list = gson.fromJson(jsonStr, new TypeToken<List<DraftsBean>>() {
        }.getType());
        for (int i = 0; i < list.size(); i++) {
            DraftsBean bean = list.get(i);
            // StringBuilder and string concatenation write a null field as the text "null", so a
            // bean missing its text or ImageURLStr adds that word to the output.
            if (bean.type == 1) {
                builder.append("[img]" + bean.ImageURLStr + "[/img]");
            } else {
                builder.append(bean.text);
            }
        }
        return builder.toString();
    }
}
