/*
 * Receives the face-verification SDK's response and stores it in the shared ZimVerifyContext,
 * where later code can read it. It then routes the response to onVerified when the code is
 * CODE_OK, or to onFailed for any other code.
 */
package cn.sollevel.nativechannel.zim;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMResponse;

/** Keeps the face check's answer in the context and tells the listener. */
public class ZimVerifyCallback implements ZIMCallback {
    public final ZimVerifyContext context;
    public final ZimVerifyListener listener;

    public ZimVerifyCallback(ZimVerifyContext context, ZimVerifyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean response(ZIMResponse response) {
        // Stored before the listener runs, so the listener can already read the response from the
        // context.
        context.response = response;
        if (response.code == ZIMResponse.CODE_OK) {
            listener.onVerified(response);
        } else {
            listener.onFailed(response);
        }
        return true;
    }
}
