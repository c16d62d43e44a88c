/*
 * Checks banner and video-flow ads end to end against the local ad server that AppTest starts,
 * with Recorder proxies in place of the page's listeners. Banners must load for each of three
 * platforms and put their loader's own view into the given container. Loads must fail before init,
 * when vendor SDKs fail to load, and for a slot with no sources. Video flows must hand back a View
 * and name the platform that filled them.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import cj.mobile.CJBanner;
import cj.mobile.CJVideoFlow;
import cj.mobile.listener.CJBannerListener;
import cj.mobile.listener.CJVideoFlowListener;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTAdSdk;
import com.windmill.sdk.WindMillAd;

import java.util.List;

import org.junit.Test;

public class BannerVideoFlowTest extends AppTest {
    @Test
    public void bannerOfEachPlatformShowsItsViewInTheContainer() throws Exception {
        initSdk();
        // Each platform has its own slot id of the form banner-<p>, so one loop covers all three
        // loader fields checked below.
        for (String p : new String[] {"bid", "gdt", "csj"}) {
            Recorder r = new Recorder();
            CJBanner banner = new CJBanner();
            FrameLayout box = new FrameLayout(activity);
            activity.addContentView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            banner.loadAd(activity, "banner-" + p, 320, 50, r.of(CJBannerListener.class));
            await(() -> !r.isEmpty());
            assertTrue(banner.isValid());
            banner.showAd(box);
            // Reads the public field <p>Loader by reflection, for example bidLoader for
            // banner-bid, so its bannerView can be compared with the container's first child.
            Object loader = CJBanner.class.getField(p + "Loader").get(banner);
            assertSame(loader.getClass().getField("bannerView").get(loader), box.getChildAt(0));
            // Load then show: the recorder must hold exactly these two calls and no error.
            assertEquals(List.of("onLoad", "onShow"), r);
        }
    }

    @Test
    public void bannerAndVideoFlowErrors() throws Exception {
        Recorder r = new Recorder();
        // Before initSdk, both loads are expected to fail at once, with no waiting on the looper.
        new CJBanner().loadAd(activity, "banner-csj", 320, 50, r.of(CJBannerListener.class));
        new CJVideoFlow().loadAd(activity, "flow-csj", 320, 480, r.of(CJVideoFlowListener.class));
        assertEquals(List.of("onError", "onError"), r);
        initSdk();
        r.clear();
        CJBanner banner = new CJBanner();
        banner.loadAd(activity, "banner-csj", 320, 50, r.of(CJBannerListener.class));
        banner.showAd(new FrameLayout(activity));
        // showAd is called before the load has finished, so the early show yields onError first
        // and the later load yields onLoad.
        await(() -> r.size() == 2);
        assertEquals(List.of("onError", "onLoad"), r);
        banner.destory();
        assertFalse(banner.isValid());
        // The chained assignment sets all three vendor flags; AppTest's @After clears them again.
        TTAdSdk.loadError = GDTAdSdk.loadError = WindMillAd.loadError = true;
        // With those vendors failing, every slot, including banner-empty with no sources, must end
        // in exactly one onError.
        for (String id : new String[] {"banner-empty", "banner-bid", "banner-gdt", "banner-csj"}) {
            Recorder e = new Recorder();
            new CJBanner().loadAd(activity, id, 320, 50, e.of(CJBannerListener.class));
            await(() -> !e.isEmpty());
            assertEquals(List.of("onError"), e);
        }
    }

    @Test
    public void videoFlowOfEachPlatformGivesAView() throws Exception {
        initSdk();
        for (String p : new String[] {"csj", "gdt", "ks"}) {
            Recorder r = new Recorder();
            CJVideoFlow flow = new CJVideoFlow();
            flow.loadAd(activity, "flow-" + p, 320, 480, r.of(CJVideoFlowListener.class));
            await(() -> !r.isEmpty());
            assertEquals(List.of("onLoad"), r);
            // Recorder keeps the first argument of the last call, so the argument of onLoad must
            // be the ad View.
            assertTrue(r.arg instanceof View);
            // getAdType is expected to name the platform that filled the slot, which is the slot
            // id's suffix.
            assertEquals(p, flow.getAdType());
        }
    }
}
