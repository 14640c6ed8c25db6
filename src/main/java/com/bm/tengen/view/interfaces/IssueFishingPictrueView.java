/*
 * Contract receiving a ForumBean list, an argument-free submit success, and a HashMap from String
 * keys to String content.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.ForumBean;
import com.calmeto.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface IssueFishingPictrueView extends BaseView {
    void reloadForumData(List<ForumBean> forumList);
    void reloadSubmitPostSuccess();
    void realoadContent(HashMap<String ,String > map);
}
