/*
 * Holds mutable process-wide settings as static fields. The defaults here apply until
 * MyApplication.onCreate overwrites the channel, version and ad-event fields from metadata.
 */
package com.evdario.jy.utils;

public class Constants {
    public static boolean startPay = false;
    public static boolean Open_ADEvent = true;
    public static String sdkUserName = "";

    public static String UserProtocolUrl = "";
    public static String UserPrivateUrl = "";


    public static String GAME_CHANNEL = "hldjysmbxmw";//渠道参数
    public static String SERVER_CHANNEL = "hldjfx";

    public static String GAME_VERSION = "1.0.0";//渠道对应的原始游戏版本
    public static String RegistID = "";//游戏创建渠道账号的开头字母

    public static String TTAD_REWARDID = "";
    public static String TOPON_REWARDID = "";


    public static boolean DEBUG = false;
}
