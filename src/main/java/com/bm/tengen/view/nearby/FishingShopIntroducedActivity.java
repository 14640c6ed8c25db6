/*
 * Shows one shop's details above its comment list and lets the user collect, comment, like, share,
 * report or delete. init reads the shop id and ownership flag from the launch intent, builds the
 * header holder and list, then asks the presenter for details. The presenter answers through the
 * view callbacks, which fill the header (reloadDetails), page comments into the adapter
 * (reloadList) and flip the collect icon. Pull-to-refresh, load-more and an RxBus refresh event
 * all request comments for the same shopId. shopBean stays null until details arrive, so share and
 * map return early before then.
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
import com.bm.tengen.presenter.FishingShopIntroducedPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.util.JavascriptInterface;
import com.bm.tengen.view.interfaces.FishingShopIntroducedView;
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

public class FishingShopIntroducedActivity extends BaseActivity<FishingShopIntroducedView, FishingShopIntroducedPresenter>
        implements FishingShopIntroducedView, View.OnClickListener, PtrAutoLoadMoreLayout.RefreshLoadCallback, ShopDetailsAdapter.OnClickLikeListener, PostDetailMenuPopupWindow.OnMenuPopupWindowListener {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<ListView> ptrHome;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;

    /**
     * Holds the list header's views; created in initListView and released in onDestroy.
     */
    private ViewHolder viewHolder;
    /**
     * Reflects the collect state last confirmed by the presenter; only setCollectStatus changes
     * it, and onClick reads it to pick add or remove.
     */
    private boolean isCollect;
    private ShopDetailsAdapter adapter;
    /**
     * Falls back to 0 when the launch intent carries no shop id.
     */
    private long shopId;
    private String shopTitle;
    private ShopBean shopBean;
    private SharePopupWindow sharePopupWindow;
    /**
     * Choices shown by onClickReport; the chosen string itself is what goes to the presenter.
     */
    private String[] reportReasons = new String[]{"信息错误", "内容虚假", "其他原因"};
    private PostDetailMenuPopupWindow menuPopupWindow;
    /**
     * True only when the launch intent set IS_MINE; it decides whether the menu offers delete.
     */
    private boolean isMine;

    private static final String SHOP_ID = "shop_id";
    private static final String IS_MINE = "is_mine";

    @Override
    protected int getLayoutId() {
        return R.layout.act_fishing_shop_introduce;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        shopId = getIntent().getLongExtra(SHOP_ID, 0);
        isMine = getIntent().getBooleanExtra(IS_MINE, false);
        sharePopupWindow = new SharePopupWindow(this);
        registRefreshCommentEvent();
        initTitle();
        initListView();
        // Must come after initListView, because reloadDetails writes straight into viewHolder.
        presenter.getData(shopId);
    }

    /**
     * 注册评论列表刷新事件
     */

    private void registRefreshCommentEvent() {
        // bindToLifecycle ends the subscription with the screen; each event reloads comments with
        // true, the same flag a pull-to-refresh uses, so reloadList replaces the list.
        RxBus.getDefault().toObservable(RxBusConstants.REFRESH_COMMENT_EVENT.class)
                .compose(this.<Object>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        presenter.getCommentList(true, shopId);
                    }
                });
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.fishing_shop_introduced), ContextCompat.getColor(this, R.color.white));
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // This activity is the right icon's click listener, so its taps also arrive in onClick.
        nvb.showRightIcon(R.mipmap.menu, this);
    }

    private void initListView() {
        // Inflated without a parent; the list shows it as a header and the ViewHolder binds its
        // child views.
        View headView = LayoutInflater.from(this).inflate(R.layout.head_shop_details, null, false);
        adapter = new ShopDetailsAdapter(this, R.layout.item_shop_comment, this);
        // This activity answers both pull-to-refresh (onRefreshing) and load-more (onLoading).
        ptrHome.setRefreshLoadCallback(this);
        ptrHome.getPtrView().setAdapter(adapter);
        ptrHome.getPtrView().addHeaderView(headView);
        viewHolder = new ViewHolder(headView);
    }

    @Override
    protected FishingShopIntroducedPresenter createPresenter() {
        return new FishingShopIntroducedPresenter();
    }

    @Override
    @OnClick({R.id.iv_collect, R.id.tv_comments})
    public void onClick(View v) {
        // Clicks come from the binder's iv_collect and tv_comments listeners and from the
        // navigation bar icon, so the view id picks the action.
        switch (v.getId()) {
            case R.id.iv_right:
                // The menu popup is created on the first tap and reused afterwards.
                if (menuPopupWindow==null){
                    menuPopupWindow=new PostDetailMenuPopupWindow(this,this);
                }
                if (isMine) {
                    menuPopupWindow.showDelete();
                }
                menuPopupWindow.showPop();
                break;
            case R.id.iv_collect:
                // Collecting needs a logged-in user; the icon changes only later, in
                // addCollectSuccess or removeCollectSuccess.
                if (CheckLoginStatus.getInstance().check(this)) {
                    if (isCollect) {
                        presenter.removeCollect(shopId);
                        // Returning here stops a remove request from falling through into
                        // addCollect.
                        return;
                    }
                    presenter.addCollect(shopId);
                }

                break;
            case R.id.tv_comments:
                if (CheckLoginStatus.getInstance().check(this))
                    startActivity(SendCommentActivity.getLaunchIntent(this, shopId));
                break;
        }
    }

    @Override
    public void reloadDetails(ShopBean data) {
        // A non-zero isfocus means the user already collects this shop.
        setCollectStatus(data.isfocus != 0);
        shopTitle = data.shopname;
        shopBean = data;

        viewHolder.tvCollectNum.setText(data.focusnums + "");
        viewHolder.tvCommentNum.setText(data.nums + "");
        viewHolder.tvName.setText(data.shopname);
        viewHolder.tvAddress.setText(data.address);
        viewHolder.tvScore.setText(MoneyOperation.formatOne(data.score));
        // The bar gets the score truncated toward zero, e.g. 4.7 shows as 4, while tvScore keeps
        // the value through MoneyOperation.formatOne.
        viewHolder.ratingBar.setRating((int) data.score);

        viewHolder.tvLevel.setText(data.shoplevel);
        viewHolder.tvPhone.setText(String.format(getString(R.string.fishing_filed_phone_format), data.phone));
        viewHolder.tvPercentage.setText("高于" + data.percentage + "%的渔具店");
        // Loaded with an empty base URL; once the page finishes, the holder's WebViewClient
        // injects the image click script.
        viewHolder.webView.loadDataWithBaseURL("", HtmlFormat.getNewContent(data.shopdec), "text/html", "utf-8", "");
        Glide.with(this).load(data.shoppic).into(viewHolder.ivTopImage);
    }

    @Override
    public void showLoading() {
        // Loading state is shown through the pull-to-refresh header rather than a separate dialog.
        ptrHome.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrHome.complete();
    }

    @Override
    public void onLoadingCompleted() {
        ptrHome.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Turns load-more off after the last page; onRefreshing turns it back on.
        ptrHome.disableLoading();
    }

    @Override
    public void reloadList(boolean isDropDown, List<ShopCommentBean> list) {
        // A drop-down refresh replaces all comments; a load-more page is appended after them.
        if (isDropDown) {
            adapter.replaceAll(list);
        } else {
            adapter.addAll(list);
        }
    }

    @Override
    public void reloadAddLikeSuccess(int likeNum, View view) {
        // view must be the tapped like TextView; its count shows likeNum plus one, e.g. 4 becomes
        // 5, then the scale animation plays.
        view.setSelected(true);
        TextView textView = (TextView) view;
        textView.setText((likeNum + 1) + "");
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        view.startAnimation(animation);
    }

    @Override
    public void addCollectSuccess() {
        setCollectStatus(true);
    }

    @Override
    public void removeCollectSuccess() {
        setCollectStatus(false);
    }

    @Override
    public void reloadDeleteSuccess() {
        showToast(R.string.delete_success);
        // The screen closes first, then DELETE_SUCCESS goes out on RxBus so subscribers elsewhere
        // can react.
        finish();
        RxBus.getDefault().send(new RxBusConstants.DELETE_SUCCESS());
    }

    /**
     * Keeps the icon's selected state and the flag in step.
     */
    private void setCollectStatus(boolean isCollect) {
        ivCollect.setSelected(isCollect);
        this.isCollect = isCollect;
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Load-more asks for the next page by passing false.
        presenter.getCommentList(false, shopId);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        // Re-enables load-more in case onAllPageLoaded turned it off, so the new first page can be
        // paged again.
        ptrHome.enableLoading();
        // An automatic refresh issues no comment request here.
        if (!ptrHome.isAutoRefresh())
            presenter.getCommentList(true, shopId);
    }

    /**
     * Header views bound by ButterKnife plus a WebView built in code for the shop description; as
     * an inner class it reaches shopBean and can start activities.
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
        public WebView webView;

        public ViewHolder(View view) {
            super(view);
            // The WebView uses the application context and is placed in ll_web, which must already
            // be bound when this line runs.
            webView = new WebView(getApplicationContext());
            ll_web.addView(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // The script injected by addImageClickListner calls back through this same name, so
            // both must match.
            webView.addJavascriptInterface(new JavascriptInterface(FishingShopIntroducedActivity.this), "imagelistner");//添加js监听 这样html就能调用客户端

            // 页面加载完成后注入图片点击监听
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The img elements exist only after the page has finished loading, so the
                    // script is injected here.
                    addImageClickListner();
                }
            });
        }

        @OnClick(R.id.ll_location)
        public void onClickAddress() {
            // The map needs the details' position, so nothing opens until they have loaded.
            if (shopBean == null) return;
            // The map gets the whole ShopBean plus a fixed title string.
            startActivity(MapViewActivity.getLanuchIntent(FishingShopIntroducedActivity.this, shopBean, "渔具店位置"));
        }

        //注入js函数监听
        private void addImageClickListner() {
            // For each img in the page, the script reports its src to readImageUrl and sets a
            // click handler that passes that image's src to openImage.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{"
                    + "window.imagelistner.readImageUrl(objs[i].src);   " +
                    "objs[i].onclick=function()   " +
                    "{   "
                    + "window.imagelistner.openImage(this.src);    " +
                    "}  " +
                    "}" +
                    "})()");
        }
    }

    /**
     * This overload sets no IS_MINE, so isMine reads false and the menu offers no delete.
     */
    public static Intent getLaunchIntent(Context context, long shopId) {
        Intent intent = new Intent(context, FishingShopIntroducedActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        return intent;
    }

    public static Intent getLaunchIntent(Context context, long shopId, boolean isMine) {
        Intent intent = new Intent(context, FishingShopIntroducedActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(IS_MINE, isMine);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // sharePopupWindow is created in init, so it is non-null here.
        sharePopupWindow.dismiss();
        sharePopupWindow = null;
        // The WebView is detached from ll_web before destroy; then the holder drops its reference
        // and undoes its bindings.
        viewHolder.ll_web.removeAllViews();
        viewHolder.webView.removeAllViews();
        viewHolder.webView.destroy();
        viewHolder.webView = null;
        viewHolder.unBind();
    }

    @Override
    public void onClickLikeCallBack(long id, int likeNum, View view) {
        // Likes need login; the id, count and view go to the presenter, and reloadAddLikeSuccess
        // takes the same count and view.
        if (CheckLoginStatus.getInstance().check(this))
            presenter.onClickLike(id, likeNum, view);
    }

    @Override
    public void onClickShare() {
        // Nothing to share until the details have loaded.
        if (shopBean == null) return;
        sharePopupWindow.showPop(false, shopId, shopBean.shopname);
    }

    @Override
    public void onClickReport() {
        // Single-choice dialog preselecting the first reason; onSelection returns true to accept
        // it, sending the chosen text with shopTitle and shopId to the presenter.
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
                        presenter.report(shopTitle, shopId, text.toString());
                        return true;
                    }
                }).show();
    }

    @Override
    public void onClickDelete() {
        // reloadDeleteSuccess then shows a toast and closes the screen.
        presenter.deleteShop(shopId);
    }
}
