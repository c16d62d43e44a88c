/*
 * Video flow ad events; onLoad hands over the view to place on screen.
 */
package cj.mobile.listener;

import android.view.View;

public interface CJVideoFlowListener {
    void onLoad(View view);

    void onShow();

    void onClick();

    void onClose();

    void onError(String code, String msg);
}
