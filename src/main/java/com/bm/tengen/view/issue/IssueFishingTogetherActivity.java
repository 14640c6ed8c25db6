/*
 * Form screen for publishing a fishing-together post with a title, a date, a place, a cost and
 * free-text remarks, which can be published or saved as a draft. When the intent carries a draft
 * bean, setView fills the form and keeps the draft id; once the presenter reports success through
 * reloadSuccess, that draft is deleted and the screen closes. Latitude, longitude and address come
 * from the draft or from the map picker result, while cityName is set only by the picker. Both
 * save and publish can be started from the bottom buttons or from the right menu popup, and both
 * routes send the same form values.
 */
package com.bm.tengen.view.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.TimePickerView;
import com.bm.tengen.R;
import com.bm.tengen.constants.Constant;
import com.bm.tengen.model.bean.DraftsBean;
import com.bm.tengen.model.bean.DraftsListBean;
import com.bm.tengen.presenter.IssueFishingTogetherPresenter;
import com.bm.tengen.util.TimeUtil;
import com.bm.tengen.view.interfaces.IssueFishingTogetherView;
import com.bm.tengen.view.location.SelectAddressOnMapActivity;
import com.bm.tengen.widget.NavBar;
import com.bm.tengen.widget.RightMenuPopupWindow;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.navigation.AndroidBug5497Workaround;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 结伴钓鱼
 */
public class IssueFishingTogetherActivity extends BaseActivity<IssueFishingTogetherView, IssueFishingTogetherPresenter> implements IssueFishingTogetherView, RightMenuPopupWindow.OnclickMenuListener {

