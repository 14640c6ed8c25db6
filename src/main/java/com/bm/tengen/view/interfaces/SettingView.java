/*
 * A settings screen view that adds nothing to BaseView.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface SettingView extends BaseView {
}
