/*
 * Runs the bridge's splash call, builds with Robolectric the SplashActivity that call starts, and
 * waits until the ad shows or fails. It then checks the recorded ad events, whether the page is
 * finishing and the reports the server received. The cases are a csj splash that closes, each
 * platform's slot alone, a slot where every load fails but a supply ad exists, and a slot with no
 * fill.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {
    private SplashActivity splash(String id) throws Exception {
        PageRecorder.LOADED.clear();
        bridge.cjLoadAnShowSplashAd(id);
        // getNextStartedActivity takes the intent that the bridge call just started, so each
        // splash call consumes its own launch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> adEvents().contains("onShow") || adEvents().contains("onError"));
        return splash;
    }

    private static void reported(Map<String, String> report) throws Exception {
        // A report matches when it holds every given key and value; its other parameters are
        // ignored.
        await(() -> server.reports.stream().anyMatch(r -> r.entrySet().containsAll(report.entrySet())));
    }

    @Test
    public void csjSplashShowsClosesAndFinishes() throws Exception {
        initSdk();
        SplashActivity splash = splash("splash-csj");
        // 2000 is past StubAds.PLAY_MILLIS (1000), after which the csj ad view posts its close, so
        // onClose is expected among the events.
        pass(2000);
        assertEquals(Arrays.asList("onLoad", "onShow", "onClose"), adEvents());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachPlatformAloneShows() throws Exception {
        initSdk();
        for (String plat : new String[] {"csj", "gdt", "ks", "sig", "bd", "bid", "zy"}) {
            splash("splash-" + plat);
            assertTrue(plat, adEvents().contains("onShow"));
            reported(Map.of("path", "/report/request", "requestId", "sp-" + plat, "advertId", "splash-" + plat));
        }
    }

    @Test
    public void allFailedWithSupplyShowsTheSupplyView() throws Exception {
        initSdk();
        // Every csj load now answers with error 40000, so this slot has to fall back to the supply
        // ad.
        com.bytedance.sdk.openadsdk.TTAdSdk.loadError = true;
        SplashActivity splash = splash("splash-supply");
        assertEquals(Arrays.asList("onLoad", "onShow"), adEvents());
        reported(Map.of("path", "/report/request", "platform", "sup", "requestId", "1"));
        assertSame(splash.cjSplash.supplyLoader.supplyAdView.adView, splash.container.getChildAt(0));
    }

    @Test
    public void nothingFilledGivesErrorAndFinishes() throws Exception {
        initSdk();
        SplashActivity splash = splash("splash-empty");
        assertEquals(Arrays.asList("onError"), adEvents());
        assertTrue(splash.isFinishing());
    }
}
