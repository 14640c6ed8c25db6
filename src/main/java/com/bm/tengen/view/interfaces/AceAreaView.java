/*
 * Paginated screen contract with two list callbacks, each delivering FansBean entries together
 * with an onRefresh flag.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.FansBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface AceAreaView extends BasePaginationView {
    void reloadList(boolean onRefresh,List<FansBean> list);

    /**
     * This has the same signature as reloadList, so an implementation can tell the two FansBean
     * sources apart only by which method is called.
     */
    void getSuperiorSuccess(boolean onRefresh,List<FansBean> list);
}
