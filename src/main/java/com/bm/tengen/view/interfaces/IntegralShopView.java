/*
 * Contract with three independent callbacks: one UserInegralBean, a list of IntgralGoodsBean, and
 * an argument-free reloadSingnSuccess.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.IntgralGoodsBean;
import com.bm.tengen.model.bean.UserInegralBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface IntegralShopView extends BaseView {
    void reloadUserIntegralInfo(UserInegralBean userInegralBean);
    void reloadGoodsList(List<IntgralGoodsBean> data);
    void reloadSingnSuccess();
}
