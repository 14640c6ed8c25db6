/*
 * Serializable address pair; the constructor does not set position, so it starts at 0.
 */
package com.bm.tengen.model.bean;

import java.io.Serializable;

public class LocationAddressBean implements Serializable {
    public int position;
    public String address;
    public String detailsAddress;

    public LocationAddressBean(String address, String detailsAddress) {
        this.address = address;
        this.detailsAddress = detailsAddress;
    }
}
