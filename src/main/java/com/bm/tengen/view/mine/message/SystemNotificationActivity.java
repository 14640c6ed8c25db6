/*
 * Screen that only shows a navigation bar with the system notification title, a back button and
 * the title colour. It has no list, no data loading and no presenter.
 */
package com.bm.tengen.view.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

public class SystemNotificationActivity extends BaseActivity {


    @Bind(R.id.nvb)
    NavBar nvb;

    @Override
    protected int getLayoutId() {
        return R.layout.act_system_notification;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(R.string.system_notification, ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    /**
     * No presenter is used by this screen, so null is returned.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    public static Intent getLaunchIntent(Context context) {

        return new Intent(context, SystemNotificationActivity.class);
    }

}
