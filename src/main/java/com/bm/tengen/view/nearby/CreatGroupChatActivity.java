/*
 * Form screen for creating a group chat: init styles the NavBar with a white title, a back action
 * and a title-bar colour, and the create button passes the entered title and content to the
 * presenter's submit. The button's click listener is attached by the view binder through the
 * OnClick annotation, not in this class. getLaunchIntent adds no extras, so the form starts with
 * no input from its caller.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.presenter.CreatGroupChatPresenter;
import com.bm.tengen.view.interfaces.CreatGroupChatView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class CreatGroupChatActivity extends BaseActivity<CreatGroupChatView, CreatGroupChatPresenter> implements CreatGroupChatView {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CreatGroupChatActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_creat_group_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.creat_chat), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected CreatGroupChatPresenter createPresenter() {
        return new CreatGroupChatPresenter();
    }

    /**
     * The binder calls this through a debounced listener, so rapid repeated taps on the button
     * reach the presenter once.
     */
    @OnClick(R.id.bt_creat_chat)
    public void creatChat() {
        presenter.submit( getText(etTitle), getText(etContent));
    }
}
