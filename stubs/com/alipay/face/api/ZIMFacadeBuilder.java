package com.alipay.face.api;

import android.content.Context;

/** Stand-in for Alipay's ZIMFacadeBuilder (the vendor's SDK is not part of this project). */
public class ZIMFacadeBuilder {

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
