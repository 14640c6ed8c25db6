/*
 * Shows one fishing place, identified by the id in the launch intent: a header with its details
 * and HTML description, followed by a paged list of comments. init sets up the views and asks the
 * presenter for the details, and the presenter answers through the view callbacks that fill the
 * header, the list and the collect state. Pull-to-refresh reloads the first comment page, and
 * load-more appends the next. A menu in the nav bar offers share, report and, for the user's own
 * place, delete. A header WebView shows the description and passes image taps back through an
 * injected script.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.R;
import com.bm.tengen.adapter.ShopDetailsAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.bm.tengen.presenter.FishingFiledIntroducedPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.util.JavascriptInterface;
import com.bm.tengen.view.interfaces.FishingFiledIntroducedView;
import com.bm.tengen.view.location.MapViewActivity;
import com.bm.tengen.widget.NavBar;
import com.bm.tengen.widget.PostDetailMenuPopupWindow;
import com.bm.tengen.widget.PresentationRatingBar;
import com.bm.tengen.widget.SharePopupWindow;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.MoneyOperation;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.calmeto.views.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * description: 钓场详情
 */
public class FishingFiledIntroducedActivity extends BaseActivity<FishingFiledIntroducedView, FishingFiledIntroducedPresenter>
        implements FishingFiledIntroducedView, View.OnClickListener, ShopDetailsAdapter.OnClickLikeListener,
        PtrAutoLoadMoreLayout.RefreshLoadCallback, PostDetailMenuPopupWindow.OnMenuPopupWindowListener {

    /**
     * Intent extra keys shared by the getLaunchIntent overloads and init; both sides must use the
     * same key.
     */
    private static final String FILED_ID = "filed_id";
    private static final String IS_MINE = "is_mine";
    /**
     * Report reasons offered as single-choice items; the chosen text itself is sent as the reason.
     */
    private String[] reportReasons = new String[]{"信息错误", "内容虚假", "其他原因"};

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<ListView> ptrHome;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;

    private ViewHolder viewHolder;
    private ShopDetailsAdapter adapter;
    /**
     * Mirrors the server's collect state. setCollectStatus sets it from the details or from
     * add/remove success, and it picks which request a tap on the icon makes.
     */
    private boolean isCollect;
    private ShopBean shopBean;
    private SharePopupWindow sharePopupWindow;
    private PostDetailMenuPopupWindow menuPopupWindow;
    private long filedId;
    /**
     * Null until reloadDetails runs, so a report sent before the details load carries a null
     * title.
     */
    private String shopTitle;
    /**
     * Read from the intent; when true, the menu also offers delete.
     */
    private boolean isMine;

    /**
     * With no id extra, init falls back to id 0 and asks for place 0.
     */
    public static Intent getLaunchIntent(Context context) {

        return new Intent(context, FishingFiledIntroducedActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_fishing_place_introduced;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();
        sharePopupWindow = new SharePopupWindow(this);
        // Missing extras default to id 0 and to not-mine.
        filedId = getIntent().getLongExtra(FILED_ID, 0);
        isMine = getIntent().getBooleanExtra(IS_MINE, false);
        registRefreshCommentEvent();
        presenter.getData(filedId);
    }

    private void registRefreshCommentEvent() {
        // Any REFRESH_COMMENT_EVENT, such as one sent after a comment is posted elsewhere, reloads
        // the first comment page. The subscription is composed with the base activity's
        // bindToLifecycle.
        RxBus.getDefault().toObservable(RxBusConstants.REFRESH_COMMENT_EVENT.class)
                .compose(bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object o) {
                        presenter.getCommentList(true, filedId);
                    }
                });
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.fishing_introduced), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // The nav bar's right icon opens the menu through this activity's onClick.
        nvb.showRightIcon(R.mipmap.menu, this);
    }

    private void initListView() {
        // Inflated with no parent, so the header layout params come from the list once the view is
        // added as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_fishing_place, null, false);
        adapter = new ShopDetailsAdapter(this, R.layout.item_shop_comment, this);
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.getPtrView().addHeaderView(headView);
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.setRefreshLoadCallback(this);
        // The holder binds its fields against the header view, so it must be built from the same
        // view that was added to the list.
        viewHolder = new ViewHolder(headView);
    }

    @Override
    protected FishingFiledIntroducedPresenter createPresenter() {
        return new FishingFiledIntroducedPresenter();
    }

    /**
     * The annotation routes the collect icon and the comment entry here. The iv_right case handles
     * the nav bar menu icon, which is registered through showRightIcon.
     */
    @OnClick({R.id.iv_collect, R.id.tv_comments})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                if (menuPopupWindow == null) {
                    menuPopupWindow = new PostDetailMenuPopupWindow(this, this);
                }
                // showDelete is called only for the user's own place; the popup is created once
                // and reused on later taps.
                if (isMine) menuPopupWindow.showDelete();
                menuPopupWindow.showPop();
                break;
            case R.id.iv_collect:
                // Collect and comment both need a signed-in user. When the login check fails,
                // nothing is sent.
                if (CheckLoginStatus.getInstance().check(this)) {
                    // Toggles on the last known state: collected means remove, otherwise add. The
                    // icon and flag change only on the success callbacks.
                    if (isCollect) presenter.removeCollect(filedId);
                    else presenter.addCollect(filedId);
                }
                break;
            case R.id.tv_comments:
                if (CheckLoginStatus.getInstance().check(this)) {
                    startActivity(SendCommentActivity.getLaunchIntent(this, filedId));
                }
                break;
        }

    }

    public static Intent getLaunchIntent(Context context, long filedId) {
        Intent intent = new Intent(context, FishingFiledIntroducedActivity.class);
        intent.putExtra(FILED_ID, filedId);
        return intent;
    }

    public static Intent getLaunchIntent(Context context, long filedId, boolean isMine) {
        Intent intent = new Intent(context, FishingFiledIntroducedActivity.class);
        intent.putExtra(FILED_ID, filedId);
        intent.putExtra(IS_MINE, isMine);
        return intent;
    }

    @Override
    public void onClickLikeCallBack(long id, int likeNum, View view) {
        // Liking needs a signed-in user; the view is passed along so the success callback can
        // update that row.
        if (CheckLoginStatus.getInstance().check(this))
            presenter.onClickLike(id, likeNum, view);
    }

    @Override
    public void removeCollectSuccess() {
        setCollectStatus(false);
    }

    @Override
    public void addCollectSuccess() {
        setCollectStatus(true);
    }


    private void setCollectStatus(boolean status) {
        ivCollect.setSelected(status);
        this.isCollect = status;
    }

    @Override
    public void reloadAddLikeSuccess(int likeNum, View v) {
        // v must be the TextView showing the count. With likeNum 4, likeNum + 1 is added as
        // numbers first and then turned into the text "5".
        v.setSelected(true);
        TextView textView = (TextView) v;
        textView.setText(likeNum + 1 + "");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        v.startAnimation(animation);
    }

    @Override
    public void reloadDetails(ShopBean shopBean) {
        // A nonzero isfocus means the user has already collected this place.
        setCollectStatus(shopBean.isfocus != 0);
        this.shopBean = shopBean;
        this.shopTitle = shopBean.shopname;
        viewHolder.tvCollectNum.setText(shopBean.focusnums + "");
        viewHolder.tvCommentNum.setText(shopBean.nums + "");
        viewHolder.tvName.setText(shopBean.shopname);
        viewHolder.tvAddress.setText(shopBean.address);
        // The text shows the score through formatOne, while the rating bar gets it cut to a whole
        // number. For example, a score of 4.7 fills 4 stars.
        viewHolder.tvScore.setText(MoneyOperation.formatOne(shopBean.score));
        viewHolder.ratingBar.setRating((int) shopBean.score);
        viewHolder.tvLevel.setText(shopBean.shoplevel);
        viewHolder.tvPhone.setText(String.format(getString(R.string.fishing_store_phone_format), shopBean.phone));
        // With percentage 80, this shows 高于80%的钓场.
        viewHolder.tvPercentage.setText("高于" + shopBean.percentage + "%的钓场");
        // The description HTML is first passed through HtmlFormat.getNewContent and loaded with an
        // empty base URL. When it finishes loading, the WebViewClient injects the image script.
        viewHolder.webView.loadDataWithBaseURL("", HtmlFormat.getNewContent(shopBean.shopdec), "text/html", "utf-8", "");
        Glide.with(this).load(shopBean.shoppic).into(viewHolder.ivTopImage);
    }

    @Override
    public void reloadList(boolean isRefresh, List<ShopCommentBean> list) {
        // A refresh replaces all comments and a load-more appends them, so a refresh after new
        // comments never duplicates rows.
        if (isRefresh) adapter.replaceAll(list);
        else adapter.addAll(list);
    }

    @Override
    public void reloadDeleteSuccess() {
        showToast(R.string.delete_success);
        // finish does not stop this method, so the delete event is still sent and lets other
        // screens react.
        finish();
        RxBus.getDefault().send(new RxBusConstants.DELETE_SUCCESS());
    }

    @Override
    public void onLoadingCompleted() {
        ptrHome.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Turns off load-more once the presenter reports the last page; onRefreshing turns it back
        // on.
        ptrHome.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getCommentList(false, filedId);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // A refresh starts paging over, so load-more is enabled again even if the last page had
        // been reached.
        ptrHome.enableLoading();
        // Only a refresh that is not automatic asks for the first comment page here.
        if (!frame.isAutoRefresh())
            presenter.getCommentList(true, filedId);
    }

    @Override
    public void showLoading() {
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before it is destroyed, then dropped and the
        // holder unbound, so the header no longer holds it.
        super.onDestroy();
        sharePopupWindow.dismiss();
        sharePopupWindow = null;
        viewHolder.ll_web.removeAllViews();
        viewHolder.webView.removeAllViews();
        viewHolder.webView.destroy();
        viewHolder.webView = null;
        viewHolder.unBind();
    }

    @Override
    public void onClickShare() {
        // Nothing to share until the details have loaded.
        if (shopBean == null) return;
        sharePopupWindow.showPop(false, filedId, shopBean.shopname);
    }

    @Override
    public void onClickReport() {
        // The report dialog starts with the first reason selected. The reason text is sent with
        // the place title and id.
        new MaterialDialog.Builder(this)
                .title(R.string.select_report_reason)
                .items(reportReasons)
                .positiveText(R.string.ensure)
                .negativeText(R.string.action_cancel)
                .positiveText(R.string.ensure)
                .negativeText(R.string.action_cancel)
                .negativeColorRes(R.color.title)
                .positiveColorRes(R.color.title)
                .widgetColorRes(R.color.title)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        presenter.report(shopTitle, filedId, text.toString());
                        // Returning true accepts the selection.
                        return true;
                    }
                }).show();
    }

    @Override
    public void onClickDelete() {
        // Success comes back through reloadDeleteSuccess, which closes the screen.
        presenter.deleteFishPlace(filedId);
    }


    /**
     * Holds the header views, which the base holder binds from the root it is given. It also owns
     * the description WebView, which is added into ll_web.
     */
    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.iv_top_image)
        RoundedImageView ivTopImage;
        @Bind(R.id.tv_coment_num)
        TextView tvCommentNum;
        @Bind(R.id.tv_collect_num)
        TextView tvCollectNum;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.rating_bar)
        PresentationRatingBar ratingBar;
        @Bind(R.id.tv_score)
        TextView tvScore;
        @Bind(R.id.tv_address)
        TextView tvAddress;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_percentage)
        TextView tvPercentage;
        @Bind(R.id.tv_level)
        TextView tvLevel;
        @Bind(R.id.ll_web)
        LinearLayout ll_web;
        /**
         * Built from the application context. A field initializer runs right after super returns
         * and before the constructor body, so the WebView exists by the time it is added.
         */
        public WebView webView = new WebView(getApplicationContext());

        public ViewHolder(View rootView) {
            super(rootView);
            // ll_web is used right after super, so the base constructor must already have bound
            // the fields.
            ll_web.addView(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The name imagelistner must match the window.imagelistner calls in the injected
            // script.
            webView.addJavascriptInterface(new JavascriptInterface(FishingFiledIntroducedActivity.this), "imagelistner");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The script runs after each page finishes, since the img elements exist only
                    // once the HTML has loaded.
                    addImageClickListner();
                }
            });
        }

        @OnClick(R.id.ll_location)
        public void onClickAddress() {
            // The map needs the details' position, so nothing opens until they have loaded.
            if (shopBean == null) return;
            startActivity(MapViewActivity.getLanuchIntent(FishingFiledIntroducedActivity.this, shopBean, "钓场位置"));
        }

        // 注入js函数监听
        private void addImageClickListner() {
            // For each img, the script first reports its src to readImageUrl and then sets a click
            // handler that passes that src to openImage.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "window.imagelistner.readImageUrl(objs[i].src);   " +
                    "objs[i].onclick=function()   " +
                    "{   " +
                    "window.imagelistner.openImage(this.src);    " +
                    "}  " +
                    "}" +
                    "})()");

        }
    }

}
