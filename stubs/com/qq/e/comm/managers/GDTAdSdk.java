package com.qq.e.comm.managers;

/** Stand-in for the GDT ad SDK's GDTAdSdk (the vendor's SDK is not part of this project). */
public class GDTAdSdk {
    /** Set only by tests: every GDT load then answers with an error instead of an ad. */
    public static boolean loadError;
}
