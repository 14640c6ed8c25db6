/*
 * Declares the same six callbacks as FishingFiledIntroducedView with identical signatures. The two
 * are still separate types, so implementing one does not satisfy the other.
 */
package com.bm.tengen.view.interfaces;

import android.view.View;

import com.bm.tengen.model.bean.ShopBean;
import com.bm.tengen.model.bean.ShopCommentBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface FishingShopIntroducedView extends BasePaginationView {
    void reloadDetails(ShopBean details);

    void reloadList(boolean onRefresh,List<ShopCommentBean> list);

    void removeCollectSuccess();

    void addCollectSuccess();

    void reloadAddLikeSuccess(int position,View view);

    void reloadDeleteSuccess();
}
