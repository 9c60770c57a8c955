/*
 * Picks the SDK base URL from a fixed environment. The environment's ordinal indexes endpoints, so
 * the enum order and the array order must match.
 */
package com.torrobex.sdk.config;

public final class ServerConfig {
    /*
     * Server environment
     */
    public static enum Environment2 {
        GLOBAL_DEVELOP,
        GLOBAL_PRODUCTION,
        CN_DEVELOP,
        CN_PRODUCTION
    }

    public static boolean isDevelopment = false;

    private static String[] endpoints = new String[]{
            "http://s3-ap-northeast-1.amazonaws.com/ce-global-metadata-dev/cdn/sdk",
            "http://d2qmdcga8xwxzj.cloudfront.net/cdn/sdk",
            "http://s3.cn-north-1.amazonaws.com.cn/ce-dev/cdn/sdk",
            "http://cdn.example/cdn/sdk"
    };

    /**
     * Static fields initialize in textual order, so environment is set before the static block and
     * baseUrl read it.
     */
    public static final Environment2 environment = Environment2.CN_PRODUCTION;
    static {
        // define isDevelopment
        isDevelopment = environment == Environment2.GLOBAL_DEVELOP || environment == Environment2.CN_DEVELOP;
    }

    public final static String apiTag = "I2WAPI";

    /**
     * With CN_PRODUCTION (ordinal 3) this is the fourth endpoint, and "%s" returns it unchanged.
     */
    public static final String baseUrl = String.format("%s", endpoints[environment.ordinal()]);
}
