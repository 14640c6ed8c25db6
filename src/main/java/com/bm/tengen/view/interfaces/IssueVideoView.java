/*
 * Same shape as IssueFishingPictrueView, except that realoadContent also receives a videoPath
 * String before the content map.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.ForumBean;
import com.calmeto.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface IssueVideoView extends BaseView {
    void reloadForumData(List<ForumBean> forumList);
    void reloadSubmitPostSuccess();
    void realoadContent(String videoPath, HashMap<String ,String > map);
}
