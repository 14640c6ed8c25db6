/*
 * Screen contract that receives city data as a list of SelectCityBean.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.SelectCityBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface CityView extends BaseView {
    void realoadCityList(List<SelectCityBean> data);
}
