/*
 * Shows a header with the user's point totals and sign-in state above a list of exchangeable
 * goods. init subscribes to the points-refresh bus event, builds the list and header, and then
 * asks the presenter for data. The presenter answers through reloadUserIntegralInfo,
 * reloadGoodsList and reloadSingnSuccess, which write into the header holder and the adapter.
 * isSingn is shared between the user-data callback and the header's sign tap. Scrolling the header
 * fades the title background in.
 */
package com.bm.tengen.view.mine.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.tengen.R;
import com.bm.tengen.adapter.IntegralShopAdapter;
import com.bm.tengen.constants.RxBusConstants;
import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.bm.tengen.model.bean.UserInegralBean;
import com.bm.tengen.presenter.IntegralShopPresenter;
import com.bm.tengen.subscriber.RxBusSubscriber;
import com.bm.tengen.view.interfaces.IntegralShopView;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseInnerViewHolder;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;

import java.util.List;

/**
 * 积分商城
 */
public class IntegralShopActivity extends BaseActivity<IntegralShopView, IntegralShopPresenter> implements IntegralShopView, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Header view above the goods rows; its top position drives the title bar fade in
     * onScroll.
     */
    private View headView;
    /**
     * Holds the header's text views. It is created in initListView, so the reload callbacks depend
     * on init having run first.
     */
    private ViewHolder viewHolder;
    private IntegralShopAdapter adapter;
    /**
     * Set from issingn in the latest user data; while it is true, sign() sends no request.
     */
    private boolean isSingn;

    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.title_background)
    View titleBackGround;

    @Override
    protected int getLayoutId() {
        return R.layout.act_integral_shop;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The subscription is made before the first fetch, and every refresh event re-runs
        // presenter.getData, which reloads both the header and the goods.
        registerRefreshEvent();
        // The list and header must exist before getData is called, because its results are written
        // into viewHolder and adapter.
        initListView();
        presenter.getData();
    }

    /**
     * 收到积分刷新事件后 刷新列表信息
     */
    private void registerRefreshEvent() {
        RxBus.getDefault().toObservable(RxBusConstants.REFRESH_INTEGRAL_EVENT.class)
                .compose(this.<RxBusConstants.REFRESH_INTEGRAL_EVENT>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Object>() {
                    @Override
                    public void receive(Object data) {
                        presenter.getData();
                    }
                });
    }

    /**
     * 初始化listview
     * 配置滑动恢复监听
     */
    private void initListView() {
        adapter = new IntegralShopAdapter(IntegralShopActivity.this, R.layout.item_integral_shop);
        // The header is inflated with no parent because the ListView attaches it itself as a
        // header row.
        headView = LayoutInflater.from(this).inflate(R.layout.include_integral_head, null);
        viewHolder = new ViewHolder(headView);
        lv.setOnScrollListener(this);
        lv.setOnItemClickListener(this);
        // The header is added before setAdapter, which older ListView versions require. It takes
        // position 0 and shifts every goods row down by one.
        lv.addHeaderView(headView);
        lv.setAdapter(adapter);
    }

    @Override
    protected IntegralShopPresenter createPresenter() {
        return new IntegralShopPresenter();
    }

    /**
     * 获取启动页面的Intent
     *
     * @param context Context
     * @return Intent
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, IntegralShopActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, and goods rows map to adapter index position - 1; for example,
        // a tap at position 3 opens adapter item 2. The total is read back from the header text,
        // which reloadUserIntegralInfo sets to "0" when the server value is empty.
        if (position != 0) {
            // 获取用户拥有积分 传入兑换商品界面 方便判定
            int totalIntegral = Integer.parseInt(getText(viewHolder.tvAllIntegral));
            startActivity(ExchangeGoodsActivity.getLacunIntent(this, adapter.getItem(position - 1),totalIntegral));
        }
    }

    @OnClick(R.id.tv_indicator_rule)
    public void onClickIndicatorRule() {
        startActivity(IndicatorRuleActivity.getLaunchIntent(this));
    }

    @Override
    public void reloadUserIntegralInfo(UserInegralBean data) {
        String totalintegral = data.totalintegral;
        viewHolder.tvAllIntegral.setText(TextUtils.isEmpty(totalintegral) ? "0" : totalintegral);
        viewHolder.tvGiveIntegral.setText(data.exceptional);
        viewHolder.tvReceivedIntegral.setText(data.receexceptional);
        String signdays = data.signdays;
        // Missing or empty sign-in days are shown as 0 in the formatted string.
        if (signdays == null || TextUtils.isEmpty(signdays)) signdays = "0";
        viewHolder.tvSignDay.setText(String.format(getString(R.string.format_sign), signdays));
        // Only issingn == 1 counts as signed; any other value shows the sign-in prompt.
        isSingn = data.issingn == 1;
        viewHolder.tvSingnStatus.setText(isSingn ? "已签到" : "今日签到");
    }

    @Override
    public void reloadGoodsList(List<IntgralGoodsBean> listBaseData) {
        adapter.replaceAll(listBaseData);
    }

    @Override
    public void reloadSingnSuccess() {
        ToastMgr.show(R.string.singn_success);
        // isSingn is not changed here; only reloadUserIntegralInfo sets it.
        viewHolder.tvSingnStatus.setText("已签到");
        presenter.getData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Alpha grows with how far the header has scrolled up. A top of -75 gives 75 / 150 = 0.5,
        // and a top of 0 leaves the title background fully transparent.
        int top = headView.getTop();
        top = Math.abs(top);
        titleBackGround.setAlpha(top / 150f);
    }

    /**
     * 绑定头部局布
     */
    class ViewHolder extends BaseInnerViewHolder {

        @Bind(R.id.tv_all_integral)
        TextView tvAllIntegral;
        @Bind(R.id.tv_give_integral)
        TextView tvGiveIntegral;
        @Bind(R.id.tv_received_integral)
        TextView tvReceivedIntegral;
        @Bind(R.id.tv_sign_day)
        TextView tvSignDay;
        @Bind(R.id.tv_singn_status)
        TextView tvSingnStatus;

        public ViewHolder(View view) {
            super(view);
        }

        @OnClick(R.id.tv_sign_day)
        public void sign() {
            if (!isSingn)
                presenter.singn();
        }
    }



}
