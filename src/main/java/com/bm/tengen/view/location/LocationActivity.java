/*
 * Shows a screen with a nav bar titled "定位", a back button and the title colour; it takes no
 * extras and has no presenter.
 */
package com.bm.tengen.view.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;

public class LocationActivity extends BaseActivity {

    @Bind(R.id.nav)
    NavBar nav;

    @Override
    protected int getLayoutId() {
        return R.layout.act_location;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle("定位", ContextCompat.getColor(this, R.color.white));
        nav.showBack();
        nav.setColor(ContextCompat.getColor(this, R.color.title));
    }

    /**
     * Returns null because this screen works without a presenter; nothing in this class calls one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * The launch intent carries no extras, since init reads none.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, LocationActivity.class);
    }
}
