package cn.sollevel.nativechannel.zim;

import com.alipay.face.api.ZIMResponse;

/** Keeps the face check's answer. */
public class ZimVerifyContext {
    public ZIMResponse response;
}
