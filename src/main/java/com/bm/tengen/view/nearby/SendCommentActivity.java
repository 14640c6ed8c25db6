/*
 * Lets the user post a comment for a shop, with a star rating and photos chosen through
 * ChooseImageHelper. The shop id comes from an Intent extra. Without photos, submit posts the
 * comment at once; with photos, each file goes to presenter.upImage. The presenter then calls
 * reloadImageUpSuccess with the uploaded paths, which are joined and submitted. reloadSuccess
 * broadcasts a refresh event and closes the screen.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.helper.chooseImage.ChooseImageHelper;
import com.bm.tengen.presenter.SendCommentPresenter;
import com.bm.tengen.view.interfaces.SendCommentView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.NoScrollingGridView;
import com.github.ornolfr.ratingview.RatingView;

import java.util.ArrayList;
import java.util.HashMap;

import rx.functions.Action1;

public class SendCommentActivity extends BaseActivity<SendCommentView, SendCommentPresenter> implements SendCommentView {
    private static final String SHOP_ID = "shop_id";
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rating_bar)
    RatingView ratingBar;
    @Bind(R.id.gv_image)
    NoScrollingGridView gvImage;
    private ChooseImageHelper imageHelper;
    private long shopId;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SendCommentActivity.class);
    }

    public static Intent getLaunchIntent(Context context, long shopId) {
        Intent intent = new Intent(context, SendCommentActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_send_comment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initImageSelector();
        // If the screen was launched through the no-argument getLaunchIntent, shopId stays 0.
        shopId = getIntent().getLongExtra(SHOP_ID, 0);
    }

    private void initImageSelector() {
        imageHelper = new ChooseImageHelper(this, 9, gvImage);
        // Grid taps arrive as positions and are passed back to the helper's selectImage.
        imageHelper.toObservable()
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer position) {
                        imageHelper.selectImage(position);
                    }
                });
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.send_commemt), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected SendCommentPresenter createPresenter() {
        return new SendCommentPresenter();
    }

    @OnClick(R.id.bt_submit)
    public void onClickSubmit() {
        ArrayList<String> filePath = imageHelper.getImagePathList();
        // With no photos the text is not checked and an empty image string is sent. With photos,
        // empty text stops the submit with a toast before any upload starts.
        if (filePath == null||filePath.size()==0) {
            // The rating is cast to int, so 3.5 stars is sent as 3.
            presenter.submitComment(shopId, "", (int) ratingBar.getRating(), getText(etContent));
        } else {
            if (TextUtils.isEmpty(getText(etContent))) {
                ToastMgr.show(R.string.please_input_comment);
                return;
            }
            showLoading();
            // Each upload carries its index and the total; reloadImageUpSuccess later reads the
            // results under the keys "0" to "n-1".
            for (int i = 0; i < filePath.size(); i++) {
                presenter.upImage(filePath.get(i), i, filePath.size());
            }
        }
    }

    @Override
    public void reloadImageUpSuccess(HashMap<String, String> uploadedPaths) {
        StringBuffer sb = new StringBuffer();
        // Looking up the keys "0", "1", ... joins the paths in selection order whatever the
        // HashMap order. For example, {"0":a,"1":b} builds "a,b,", and the substring drops the
        // last comma to give "a,b".
        for (int i = 0; i < uploadedPaths.size(); i++) {
            sb.append(uploadedPaths.get(i + "") + ",");
        }
        String result = sb.substring(0, sb.length() - 1);
        presenter.submitComment(shopId, result, (int) ratingBar.getRating(), getText(etContent));
    }

    @Override
    public void reloadSuccess() {
        //发个通知告诉上一个页面 刷新页面
        RxBus.getDefault().send(new RxBusConstants.REFRESH_COMMENT_EVENT());
        ToastMgr.show(R.string.submit_success);
        finish();
    }
}
