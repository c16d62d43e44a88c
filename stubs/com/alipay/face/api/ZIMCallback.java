package com.alipay.face.api;

/** Stand-in for Alipay's face check callback (the vendor's SDK is not part of this project). */
public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
