/*
 * Screen contract receiving a nested list, where each outer item is itself a List of
 * CompositeBean.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.CompositeBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface CompositeView extends BaseView {
    void reloadListData(List<List<CompositeBean>> list);
}
