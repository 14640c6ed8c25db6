/*
 * Profile-editing contract with three callbacks: a User, city data as an array of SelectCityBean
 * lists, and an image URL string.
 */
package com.bm.tengen.view.interfaces;

import com.bm.tengen.model.bean.SelectCityBean;
import com.bm.tengen.model.bean.User;
import com.calmeto.base.BaseView;

import java.util.ArrayList;

public interface EditDataView extends BaseView {
    void reloadSuccess(User user);

    /**
     * Java forbids creating new ArrayList<SelectCityBean>[n] directly, so any array passed here
     * comes from a raw or unchecked creation.
     */
    void reloadCityData(ArrayList<SelectCityBean>[] data);

    void upImageSuccess(String url);
}
