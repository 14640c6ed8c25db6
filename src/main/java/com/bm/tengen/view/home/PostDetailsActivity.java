/*
 * Shows one forum post: a header with author, title, counters and an HTML body in a WebView,
 * followed by a pull-to-refresh, load-more list of comments and a comment box. init reads the post
 * id, builds the list and header, then asks the presenter for the details and the first comment
 * page. The presenter answers through the view callbacks, which fill the header, page comments,
 * and update the collect and follow state. Until the details arrive, postDetailsBean is null and
 * the header, share and report handlers do nothing. pid holds the comment being replied to; 0
 * means a reply to the post itself.
 */
package com.bm.tengen.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.tengen.R;
import com.bm.tengen.adapter.PostDetailsAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostDetailsBean;
import com.bm.tengen.presenter.NoteDetailsPresenter;
import com.bm.tengen.util.CheckLoginStatus;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.util.JavascriptInterface;
import com.bm.tengen.view.interfaces.NoteDetailsView;
import com.bm.tengen.view.location.MapViewActivity;
import com.bm.tengen.view.mine.PersonalDetailsActivity;
import com.bm.tengen.widget.NavBar;
import com.bm.tengen.widget.PostDetailMenuPopupWindow;
import com.bm.tengen.widget.SharePopupWindow;
import com.bm.tengen.widget.VideoChromeClient;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.IMEUtil;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.cube.ptr.PtrFrameLayout;
import com.calmeto.views.navigation.AndroidBug5497Workaround;
import com.calmeto.views.ptr.layout.PtrAutoLoadMoreLayout;

import java.util.List;

