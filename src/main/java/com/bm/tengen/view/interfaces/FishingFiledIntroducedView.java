/*
 * Paginated detail contract: one ShopBean detail object, ShopCommentBean lists with an onRefresh
 * flag, collect add and remove results, a like result, and a delete result.
 */
package com.bm.tengen.view.interfaces;

import android.view.View;

import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface FishingFiledIntroducedView extends BasePaginationView {
    void reloadDetails(ShopBean details);

    void reloadList(boolean onRefresh,List<ShopCommentBean> list);

    void removeCollectSuccess();

    void addCollectSuccess();

    /**
     * The callback carries both a list position and an android View, so the implementation can act
     * on that exact item.
     */
    void reloadAddLikeSuccess(int position,View view);

    void reloadDeleteSuccess();
}
