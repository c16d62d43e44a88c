package cj.mobile.core;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The SDK's settings; CJMobileAd.init fills them from the ad server's answer. */
public final class AdConfig {
    /** The ad server's base address; a run or a test points it at the local stand-in. */
    public static String host = "https://api.sdkhost.example";
    public static String appKey;
    public static boolean initSuccess;

    public static boolean csjEnabled;
    public static boolean gdtEnabled;
    public static boolean ksEnabled;
    public static boolean bidEnabled;
    public static boolean sigEnabled;
    public static boolean bdEnabled;
    public static boolean zyEnabled;
    public static boolean ymEnabled;
    public static boolean jjEnabled;
    public static boolean newsEnabled;

    public static String ksAppId;
    public static String bdAppId;
    public static String bidAppId;
    public static String sigAppId;
    public static String sigAppKey;

    public static int ymMaxCount;
    public static int jjMaxCount;

    /** Size in dp of csj's express reward view. */
    public static int csjWidth = 360;
    public static int csjHeight = 640;

    public static Executor executor = Executors.newCachedThreadPool();

    public static String createRequestId() {
        return UUID.randomUUID().toString();
    }
}
