/*
 * Screen contract that adds one callback receiving a list of OhterBean entries.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.OhterBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface HelpCentreView extends BaseView {
    void reload(List<OhterBean> list);
}
