/*
 * Tests the news page's reward timer, the four task-wall entry points and CJNews slot lookup, each
 * of which opens CJWebActivity at a URL on the local ad server. Recorder.next builds the screen
 * that was started, and Recorder.loaded returns the last URL any WebView loaded.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.*;

import cj.mobile.CJNews;
import cj.mobile.CJWebActivity;
import cj.mobile.listener.CJNewsListener;
import cn.sollevel.nativechannel.jsbridge.JsBridge;

import java.util.List;

import org.junit.Test;

public class NewsTaskTest extends AppTest {
    @Test
    public void newsPageRewardsOnceAfterTheReadsThenShowsTheInterstitial() throws Exception {
        initSdk();
        // With these settings the reward is expected at exactly 6000 ms: nothing after 5900, then
        // onReward after 100 more.
        bridge.cjShowNewsPage("{\"readCount\":2,\"downTime\":3,\"interstitialId\":\"full-csj\"}");
        Recorder.next(activity, CJWebActivity.class);
        assertTrue(Recorder.loaded().startsWith(server.url() + "/news/page"));
        pass(5900);
        assertTrue(sent("newsPageResultCallback").isEmpty());
        pass(100);
        assertEquals("onReward", sent("newsPageResultCallback").get(0).getString("eventType"));
        // After the reward, the full-csj interstitial runs; it shows up as a server report with
        // that advertId.
        await(() -> server.reports.stream().anyMatch(r -> "full-csj".equals(r.get("advertId"))));
        // Ten more seconds must not bring a second reward.
        pass(10000);
        assertEquals(1, sent("newsPageResultCallback").size());
    }

    @Test
    public void eachTaskWallCallOpensItsSectionWithTheId() throws Exception {
        // Pairs of bridge method suffix and URL section: Hour opens /task/fast, Main opens
        // /task/main, and so on.
        String[] calls = {"Hour", "fast", "Main", "main", "Mine", "mine", "Rank", "rank"};
        for (int i = 0; i < 8; i += 2) {
            // Called by name through reflection, with the ids t0, t2, t4 and t6.
            JsBridge.class.getMethod("cjLoadAnShowTaskWall" + calls[i], String.class).invoke(bridge, "t" + i);
            Recorder.next(activity, CJWebActivity.class);
            assertEquals(server.url() + "/task/" + calls[i + 1] + "?id=t" + i, Recorder.loaded());
        }
    }

    @Test
    public void newsOpensTheTokenOfItsSlotAndReportsASlotWithoutOne() throws Exception {
        initSdk();
        Recorder r = new Recorder();
        new CJNews().setUserId("u7").show(activity, "news-1", r.of(CJNewsListener.class));
        await(() -> !r.isEmpty());
        assertEquals(List.of("onShow"), r);
        Recorder.next(activity, CJWebActivity.class);
        // The slot's token and the userId set on CJNews appear as query parameters.
        assertTrue(Recorder.loaded().startsWith(server.url() + "/news?token=news-token-1&userId=u7"));
        r.clear();
        new CJNews().show(activity, "news-none", r.of(CJNewsListener.class));
        await(() -> !r.isEmpty());
        assertEquals(List.of("onError"), r);
    }
}
