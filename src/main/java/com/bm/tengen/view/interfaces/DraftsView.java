/*
 * Paginated drafts contract: lists of DraftsListBean with an onRefresh flag, and a send-success
 * callback naming the draft by id.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.DraftsListBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface DraftsView extends BasePaginationView {
    void reloadList(boolean onRefresh, List<DraftsListBean> list);

    /**
     * The id is a primitive long, so it can never be null.
     */
    void reloadSendSuccess(long draftsId);
}
