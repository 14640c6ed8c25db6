/*
 * Shows one product that can be bought with points and lets the user pick a quantity the available
 * points can cover. It also collects receiver, phone and address and hands them to the presenter
 * to redeem. A caller builds the launch intent with getLacunIntent, and init reads those extras,
 * fills the views, then asks the presenter for region data. That data comes back through
 * reloadCityData and feeds the three-level address picker. A successful redemption returns through
 * reloadExchangeSuccess, which broadcasts a refresh event and closes the screen.
 */
package com.bm.tengen.view.mine.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bm.tengen.R;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.AddressJsonBean;
import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.bm.tengen.presenter.ExchangeGoodsPresenter;
import com.bm.tengen.view.interfaces.ExchangeGoodsView;
import com.bm.tengen.widget.NavBar;
import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.views.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * description:兑换页面
 **/
public class ExchangeGoodsActivity extends BaseActivity<ExchangeGoodsView, ExchangeGoodsPresenter> implements ExchangeGoodsView {
    /**
     * Both keys are shared by getLacunIntent, which writes the extras, and init, which reads them.
     */
    private static final String ENABLE_USE_INTEGRAL = "enableUserIntegral";//可用积分的个数
    private static final String PRODUCT_BEAN = "product_bean";//商品的bean
    @Bind(R.id.nvb)
    NavBar nvb;
    @Bind(R.id.tv_exchange_number)
    TextView tvExchangeNumber;
    @Bind(R.id.iv_pic)
    RoundedImageView ivPic;//商品图片
    @Bind(R.id.tv_name)
    TextView tvName;//商品名称
    @Bind(R.id.tv_describe)
    TextView tvDescribe;//商品描述
    @Bind(R.id.tv_integral)
    TextView tvIntegral;//兑换一件商品仅此积分
    @Bind(R.id.iv_subtract)
    ImageView ivSubtract;
    @Bind(R.id.tv_enable_user_integral)
    TextView tvEnableUserIntegral;
    @Bind(R.id.et_receiver)
    EditText etReceiver;
    @Bind(R.id.et_phone_num)
    EditText etPhoneNum;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.et_details_address)
    EditText etDetailsAddress;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    private IntgralGoodsBean productBean;
    /**
     * Points the user can spend, read from the launch intent. It is 0 if the extra is absent, and
     * then every increase is refused.
     */
    private int enableUseIntegral;
    /**
     * Parsed once in initView from the product's integral string and used as the per-item price in
     * the add check.
     */
    private int productIntegral;//单个商品的积分
    /**
     * 三级城市数据
     **/
    private ArrayList<AddressJsonBean> options1Items;
    /**
     * The three lists are index-aligned: options2Items.get(i) holds the cities of province
     * options1Items.get(i), and options3Items.get(i).get(j) holds the areas of that city.
     */
    private ArrayList<ArrayList<AddressJsonBean.CitysBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<AddressJsonBean.CitysBean.AreasBean>>> options3Items;

    @Override
    protected int getLayoutId() {
        return R.layout.act_exchange_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Extras must be read before initView, which parses productBean.integral and would fail on
        // a missing product.
        productBean = getIntent().getParcelableExtra(PRODUCT_BEAN);
        enableUseIntegral = getIntent().getIntExtra(ENABLE_USE_INTEGRAL, 0);
        setTitle();
        initView();
        // The region data arrives later in reloadCityData, and until then selectAddress refuses to
        // open the picker.
        presenter.getCityData();
    }


    private void initView() {
        // Giving the scroll view focus keeps focus off the input fields when the page opens.
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        // Integer.parseInt throws NumberFormatException if integral is not a plain integer, which
        // ends init.
        productIntegral = Integer.parseInt(productBean.integral);
        Glide.with(this)
                .load(productBean.pic)
                .error(R.mipmap.empty_image)
                .into(ivPic);
        tvName.setText(productBean.productname);
        tvDescribe.setText(productBean.dec);
        tvIntegral.setText(productBean.integral + "积分");
        tvEnableUserIntegral.setText(enableUseIntegral + "积分");
    }

    private void setTitle() {
        nvb.setTitle(getString(R.string.exchange_goods), ContextCompat.getColor(this, R.color.white));
        nvb.showBack();
        nvb.setColor(ContextCompat.getColor(this, R.color.title));
    }

    @Override
    protected ExchangeGoodsPresenter createPresenter() {
        return new ExchangeGoodsPresenter();
    }

    @OnClick({R.id.iv_subtract, R.id.iv_add})
    public void onClick(View view) {
        // The current quantity is read back from the displayed text, so that label is the only
        // store of the count.
        int number = Integer.parseInt(getText(tvExchangeNumber));
        switch (view.getId()) {
            case R.id.iv_add:
                // With price 100, 250 points available and count 2, the check gives 3 × 100 = 300
                // > 250, so a toast is shown and the count stays 2. From count 1, 2 × 100 = 200
                // fits and the label becomes 2.
                if ((number + 1) * productIntegral > enableUseIntegral) {
                    ToastMgr.show(R.string.integtal_not_enough);
                } else {
                    tvExchangeNumber.setText(number + 1 + "");
                }
                break;
            case R.id.iv_subtract:
                // Subtracting stops at 1, so the quantity never drops below one item.
                if (number != 1) {
                    tvExchangeNumber.setText(--number + "");
                }
                break;
        }
    }

    /**
     * 兑换按钮
     **/
    @OnClick(R.id.bt_exchange)
    public void exchange() {
        // All values are passed as read from the views, and the quantity is the label text rather
        // than a number.
        presenter.exchange(productBean.id, getText(tvExchangeNumber), getText(etPhoneNum), getText(etReceiver), getText(tvLocation), getText(etDetailsAddress));
    }

    @Override
    public void reloadCityData(ArrayList[] datas) {
        // Array slots follow the picker's levels: 0 holds provinces, 1 cities per province and 2
        // areas per city.
        options1Items = datas[0];
        options2Items = datas[1];
        options3Items = datas[2];
    }

    @Override
    public void reloadExchangeSuccess() {
        ToastMgr.show(R.string.exchange_success);
        // The refresh event lets listeners of REFRESH_INTEGRAL_EVENT update their points display
        // before this screen closes.
        RxBus.getDefault().send(new RxBusConstants.REFRESH_INTEGRAL_EVENT());
        this.finish();
    }

    public static Intent getLacunIntent(Context context, IntgralGoodsBean productBean, int enableUseIntegral) {
        Intent intent = new Intent(context, ExchangeGoodsActivity.class);
        Bundle bundle = new Bundle();
        // The product goes in a Bundle and the points as a direct extra, and putExtras merges both
        // into the same extras that init reads.
        bundle.putParcelable(PRODUCT_BEAN, productBean);
        intent.putExtra(ENABLE_USE_INTEGRAL, enableUseIntegral);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * 选择兑换地址
     **/
    @OnClick(R.id.ll_select_address)
    public void selectAddress() {
        // The lists are null until reloadCityData delivers them; the picker cannot open before.
        if (options1Items == null) {
            ToastMgr.show("未获取到城市数据");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes provinces, options2 a city within that province and options3 an
                // area within that city. The three names are joined with no separator.
                tvLocation.setText(options1Items.get(options1).getPickerViewText() + options2Items.get(options1).get(options2).getPickerViewText()
                        + options3Items.get(options1).get(options2).get(options3).districtname
                );
            }
        })
                .setLineSpacingMultiplier(2.6f)
                .setSubmitColor(ContextCompat.getColor(this, R.color.blue))
                .setCancelColor(ContextCompat.getColor(this, R.color.blue))
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        //收起键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden so it does not stay open over the picker.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are emptied and dropped so the picker data is released with the activity.
        if (options1Items != null)
            options1Items.clear();
        if (options2Items != null)
            options2Items.clear();
        if (options3Items != null)
            options3Items.clear();
        options1Items = null;
        options2Items = null;
        options3Items = null;
    }
}