public class PostDetailsActivity extends BaseActivity<NoteDetailsView, NoteDetailsPresenter> implements NoteDetailsView, View.OnClickListener, PtrAutoLoadMoreLayout.RefreshLoadCallback, PostDetailsAdapter.OnClickCommentItemListener,
        View.OnLayoutChangeListener, PostDetailsAdapter.OnClickLikeListener, PostDetailMenuPopupWindow.OnMenuPopupWindowListener {
    /**
     * Intent extra keys; when IS_MINE is absent, init reads false.
     */
    private final static String POST_ID = "post_id";
    private final static String IS_MINE = "is_mine";
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;
    @Bind(R.id.ptr_home)
    PtrAutoLoadMoreLayout<ListView> ptrHome;
    @Bind(R.id.ll_home)
    LinearLayout llHome;
    @Bind(R.id.frame)
    FrameLayout frameLayout;
    private ViewHolder viewHolder;
    private PostDetailsAdapter postDetailsAdapter;
    /**
     * Set only by reloadPostDetais; null before the details response, which every header click
     * handler and share or report checks.
     */
    private PostDetailsBean postDetailsBean;
    private long postId;
    /**
     * isCollect and isFollow mirror the last state shown, and the click handlers use them to
     * choose between the add and the remove request.
     */
    private boolean isCollect;
    private boolean isFollow;
    /**
     * Reply target sent with a new comment. onClickCommentItem sets it, and replaySuccess or the
     * keyboard closing (onLayoutChange) puts it back to 0.
     */
    private long pid = 0;
    private SharePopupWindow sharePopupWindow;
    private PostDetailMenuPopupWindow menuPopupWindow;
    private boolean isMine;//是否是自己文章
    private String[] reportReasons = {"信息错误", "内容虚假", "其他原因"};
    // 帖子正文由用户发布：页面自带的脚本、插件和框架都不执行，只有本页注入的看图脚本能调用 imagelistner
    private static final String NO_PAGE_SCRIPTS = "<meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'none'; object-src 'none'; frame-src 'none'\">";


    @Override
    protected int getLayoutId() {
        return R.layout.act_note_details;
    }

    /**
     * The list and header holder are built before the presenter is called, because its callbacks
     * write into viewHolder and postDetailsAdapter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this);
        setTitle();
        initListView();
        sharePopupWindow = new SharePopupWindow(this);
        // A missing extra yields post id 0, which is still sent to the presenter.
        postId = getIntent().getLongExtra(POST_ID, 0);
        isMine = getIntent().getBooleanExtra(IS_MINE, false);
        presenter.getPostDetails(postId);
        // true asks for the first page of comments; later pages use false from onLoading.
        presenter.getPostComment(true, postId);
    }

    private void initListView() {
        postDetailsAdapter = new PostDetailsAdapter(this, R.layout.item_post_comment, this, this);
        ptrHome.getPtrView().setAdapter(postDetailsAdapter);
        //add header view
        View view = LayoutInflater.from(this).inflate(R.layout.head_post_details, null, false);
        // The holder's constructor configures the WebView with frameLayout and llHome, which are
        // bound before init runs.
        viewHolder = new ViewHolder(view);
        ptrHome.getPtrView().addHeaderView(view);

        ptrHome.setRefreshLoadCallback(this);
        // Layout changes of llHome are how the activity notices the keyboard closing.
        llHome.addOnLayoutChangeListener(this);
    }

    private void setTitle() {
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // Passes this activity as the listener; onClick's iv_right case opens the post menu.
        nvb.showRightIcon(R.mipmap.menu, this);
    }

    @Override
    protected NoteDetailsPresenter createPresenter() {
        return new NoteDetailsPresenter();
    }

    @OnClick(R.id.iv_collect)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // The menu popup is created once and reused for later opens.
                if(menuPopupWindow == null)
                    menuPopupWindow = new PostDetailMenuPopupWindow(this, this);
                if (isMine) //非自己文章, 没有删除功能项
                    menuPopupWindow.showDelete();
                menuPopupWindow.showPop();
                break;
            // Collect requires login. isCollect only changes through setCollectStatus, so a second
            // tap before the response sends the same request again.
            case R.id.iv_collect:
                if (CheckLoginStatus.getInstance().check(PostDetailsActivity.this))
                    if (!isCollect)
                        presenter.addCollect(postId);
                    else
                        presenter.removeCollect(postId);
                break;
        }
    }

    /**
     * The typed text goes out with pid, so it becomes a reply to the chosen comment, or to the
     * post when pid is 0.
     */
    @OnClick(R.id.bt_send_comment)
    public void onClickSendComment() {
        if (CheckLoginStatus.getInstance().check(PostDetailsActivity.this)) {
            presenter.replayPost(postId, getText(etComment), pid);
        }
    }

    /**
     * Leaves IS_MINE unset, so the delete item is not offered.
     */
    public static Intent getLaunchIntent(Context context, long postId) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra(POST_ID, postId);
        return intent;
    }

    public static Intent getLaunchIntent(Context context, long postId, boolean isMine) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra(POST_ID, postId);
        intent.putExtra(IS_MINE, isMine);
        return intent;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void reloadPostComment(boolean isRefresh, List<PostDetailsBean> postDetailsList) {

        if (isRefresh)
            postDetailsAdapter.replaceAll(postDetailsList);
        else
            postDetailsAdapter.addAll(postDetailsList);
    }

    @Override
    public void reloadPostDetais(BaseData<PostDetailsBean> postDetailsBeanBaseData) {
        // Storing the bean here enables the header click handlers, share and report.
        postDetailsBean = postDetailsBeanBaseData.data;

        // The server sends flags as ints; only 1 counts as followed or collected.
        setFollowStatus(postDetailsBean.isuserfocus == 1);
        setCollectStatus(postDetailsBean.isfocus == 1);

        viewHolder.tvUserName.setText(postDetailsBean.author);
        viewHolder.tvCollectNum.setText(postDetailsBean.focusnums);
        viewHolder.tvCommentNum.setText(postDetailsBean.nums);
        viewHolder.tvTime.setText(String.format(getString(R.string.time_format), postDetailsBean.lastpost));
        viewHolder.tvTitle.setText(postDetailsBean.subject);
        String message = postDetailsBean.message;
        // Every occurrence of "mp4" is replaced, e.g. <video src=a.mp4> becomes <video src=a.mp4
        // controls>, which adds the controls attribute when the tag closes right after the name.
        if (message.contains("mp4"))
            message = message.replace("mp4", "mp4 controls");
        // An empty or null place hides the address row; otherwise its text is set.
        if (TextUtils.isEmpty(postDetailsBean.fishingplace))
            viewHolder.tvAddress.setVisibility(View.GONE);
        else
            viewHolder.tvAddress.setText(postDetailsBean.fishingplace);
        // The policy meta tag is placed ahead of the formatted body. The image click script is
        // added later, from onPageFinished.
        viewHolder.webView.loadDataWithBaseURL("", NO_PAGE_SCRIPTS + HtmlFormat.getNewContent(message), "text/html", "utf-8", "");
        // If the avatar fails to load, Glide shows the empty avatar image.
        Glide.with(this).load(postDetailsBean.app_useravatar).error(R.mipmap.empty_avater_img).into(viewHolder.ivAvatar);

    }

    @Override
    public void setCollectStatus(boolean isCollect) {
        this.isCollect = isCollect;
        ivCollect.setSelected(this.isCollect);
    }

    @Override
    public void replaySuccess() {
        etComment.setText("");
        presenter.getPostComment(true, postId);
        IMEUtil.closeIME(etComment, PostDetailsActivity.this);
        pid = 0;
    }

    @Override
    public void reloadAddLikeSuccess(int zans, View v) {
        v.setSelected(true);
        TextView textView = (TextView) v;
        textView.setText(String.valueOf(zans + 1));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
        v.startAnimation(animation);
    }

    @Override
    public void reloadDeleteSuccess() {
        showToast(R.string.delete_success);
        RxBus.getDefault().send(new RxBusConstants.DELETE_SUCCESS());    //传递刷新列表
        finish();
    }

    // 加关注, 关注成功
    // 取消关注, 取消关注成功
    @Override
    public void setFollowStatus(boolean isFollow) {
        // Besides the label and selected state, the stored flag decides whether onClickFollow adds
        // or removes.
        this.isFollow = isFollow;
        viewHolder.tvFollow.setSelected(this.isFollow);
        viewHolder.tvFollow.setText(isFollow ? "已关注" : "加关注");
    }

    @Override
    public void onLoadingCompleted() {
        ptrHome.complete();
    }

    @Override
    public void onAllPageLoaded() {
        ptrHome.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        presenter.getPostComment(false, postId);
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
    public void onRefreshing(PtrFrameLayout frame) {
        ptrHome.enableLoading();
        if (!ptrHome.isAutoRefresh())
            presenter.getPostComment(true, postId);
    }

    @Override
    public void onClickCommentItem(PostDetailsBean postDetailsBean) {
        pid = postDetailsBean.pid;
        etComment.requestFocus();
        etComment.setHint("回复: " + postDetailsBean.author);
        IMEUtil.openIME(etComment, this);
    }


    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        if (b > oldB) {
            pid = 0;
            etComment.setHint(R.string.say_something);
        }
    }

    @Override
    public void onClickLikeCallBack(long commentId, int zans, View v) {
        if (CheckLoginStatus.getInstance().check(PostDetailsActivity.this))
            presenter.onClickLike(postId, commentId, zans, v);
    }

    /**
     * Holds the list header's views; its handlers read the activity's postDetailsBean, postId and
     * follow flag.
     */
    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.tv_follow)
        TextView tvFollow;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.webview)
        WebView webView;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_comment_num)
        TextView tvCommentNum;
        @Bind(R.id.tv_collect_num)
        TextView tvCollectNum;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_address)
        TextView tvAddress;

        @SuppressLint("SetJavaScriptEnabled")
        public ViewHolder(View view) {
            super(view);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.addJavascriptInterface(new JavascriptInterface(PostDetailsActivity.this), "imagelistner");
            VideoChromeClient videoChromeClient = new VideoChromeClient(getViewContext(), frameLayout, webView, llHome);
            webView.setWebChromeClient(videoChromeClient);
            videoChromeClient.setFullScreenView(getSupportActionBar(), frameLayout);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    addImageClickListner();
                }
            });
        }

        /**
         * Runs in the current page with no result callback, so nothing the script returns is used.
         */
        private void addImageClickListner() {
            // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
            webView.evaluateJavascript("(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "window.imagelistner.readImageUrl(objs[i].src);  " +
                    " objs[i].onclick=function()  " +
                    " {  " +
                    " window.imagelistner.openImage(this.src);  " +
                    "  }  " +
                    "}" +
                    "})()", null);
        }

        //  点击发表的地点
        @OnClick(R.id.tv_address)
        void onClickAddress() {
            // Does nothing until the post details have arrived.
            if (postDetailsBean != null)
                startActivity(MapViewActivity.getLanuchIntent(PostDetailsActivity.this, postDetailsBean, "约钓位置"));
        }

        //  加关注, 关注成功
        //  取消关注, 取消关注成功
        @OnClick(R.id.tv_follow)
        void onClickFollow() {
            // Follows or unfollows the post's followid, chosen by isFollow; the label changes only
            // when setFollowStatus is called.
            if (postDetailsBean != null && CheckLoginStatus.getInstance().check(PostDetailsActivity.this))
                if (!isFollow)
                    presenter.addFollow(postDetailsBean.followid);
                else
                    presenter.removeFollow(postDetailsBean.followid);
        }

        //点击打赏
        @OnClick(R.id.iv_award)
        void onClickAward() {
            // Opens the award screen with the post id and the author's id and name, after the null
            // and login checks.
            if (postDetailsBean != null && CheckLoginStatus.getInstance().check(PostDetailsActivity.this))
                startActivity(AwardActivity.getLaunchIntent(PostDetailsActivity.this, postId, postDetailsBean.authorid, postDetailsBean.author));
        }

        //点击头像
        @OnClick(R.id.iv_avatar)
        void onClickAvatar() {
            // Opens the author's profile by authorid, after the same checks.
            if (postDetailsBean != null && CheckLoginStatus.getInstance().check(PostDetailsActivity.this))
                startActivity(PersonalDetailsActivity.getLaunchIntent(PostDetailsActivity.this, postDetailsBean.authorid));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewHolder.webView.onPause();
        viewHolder.webView.pauseTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewHolder.webView.onResume();
        viewHolder.webView.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewHolder.webView.onPause();
        viewHolder.webView.pauseTimers();
        viewHolder.webView.destroy();
    }

    @Override
    public void onClickShare() {
        if (postDetailsBean == null) return; // 帖子详情还没到
        sharePopupWindow.showPop(true, postId, postDetailsBean.subject);
    }

    @Override
    public void onClickReport() {
        if (postDetailsBean == null) return;
        new MaterialDialog.Builder(this)
                .title(R.string.select_report_reason)
                .items(reportReasons)
                .positiveText(R.string.ensure)
                .negativeText(R.string.action_cancel)
                .negativeColorRes(R.color.title)
                .positiveColorRes(R.color.title)
                .widgetColorRes(R.color.title)
                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // 信息错误(0), 内容虚假(1), 其他原因(2)
                        presenter.report(postDetailsBean.subject, postId, text.toString());
                        return true;
                    }
                })
                .show();
    }

    @Override
    public void onClickDelete() {
        presenter.deletePost(postId);
    }

}
