package cn.sollevel.nativechannel.zim;

import com.alipay.face.api.ZIMResponse;

/** Told the face check's answer; does nothing unless overridden. */
public interface ZimVerifyListener {
    default void onVerified(ZIMResponse response) {
    }

    default void onFailed(ZIMResponse response) {
    }
}
