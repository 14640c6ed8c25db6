/*
 * Contract that declares nothing beyond the methods inherited from BaseView.
 */
package com.bm.tengen.view.interfaces;

import com.calmeto.base.BaseView;

public interface AddShopFragmentView extends BaseView{
}
