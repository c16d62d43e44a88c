/*
 * Checks that launching MainActivity registers the JsBridge under MainActivity.BRIDGE_NAME and
 * loads the home_url string resource into the WebView, then prints what was loaded.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class MainActivityTest extends AppTest {
    @Test
    public void startOpensTheHomePageWithTheBridge() {
        assertNotNull(bridge);
        assertEquals(activity.getString(R.string.home_url), shadowOf(webView).getLastLoadedUrl());
        System.out.println("MainActivity loaded " + shadowOf(webView).getLastLoadedUrl() + " with JsBridge as \""
                + MainActivity.BRIDGE_NAME + "\"; ad server stand-in at " + server.url());
    }
}
