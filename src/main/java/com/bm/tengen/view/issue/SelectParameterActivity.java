/*
 * Shows a list of parameter names of one kind and returns the tapped one to the calling screen. A
 * caller builds the launch intent with one of the kind constants, and init reads that kind back,
 * sets up the list and asks the presenter for that kind's data. The presenter answers through
 * reloadData, which replaces the adapter's rows. A tap then finishes the screen with the chosen
 * name as its result.
 */
package com.bm.tengen.view.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.model.bean.OhterBean;
import com.bm.tengen.presenter.SelectParameterPresenter;
import com.bm.tengen.view.interfaces.SelectParameterView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;

import java.util.List;

public class SelectParameterActivity extends BaseActivity<SelectParameterView, SelectParameterPresenter> implements SelectParameterView, AdapterView.OnItemClickListener {

    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.lv)
    ListView lv;

    private static final String STATUS = "status";

    /**
     * Kind codes passed to getLaunchIntent and forwarded unchanged to the presenter; a missing
     * extra reads as 0, which none of these constants uses.
     */
    public final static int BAIT = 2;
    public final static int FISH_TYPE = 3;
    public final static int FISH_WAY = 4;
    public final static int FISHING_ROD_LENGTH = 5;

    private QuickAdapter<OhterBean> adapter;

    private int status;


    @Override
    protected int getLayoutId() {
        return R.layout.act_select_hera;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
        initListView();

        // The list and its adapter are set up before the presenter is asked, because the
        // presenter's answer goes to reloadData, which writes into adapter.
        status = getIntent().getIntExtra(STATUS, 0);
        presenter.getParameterData(status);
    }

    private void initListView() {
        adapter = new QuickAdapter<OhterBean>(this, R.layout.item_select_parameter) {
            @Override
            protected void convert(BaseAdapterHelper helper, OhterBean item, int position) {
                helper.setText(R.id.text, item.paraname);
            }
        };

        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
    }

    private void initTitle() {
        status = getIntent().getIntExtra(STATUS, 0);
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected SelectParameterPresenter createPresenter() {
        return new SelectParameterPresenter();
    }

    public static Intent getLaunchIntent(Context context, int type) {
        Intent intent = new Intent(context, SelectParameterActivity.class);
        intent.putExtra(STATUS, type);

        return intent;
    }

    @Override
    public void reloadData(List<OhterBean> data) {
        adapter.replaceAll(data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Result contract: the caller reads the chosen paraname from the "data" extra together
        // with RESULT_OK, and position indexes the adapter's current rows.
        intent.putExtra("data", adapter.getItem(position).paraname);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }
}
