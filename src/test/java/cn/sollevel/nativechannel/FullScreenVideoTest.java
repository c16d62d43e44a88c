/*
 * Drives full-screen video and interstitial ads through the bridge and reads back the page events
 * and the reports the local ad server received. full() clears the recorded page calls, requests
 * and shows one slot, and waits for onShow or onError. It then moves the clock on two seconds so
 * the video can finish. reported() waits until some server report holds every given key and value.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FullScreenVideoTest extends AppTest {
    private List<String> full(String id) throws Exception {
        // Cleared so each call's events start from empty and earlier loads in a loop don't count.
        PageRecorder.LOADED.clear();
        bridge.cjLoadAnShowFullscreenVideoAd(id);
        await(() -> adEvents().contains("onShow") || adEvents().contains("onError"));
        // Two simulated seconds let a shown video play on to its end and close.
        pass(2000);
        return adEvents();
    }

    private static void reported(Map<String, String> report) throws Exception {
        // A report matches when it holds every given pair, extra keys allowed; for example path
        // /report/request with requestId fs-bd and advertId full-bd.
        await(() -> server.reports.stream().anyMatch(r -> r.entrySet().containsAll(report.entrySet())));
    }

    @Test
    public void oneSourcePlaysToClose() throws Exception {
        initSdk();
        assertEquals(Arrays.asList("onLoad", "onShow", "onVideoStart", "onVideoEnd", "onClose"), full("full-csj"));
    }

    @Test
    public void eachPlatformAloneShows() throws Exception {
        initSdk();
        for (String plat : new String[] {"bd", "ks", "bid", "csj", "gdt", "sig"}) {
            assertTrue(plat, full("full-" + plat).contains("onShow"));
            reported(Map.of("path", "/report/request", "requestId", "fs-" + plat, "advertId", "full-" + plat));
        }
    }

    @Test
    public void failedSourceFallsThroughToTheNext() throws Exception {
        initSdk();
        com.kwad.sdk.api.KsAdSDK.loadError = true;
        // With ks failing, the slot's next source fills it; only the first two events are
        // compared.
        assertEquals(Arrays.asList("onLoad", "onShow"), full("full-fallthrough").subList(0, 2));
        reported(Map.of("path", "/report/error", "platform", "ks", "requestId", "fs-fall"));
    }

    @Test
    public void nothingFilledGivesError() throws Exception {
        initSdk();
        assertEquals(Arrays.asList("onError"), full("full-empty"));
        reported(Map.of("path", "/report/fill", "requestId", "fs-empty"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() throws Exception {
        initSdk();
        bridge.cjLoadAnShowInterstitialAd("full-gdt");
        await(() -> adEvents().contains("onShow"));
        pass(2000);
        // After two seconds the interstitial has closed, giving exactly these three events.
        assertEquals(Arrays.asList("onLoad", "onShow", "onClose"), adEvents());
        assertEquals("interstitial", sent("loadAdResultCallback").get(0).getString("adType"));
    }

    @Test
    public void beforeInitBothGiveError() throws Exception {
        // Before initSdk both calls fail synchronously with one onError each, so no waiting is
        // needed.
        bridge.cjLoadAnShowFullscreenVideoAd("full-csj");
        bridge.cjLoadAnShowInterstitialAd("full-csj");
        assertEquals(Arrays.asList("onError", "onError"), adEvents());
    }
}
