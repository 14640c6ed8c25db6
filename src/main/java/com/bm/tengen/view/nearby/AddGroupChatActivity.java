/*
 * Screen where the user writes text for a group chat whose ID arrives in the launch intent.
 * getLaunchIntent stores the ID as an extra, init reads it back and styles the NavBar, and tapping
 * the NavBar's right-hand send text passes the ID and the entered content to the presenter's
 * addGrop.
 */
package com.bm.tengen.view.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.presenter.AddGroupChatPresenter;
import com.bm.tengen.view.interfaces.AddGroupChatView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;

public class AddGroupChatActivity extends BaseActivity<AddGroupChatView, AddGroupChatPresenter> implements AddGroupChatView, View.OnClickListener {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * Extra key shared by getLaunchIntent and init; both must use the same key for the ID to
     * arrive.
     */
    private static final String ID = "id";

    public static Intent getLaunchIntent(Context context, long id) {
        Intent intent = new Intent(context, AddGroupChatActivity.class);
        intent.putExtra(ID, id);
        return intent;
    }

    private long id;

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_group_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Falls back to 0 when the activity was started without the ID extra, for example not
        // through getLaunchIntent.
        id = getIntent().getLongExtra(ID, 0);
        initTitle();
    }

    private void initTitle() {
        nvb.setTitle(getString(R.string.add_group_chat), ContextCompat.getColor(this, R.color.white));
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        // This activity is passed as the click listener for the send text, which routes the tap to
        // onClick below.
        nvb.showRightText(R.string.send, ContextCompat.getColor(this, R.color.white),this);
        nvb.showBack();
    }

    @Override
    protected AddGroupChatPresenter createPresenter() {
        return new AddGroupChatPresenter();
    }

    @Override
    public void onClick(View view) {
        // Sends the ID read in init together with the current content text; the view argument is
        // not examined.
        presenter.addGrop(id, getText(etContent));
    }
}
