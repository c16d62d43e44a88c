package com.alipay.face.api;

/** Stand-in for Alipay's face check answer (the vendor's SDK is not part of this project). */
public class ZIMResponse {
    public static final int CODE_OK = 1000;
    public static final int CODE_NOT_VERIFIED = 1001;

    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
