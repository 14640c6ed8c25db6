/*
 * Chat list screen that styles its navigation bar and registers a user-info provider with the
 * RongIM kit, so the kit asks the ChatPresenter for names and avatars by user id.
 * reloadUserDetails is the view callback that pushes a loaded user into the kit's cache.
 */
package com.bm.tengen.view.chat;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.User;
import com.bm.tengen.presenter.ChatPresenter;
import com.bm.tengen.view.interfaces.ChatView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class ChatListActivity extends BaseActivity<ChatView, ChatPresenter> implements ChatView {
    @Bind(R.id.nav)
    NavBar nav;

    @Override
    protected int getLayoutId() {
        return R.layout.act_chat_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
        nav.setTitle(R.string.private_letter, ContextCompat.getColor(this,R.color.white));
        nav.showBack();
        setUserInfoProvider();
    }

    private void setUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // The kit passes ids as strings, and Long.parseLong throws on any id that is not a
                // decimal number: "42" works, "u42" does not.
                return presenter.getUserDetails(Long.parseLong(userId));
            }
        }, true);
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter();
    }

    @Override
    public void reloadUserDetails(User user) {
        // The long id becomes its decimal string, so 42 becomes "42", the same form the provider
        // parses back.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(user.id + "", user.user_nicename, Uri.parse(user.avatar)));
    }
}
