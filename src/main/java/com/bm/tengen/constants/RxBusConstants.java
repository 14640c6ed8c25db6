/*
 * Event identifiers: four string event names, plus five empty nested classes that carry no data,
 * so only their type tells events apart.
 */
package com.bm.tengen.constants;

public class RxBusConstants {
    public static final String SEARCH_EVENT = "search";
    public static final String CHANGE_CITY_EVENT = "changeCity";
    public static final String CHANGE_NEAR_TAB_EVENT = "change_near_tab";
    public static final String SELECT_ADDRESS_EVENT = "selectAddress";

    /**
     * No fields or methods; an instance of any of these classes differs from the others only by
     * its class.
     */
    public static final class REFRESH_INTEGRAL_EVENT {
    }
    public static final class REFRESH_COMMENT_EVENT {
    }
    public static final class REFRESH_GOURP_LIST {
    }
    public static final class REFRESH_USER_INFO_EVENT {
    }
    public static final class DELETE_SUCCESS {
    }
}
