/*
 * Contract with an argument-free success callback and an image-upload callback carrying a
 * String-to-String map.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

import java.util.HashMap;

public interface SendCommentView extends BaseView {
    void reloadSuccess();
    void reloadImageUpSuccess(HashMap<String,String> map);
}
