/*
 * Lets the user pick a city from four places: a full list, a hot-city grid, the last chosen city
 * or the located city. Every pick is broadcast on RxBus under CHANGE_CITY_EVENT and then closes
 * the screen. All picks except the located city are also saved under "UserSelectCity". init styles
 * the nav bar, then initCityList builds the header and asks the presenter for all cities, which
 * arrive later through realoadCityList. initGridView runs second because it uses the headerHolder
 * created in initCityList. The full list and the hot grid share one onItemClick handler.
 */
package com.bm.tengen.view.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.tengen.R;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.SelectCityBean;
import com.bm.tengen.presenter.SelectCityPresenter;
import com.bm.tengen.util.PreferencesUtils;
import com.bm.tengen.view.interfaces.CityView;
import com.bm.tengen.widget.NavBar;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.normal.QuickAdapter;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.NoScrollingGridView;
import com.calmeto.views.cityselect.SelectCityView;

import java.util.List;

public class SelectCityActivity extends BaseActivity<CityView, SelectCityPresenter> implements CityView, View.OnKeyListener, AdapterView.OnItemClickListener {
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.scv_select)
    SelectCityView scvSelect;
    /**
     * Created in initCityList; initGridView, onItemClick and the key listener all depend on it, so
     * it must exist before any of them run.
     */
    private HeaderHolder headerHolder;
    private QuickAdapter<SelectCityBean> hotAdapter;

    private static final String TAG = "SelectCityActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_city;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nvb.setTitle(getString(R.string.select_city), ContextCompat.getColor(SelectCityActivity.this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(SelectCityActivity.this, R.color.title));
        // Order matters: initGridView dereferences headerHolder, which is only assigned inside
        // initCityList.
        initCityList();
        initGridView();
    }

    private void initCityList() {
        View rootView = getLayoutInflater().inflate(R.layout.layout_select_city, null, false);
        headerHolder = new HeaderHolder(rootView);
        scvSelect.addHeader(rootView);
        scvSelect.setupAdapter();
        scvSelect.setOnItemClickListener(this);
        // The city list is loaded asynchronously; the presenter hands the result back through
        // realoadCityList, which fills scvSelect.
        presenter.getAllCityData();
        headerHolder.etSearchCity.setOnKeyListener(this);
        headerHolder.gvHotCities.setOnItemClickListener(this);
        // Restores the previous choice; when nothing has been saved yet, tvSelectCity keeps
        // whatever text the layout gives it.
        if (!TextUtils.isEmpty(PreferencesUtils.getString(this, "UserSelectCity"))) {
            headerHolder.tvSelectCity.setText(PreferencesUtils.getString(this, "UserSelectCity"));
        }
    }

    private void initGridView() {
        hotAdapter = new QuickAdapter<SelectCityBean>(this, R.layout.item_hot_cities) {
            @Override
            protected void convert(BaseAdapterHelper helper, SelectCityBean item, int position) {
                helper.setText(R.id.tv_city, item.cityName);
            }
        };
        headerHolder.gvHotCities.setAdapter(hotAdapter);
        // Unlike the full list, hot cities come back from the presenter directly and fill the grid
        // at once.
        hotAdapter.replaceAll(presenter.getHotCity());
    }


    @Override
    protected SelectCityPresenter createPresenter() {
        return new SelectCityPresenter();
    }

    @Override
    public void realoadCityList(List<SelectCityBean> cityBeen) {
        scvSelect.setData(cityBeen);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 点击搜索之后隐藏键盘
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SelectCityBean cityBean = (SelectCityBean) parent.getAdapter().getItem(position);
        headerHolder.tvSelectCity.setText(cityBean.cityName);
        PreferencesUtils.putString(SelectCityActivity.this, "UserSelectCity", cityBean.cityName);
        // Subscribers to CHANGE_CITY_EVENT receive only the city name string, not the whole bean.
        RxBus.getDefault().send(cityBean.cityName, RxBusConstants.CHANGE_CITY_EVENT);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // scvSelect is released after the base class teardown, once the activity no longer uses
        // it.
        scvSelect.release();
    }

    /**
     * Wraps the inflated header view; its constructor wires the two city labels so that tapping
     * one sends that label's current text as the new city.
     */
    class HeaderHolder extends BaseInnerViewHolder {
        @Bind(R.id.tv_location_city)
        TextView tvLocationCity;//重新定位
        @Bind(R.id.tv_select_city)
        TextView tvSelectCity;//用户选择的城市
        @Bind(R.id.et_search_city)
        EditText etSearchCity;
        @Bind(R.id.gv_hot_cities)
        NoScrollingGridView gvHotCities;

        public HeaderHolder(View itemView) {
            super(itemView);
            tvLocationCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The located city is broadcast without being written to "UserSelectCity", so
                    // the saved choice stays unchanged.
                    RxBus.getDefault().send(tvLocationCity.getText().toString(), RxBusConstants.CHANGE_CITY_EVENT);
                    finish();
                }
            });
            tvSelectCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-saves the shown text even though it usually came from preferences,
                    // keeping the stored value and the broadcast identical.
                    PreferencesUtils.putString(SelectCityActivity.this, "UserSelectCity", tvSelectCity.getText().toString());
                    RxBus.getDefault().send(tvSelectCity.getText().toString(), RxBusConstants.CHANGE_CITY_EVENT);
                    finish();
                }
            });
        }
    }
}
