/*
 * Opens the video content page through the bridge and the short video fragment through
 * CJShortVideo, and waits until each shows its content. It also checks video enhance: that flow
 * sends as many results as rewardCount asks for, and then stops creating reward videos.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cj.mobile.CJShortVideo;
import cj.mobile.content.videoContent.CJVideoContentActivity;
import cj.mobile.listener.CJShortVideoListener;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class VideoContentTest extends AppTest {
    @Test
    public void videoContentShowsTheContentAndClosesOnAnUnknownId() throws Exception {
        initSdk();
        bridge.cjLoadAnShowVideoContent("content-1");
        VideoContentActivity shown = Recorder.next(activity, VideoContentActivity.class);
        ViewGroup box = shown.findViewById(R.id.video_content_container);
        await(() -> box.getChildCount() > 0);
        // An unknown content id still starts the page, which then finishes by itself.
        bridge.cjLoadAnShowVideoContent("content-unknown");
        VideoContentActivity closed = Recorder.next(activity, VideoContentActivity.class);
        await(closed::isFinishing);
    }

    @Test
    public void videoEnhanceRewardsAfterEachDownTimeUpToTheCount() throws Exception {
        initSdk();
        bridge.cjShowVideoEnhance("{\"videoContentId\":\"content-1\",\"rewardId\":\"reward-csj\","
                + "\"rewardCount\":2,\"rewardCountNow\":0,\"downTime\":3}");
        CJVideoContentActivity page = Recorder.next(activity, CJVideoContentActivity.class);
        await(() -> Recorder.shows(page.getSupportFragmentManager()));
        // Before downTime has elapsed, no reward video exists yet.
        pass(2900);
        assertNull(page.rewardVideo);
        // Calls pass(500) repeatedly until the two results asked for by rewardCount 2 have been
        // sent.
        await(() -> {
            pass(500);
            return sent("videoEnhanceResultCallback").size() == 2;
        });
        Object last = page.rewardVideo;
        // Once the count is reached, a further pass(10000) creates no new reward video and sends
        // no third result.
        pass(10000);
        assertSame(last, page.rewardVideo);
        List<JSONObject> rewards = sent("videoEnhanceResultCallback");
        assertEquals(2, rewards.size());
        assertEquals("onReward", rewards.get(1).getString("eventType"));
        assertEquals("r-csj", rewards.get(1).getString("requestId"));
    }

    @Test
    public void shortVideoFragmentShowsTheContent() throws Exception {
        initSdk();
        Recorder r = new Recorder();
        Fragment fragment = new CJShortVideo().getFragment(activity, "content-1", r.of(CJShortVideoListener.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> Recorder.shows(fragment.getChildFragmentManager()));
        // Only onLoad is expected among the recorded listener calls.
        assertEquals(List.of("onLoad"), r);
    }
}
