package com.calmeto.common;

public class Configuration {

    private static boolean loggingNetworkParams;

    /**
     * Makes ApiFactory log requests and responses; call before the first API is created.
     */
    public static void enableLoggingNetworkParams() {
        loggingNetworkParams = true;
    }

    public static boolean isLoggingNetworkParams() {
        return loggingNetworkParams;
    }
}
