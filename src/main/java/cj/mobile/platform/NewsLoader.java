/*
 * Builds a /news path with the token, user id and the three flags as query parameters, opens it in
 * CJWebActivity under topTitle, then tells the listener the news is shown.
 */
package cj.mobile.platform;

import android.app.Activity;
import android.net.Uri;

import cj.mobile.CJWebActivity;
import cj.mobile.listener.CJNewsListener;

/** The news platform: opens the news of a token in the SDK's web screen. */
public class NewsLoader {
    public boolean showFeedback;
    public boolean showWithdraw;
    public boolean developmentPermissions;

    public void load(Activity activity, String userId, String token, String topTitle, CJNewsListener listener) {
        // The flags are read at the time of this call, so they must be set before load; Uri.encode
        // escapes characters such as & and = in token and userId so they cannot break the query.
        CJWebActivity.open(activity, "/news?token=" + Uri.encode(token) + "&userId=" + Uri.encode(userId)
                + "&feedback=" + showFeedback + "&withdraw=" + showWithdraw
                + "&permissions=" + developmentPermissions, topTitle, null);
        // onShow fires as soon as the open call returns, without waiting for the page to appear.
        listener.onShow();
    }
}
