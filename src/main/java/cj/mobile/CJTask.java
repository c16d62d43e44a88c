/*
 * Opens one section of the task wall web page. Each show method passes its section name to open,
 * which builds /task/<section>?id= with the URL-encoded slot id and starts CJWebActivity with no
 * title and no reader.
 */
package cj.mobile;

import android.app.Activity;
import android.net.Uri;

/** Task wall: opens one of its sections with the slot id. */
public class CJTask {
    public void showFastArea(Activity activity, String id) {
        open(activity, "fast", id);
    }

    public void showMain(Activity activity, String id) {
        open(activity, "main", id);
    }

    public void showMine(Activity activity, String id) {
        open(activity, "mine", id);
    }

    public void showRankList(Activity activity, String id) {
        open(activity, "rank", id);
    }

    private void open(Activity activity, String section, String id) {
        CJWebActivity.open(activity, "/task/" + section + "?id=" + Uri.encode(id), null, null);
    }
}
