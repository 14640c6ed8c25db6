/*
 * Paginated post contract: details arrive wrapped in BaseData, and comments arrive as
 * PostDetailsBean lists with an isRefresh flag. Separate callbacks report collect state, follow
 * state, a reply, a like and a delete.
 */
package com.bm.tengen.view.interfaces;

import android.view.View;

import com.bm.tengen.model.bean.BaseData;
import com.bm.tengen.model.bean.PostDetailsBean;
import com.calmeto.base.BasePaginationView;

import java.util.List;

public interface NoteDetailsView extends BasePaginationView {
    void reloadPostDetais(BaseData<PostDetailsBean> baseData);

    void reloadPostComment(boolean isRefresh,List<PostDetailsBean> list);

    void setCollectStatus(boolean isCollect);

    void setFollowStatus(boolean isFollow);

    void replaySuccess();

    /**
     * The callback carries both a list position and an android View, so the implementation can act
     * on that exact item.
     */
    void reloadAddLikeSuccess(int position,View view);

    void reloadDeleteSuccess();
}
