/*
 * Contract for nested CompositeBean lists, shaped like CompositeView, plus a follow-state callback
 * for one CompositeBean.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.CompositeBean;
import com.calmeto.base.BaseView;

import java.util.List;

public interface HotView extends BaseView {
    void reloadListData(List<List<CompositeBean>> list);

    void setFollowStatus(CompositeBean compositeBean,boolean isFollow);
}
