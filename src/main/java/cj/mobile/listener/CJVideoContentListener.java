/*
 * Delivers the loaded video content as a fragment, or reports a load error.
 */
package cj.mobile.listener;

import androidx.fragment.app.Fragment;

public interface CJVideoContentListener {
    void onLoad(Fragment fragment);

    void onError(String code, String msg);
}
