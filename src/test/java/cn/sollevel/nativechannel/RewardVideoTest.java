/*
 * Tests reward video ads through the bridge: the full event sequence for each platform,
 * fallthrough to the next source, a supply video when every source fails, daily caps, error codes,
 * and an interstitial after the reward. play() clears the recorded page calls, requests one slot
 * for user7, waits for the first event and moves the clock on one second. at() reads one key of
 * the i-th ad event. rewarded() waits for a /report/reward for the given platform and user7.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cj.mobile.CJRewardVideo;
import cj.mobile.ad.supply.reward.SupplyVideoActivity;
import cj.mobile.core.AdConfig;
import cj.mobile.storage.StorageUtil;
import cn.sollevel.nativechannel.jsbridge.RewardVideoAdListener;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RewardVideoTest extends AppTest {
    /**
     * Index 4 is onReward, which is why at(4, "requestId") reads the reward's id.
     */
    static final List<String> PLAYED =
            Arrays.asList("onLoad", "onShow", "onVideoStart", "onVideoEnd", "onReward", "onClose");

    List<String> play(String id) throws Exception {
        PageRecorder.LOADED.clear();
        bridge.cjLoadAnShowRewardVideoAd(id, "user7");
        // Waits only for the first event; the one-second advance then plays the rest of the video.
        await(() -> !adEvents().isEmpty());
        pass(1000);
        return adEvents();
    }

    static String at(int i, String key) throws Exception {
        return sent("loadAdResultCallback").get(i).getString(key);
    }

    static void rewarded(String plat) throws Exception {
        await(() -> server.reports.stream().anyMatch(r -> r.get("path").equals("/report/reward")
                && plat.equals(r.get("platform")) && "user7".equals(r.get("userId"))));
    }

    @Test
    public void csjSlotSendsEveryEventAndReportsTheUser() throws Exception {
        initSdk();
        assertEquals(PLAYED, play("reward-csj"));
        assertEquals("r-csj", at(4, "requestId"));
        rewarded("csj");
    }

    @Test
    public void eachPlatformAloneRewards() throws Exception {
        initSdk();
        for (String p : new String[] {"ym", "ks", "csj", "gdt", "bid", "bd", "sig", "jj", "zy"}) {
            assertEquals(p, PLAYED, play("reward-" + p));
            assertEquals("r-" + p, at(4, "requestId"));
            rewarded(p);
        }
    }

    @Test
    public void failedSourceFallsThroughToTheNext() throws Exception {
        initSdk();
        KsAdSDK.loadError = true;
        assertEquals(PLAYED, play("reward-fallthrough"));
        rewarded("gdt");
    }

    @Test
    public void supplyPlaysWhenEverySourceFails() throws Exception {
        initSdk();
        GDTAdSdk.loadError = true;
        play("reward-supply");
        // The supply video runs in its own activity, so the test builds it from the intent
        // MainActivity started before moving the clock on.
        Robolectric.buildActivity(SupplyVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        pass(3000);
        assertEquals(PLAYED, adEvents());
        assertEquals("r-sup", at(4, "requestId"));
        rewarded("sup");
    }

    @Test
    public void ymAndJjAreSkippedPastTheirDailyCap() throws Exception {
        initSdk();
        // Each of these slots allows two rewards; the third play gives only onError with code
        // CJ-10004.
        for (String p : new String[] {"ym", "jj"}) {
            assertEquals(PLAYED, play("reward-" + p));
            assertEquals(PLAYED, play("reward-" + p));
            assertEquals(Arrays.asList("onError"), play("reward-" + p));
            assertEquals("CJ-10004", at(0, "code"));
        }
    }

    @Test
    public void errorsReachThePage() throws Exception {
        // Before init the error arrives synchronously, with code CJ-10005.
        bridge.cjLoadAnShowRewardVideoAd("reward-csj", "user7");
        assertEquals("CJ-10005", at(0, "code"));
        initSdk();
        TTAdSdk.loadError = true;
        play("reward-csj");
        assertEquals("CJ-10004", at(0, "code"));
        TTAdSdk.loadError = false;
        // Waits until the slot's settings are stored under adreward-csj, so the next play can work
        // with the server down.
        await(() -> !StorageUtil.getString(activity, "adreward-csj").isEmpty());
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Points the host at a closed port: the stored csj slot still plays, but gdt was never
        // loaded in this test and fails with CJ-10001.
        AdConfig.host = server.url().replaceFirst("\\d+$", "" + closed.getLocalPort());
        assertEquals(PLAYED, play("reward-csj"));
        play("reward-gdt");
        assertEquals("CJ-10001", at(0, "code"));
    }

    @Test
    public void interstitialShowsAfterTheRewardCloses() throws Exception {
        initSdk();
        CJRewardVideo video = new CJRewardVideo().setInterstitialId("full-csj");
        video.loadAd(activity, "reward-csj", new RewardVideoAdListener(bridge, video));
        // Waits until the interstitial loaded together with the reward video is valid.
        await(video.interstitial::isValid);
        boolean[] shown = {false};
        // Replaces the listener on the csj full-screen ad, so the test can see the interstitial
        // being shown.
        video.interstitial.fullScreenVideo.csjLoader.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(
                new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    public void onAdShow() {
                        shown[0] = true;
                    }

                    public void onVideoComplete() {
                    }

                    public void onAdClose() {
                    }
                });
        // One second plays the reward video through to its close, which then shows the
        // interstitial.
        pass(1000);
        assertEquals(PLAYED, adEvents());
        assertTrue(shown[0]);
    }
}
