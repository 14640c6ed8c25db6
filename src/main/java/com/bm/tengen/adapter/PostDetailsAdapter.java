/*
 * Binds the posts of a thread, each a PostDetailsBean, into caller-supplied rows: author header,
 * relative time, like count and an HTML body in a WebView. Taps are not acted on here. A like tap
 * goes to OnClickLikeListener with the post id, its current count and the like label view. A reply
 * tap hands the whole bean to OnClickCommentItemListener.
 */
package com.bm.tengen.adapter;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.PostDetailsBean;
import com.bm.tengen.util.HtmlFormat;
import com.bm.tengen.util.TimeUtil;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

/*
*   帖子详情
*/
public class PostDetailsAdapter extends QuickAdapter<PostDetailsBean> {
    private OnClickCommentItemListener onClickCommentItemListener;
    private OnClickLikeListener mListener;

    public interface OnClickCommentItemListener {
        void onClickCommentItem(PostDetailsBean postDetailsBean);
    }

    /**
     * Receives the like label view along with pid and likes, so the caller can change the label
     * itself.
     */
    public interface OnClickLikeListener {
        void onClickLikeCallBack(long pid, int likes, View view);
    }

    public PostDetailsAdapter(Context context, int layoutResId, OnClickCommentItemListener onClickCommentItemListener, OnClickLikeListener listener) {
        super(context, layoutResId);
        this.onClickCommentItemListener = onClickCommentItemListener;
        mListener = listener;
    }

    @Override
    protected void convert(final BaseAdapterHelper helper, final PostDetailsBean item, int position) {
        // Time is shown as a difference computed by TimeUtil from dateline. The like label is
        // selected for any non-zero islike and shows likes as plain text.
        helper.setImageUrl(R.id.iv_img, R.mipmap.empty_avater_img, item.app_useravatar)
                .setText(R.id.tv_user_name, item.author)
                .setText(R.id.tv_level, item.app_userlevel)
                .setText(R.id.tv_time, TimeUtil.getInstance().getTimeDifference(item.dateline))
                .setText(R.id.tv_like, "" + item.likes)
                .setSelected(R.id.tv_like, item.islike == 0 ? false : true)
                .setOnClickListener(R.id.tv_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A selected label means the post is already liked, so taps on it are
                        // ignored; there is no unlike path here.
                        if (!v.isSelected())
                            mListener.onClickLikeCallBack(item.pid, item.likes, helper.getView(R.id.tv_like));
                    }
                })
                .setOnClickListener(R.id.tv_reply, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickCommentItemListener.onClickCommentItem(item);
                    }
                });
        WebView webview = helper.getView(R.id.webview);
        // 帖子内容由用户发布，WebView不执行其中的JavaScript。
        webview.getSettings().setJavaScriptEnabled(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // The body goes through HtmlFormat.getNewContent before being loaded as UTF-8 HTML.
        webview.loadDataWithBaseURL("", HtmlFormat.getNewContent(item.message), "text/html", "utf-8", "");
    }
}
