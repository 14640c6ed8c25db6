/*
 * Contract with an argument-free exchange-success callback and the same city-data array callback
 * that EditDataView declares.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.SelectCityBean;
import com.calmeto.base.BaseView;

import java.util.ArrayList;

public interface ExchangeGoodsView extends BaseView {
    void reloadExchangeSuccess();
    void reloadCityData(ArrayList<SelectCityBean>[] data);
}