    /**
     * These fields are filled by the generated view binder, so each field name and id must match
     * the binder's entries.
     */
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_cost_unit)
    EditText etCostUnit;
    @Bind(R.id.et_remarks)
    EditText etRemarks;
    @Bind(R.id.tv_save_drafts)
    TextView tvSaveDrafts;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;

    private RightMenuPopupWindow menuPopupWindow;
    private final static String BEAN = "bean";
    private PoiItem location;
    /**
     * Latitude and longitude stay 0.0 until a draft or a map pick sets them, and they are sent in
     * that state otherwise.
     */
    private double latitude;
    private double longitude;
    private String cityName;
    private String address;
    /**
     * Zero means the form did not come from a draft; reloadSuccess deletes a draft only when this
     * is non-zero.
     */
    private long draftsId;

    @Override
    protected int getLayoutId() {
        return R.layout.act_issue_fishing_together;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        AndroidBug5497Workaround.assistActivity(this); //解决软键盘挡住输入框问题
        // The popup is created before initTitle, because the right-icon click handler set there
        // shows this instance.
        menuPopupWindow = new RightMenuPopupWindow(this, this);
        initTitle();
        setView();
    }

    private void setView() {
        // Without the extra this is null and the form stays empty, as it is for the launch intent
        // without a bean.
        DraftsListBean bean = (DraftsListBean) getIntent().getSerializableExtra(BEAN);
        if (bean != null) {
            draftsId = bean.id;
            etTitle.setText(bean.title);
            tvTime.setText(bean.fishingtime);
            tvAddress.setText(bean.fishingplace);
            etCostUnit.setText(bean.price);
            latitude = bean.latitude;
            longitude = bean.longitude;
            address = bean.address;
            Gson gson = new Gson();
            // The server's escapes (PHP's addslashes) are undone before parsing, so the JSON that
            // saveDrafts produced parses again with the remarks as typed: each backslash and the
            // char after it become that char.
            String json = bean.content.replaceAll("\\\\(.)", "$1");
            List<DraftsBean> list = gson.fromJson(json, new TypeToken<List<DraftsBean>>() {
            }.getType());
            // Only the first element's text is shown, which matches the one-element list that
            // saveDrafts writes.
            if (list != null && list.size() > 0) {
                etRemarks.setText(list.get(0).text);
            }
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        nvb.setTitle(getString(R.string.fishing_together),
                ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
        nvb.showRightIcon(R.mipmap.menu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu opens as a drop-down under the title bar's right icon, with no offset.
                menuPopupWindow.showAsDropDown(nvb.ivRight,0 ,0,Gravity.BOTTOM);

            }
        });
    }

    @Override
    protected IssueFishingTogetherPresenter createPresenter() {
        return new IssueFishingTogetherPresenter();
    }

    @OnClick(R.id.tv_time)
    public void selecTime() {
        // The picker offers only year, month and day; the chosen date is written into tvTime as
        // text, and that text is later sent unchanged.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvTime.setText(TimeUtil.getInstance().parseDateToString(date));
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue))
                .setCancelColor(ContextCompat.getColor(this, R.color.blue))
                .build();

        // The picker opens on the current date every time, not on the date already shown in
        // tvTime.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The soft keyboard is hidden first so it does not stay open over the picker.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        pvTime.show();
    }


    /**
     * Opens an empty form; the overload below passes a draft for editing.
     */
    public static Intent getLacunIntent(Context context) {
        return new Intent(context, IssueFishingTogetherActivity.class);
    }

    @OnClick(R.id.ll_select_address)
    public void selectAddress() {
        // The request code must match the one checked in onActivityResult, or the picked place is
        // ignored.
        startActivityForResult(SelectAddressOnMapActivity.getLaunchIntent(this), Constant.SELECT_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves the location fields unchanged.
        if (requestCode == Constant.SELECT_ADDRESS && Activity.RESULT_OK == resultCode) {
            location = (PoiItem) data.getExtras().get("location");
            latitude = location.getLatLonPoint().getLatitude();
            longitude = location.getLatLonPoint().getLongitude();
            cityName = location.getCityName();
            // The parts are joined with no separator; for example, city "A", district "B" and
            // snippet "C" give "ABC".
            address = location.getCityName() + location.getAdName() + location.getSnippet();
            // The label shows the POI snippet; address joins city, district and snippet, as the
            // field and shop screens do.
            tvAddress.setText(location.getSnippet());
        }
    }

    /**
     * 保存草稿
     */
    @OnClick(R.id.tv_save_drafts)
    public void saveDrafts() {
        Gson gson = new Gson();
        // The remarks are wrapped as a one-element list of type-0 entries and serialized to JSON;
        // setView later reads this list back from a draft's content.
        ArrayList<DraftsBean> drafts = new ArrayList<>();
        DraftsBean bean = new DraftsBean();
        bean.type = 0;
        bean.text = getText(etRemarks);
        drafts.add(bean);
        String content = gson.toJson(drafts);
        // Time and place are sent as the label texts currently shown, and address and cityName as
        // they were last set.
        presenter.save(getText(etTitle), getText(tvTime), getText(tvAddress)
                , content, latitude, longitude, cityName, getText(etCostUnit), address, 0l);

    }

    /**
     * 提交
     */
    @OnClick(R.id.tv_release)
    public void release() {
        // Unlike saveDrafts, this sends the remarks as plain text, not as a JSON list.
        presenter.submit(getText(etTitle), getText(tvTime), getText(tvAddress)
                , getText(etRemarks), latitude, longitude, cityName, getText(etCostUnit), address, 0l);
    }

    @Override
    public void reloadSuccess() {
        // Only a form opened from a draft deletes that draft through the presenter; the screen
        // closes in either case.
        if (draftsId != 0) {
            presenter.deleteDraft(draftsId);
        }
        finish();
    }

    public static Intent getLacunIntent(Context context, DraftsListBean item) {
        Intent intent = new Intent(context, IssueFishingTogetherActivity.class);
        // The bean goes in under the same key that setView reads with getSerializableExtra.
        intent.putExtra(BEAN, item);
        return intent;
    }

    @Override
    public void onClickSave() {
        // Both menu callbacks reuse the button handlers, so the menu and the buttons send
        // identical data.
        saveDrafts();
    }

    @Override
    public void onClickPublish() {
        release();
    }
}
