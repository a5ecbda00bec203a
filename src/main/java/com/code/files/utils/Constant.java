/*
 * Holds Config.AD_NETWORK as read at class load, not later changes.
 */
package com.code.files.utils;

public class Constant {

    public static String adsSettings = Config.AD_NETWORK;
}
