/*
 * Message hub that opens comments, private chats or notifications and shows two unread badges.
 * tvUnreadNum is filled by the presenter, which is asked for the count on every onResume so the
 * badge updates when the user comes back; tvChatCount follows RongIM's unread count for group and
 * private conversations through an observer registered in init and removed in onDestroy.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.presenter.MessageCenterPresenter;
import com.bm.tengen.view.interfaces.MessageCenterView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity<MessageCenterView, MessageCenterPresenter> implements MessageCenterView {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.ll_letter)
    LinearLayout ll_letter;
    @Bind(R.id.ll_notify)
    LinearLayout ll_notify;
    @Bind(R.id.tv_unread_num)
    TextView tvUnreadNum;
    @Bind(R.id.tv_chat_count)
    TextView tvChatCount;

    /**
     * Kept in a field so onDestroy can unregister the same instance that init added.
     */
    private MessageObserver messageObserver;


    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MessageCenterActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        messageObserver = new MessageObserver();
        // The observer is an inner class holding this activity, so it must be removed in onDestroy
        // or RongIM would keep the closed activity referenced.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(messageObserver, Conversation.ConversationType.GROUP, Conversation.ConversationType.PRIVATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUnReadCont();
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.message_center), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @OnClick({R.id.ll_comment, R.id.ll_letter, R.id.ll_notify})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                startActivity(CommentAndPraiseActivity.getLaunchIntent(this));
                break;
            case R.id.ll_letter:
                // With false for the private type, RongIM's conversation list shows each private
                // chat as its own entry rather than folding them into one.
                HashMap<String, Boolean> map = new HashMap<>();
                map.put(Conversation.ConversationType.PRIVATE.getName(), false);
                RongIM.getInstance().startConversationList(this, map);
                break;
            case R.id.ll_notify:
                startActivity(NotificationActivity.getLaunchIntent(this));
                break;
        }
    }

    @Override
    public void reloadUnReadCount(Integer data) {
        // A count of 0 hides the badge; its text is still set.
        tvUnreadNum.setVisibility(data == 0 ? View.GONE : View.VISIBLE);
        tvUnreadNum.setText(data + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(messageObserver);
    }

    private class MessageObserver implements IUnReadMessageObserver {

        @Override
        public void onCountChanged(int count) {
            // Same rule for the chat badge: 0 hides it, any other count shows the number, so 3
            // shows "3".
            tvChatCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
            tvChatCount.setText(count + "");
        }
    }
}
