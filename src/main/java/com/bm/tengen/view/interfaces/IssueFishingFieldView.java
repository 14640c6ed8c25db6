/*
 * Contract receiving a shopId String on success and a String-to-String content map.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

import java.util.HashMap;

public interface IssueFishingFieldView extends BaseView {
    void reloadSuccess(String shopId);

    void realoadContent(HashMap<String, String> conentMap);
}
