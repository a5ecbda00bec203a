package com.code.files.utils;

public class Constant {

    // The ad settings the app starts with; they come from Config.
    public static String adsSettings = Config.AD_NETWORK;
}
