/*
 * Contract with one callback receiving its data as a list of OhterBean.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.OhterBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface SelectParameterView extends BaseView {
    void reloadData(List<OhterBean> data);
}
