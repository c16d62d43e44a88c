/*
 * Checks cjInit against the local ad server. A good answer must fill AdConfig's platform switches,
 * app ids and daily caps and set initSuccess. An unreachable host or a disabled app must give
 * result false with a non-empty message. getDeviceId must return the same non-empty id on every
 * call.
 */
package cn.sollevel.nativechannel;

import static org.junit.Assert.*;

import cj.mobile.core.AdConfig;

import java.net.ServerSocket;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class InitTest extends AppTest {
    /**
     * Each name n maps to a static boolean AdConfig.nEnabled, which the test reads and writes by
     * reflection.
     */
    static final String[] PLATS = "csj gdt ks bid sig bd zy ym jj news".split(" ");

    @Test
    public void initTakesTheServersSettings() throws Exception {
        // Everything is cleared first, so the asserts below can pass only if init set the values.
        for (String p : PLATS) AdConfig.class.getField(p + "Enabled").setBoolean(null, false);
        AdConfig.ksAppId = AdConfig.bdAppId = AdConfig.bidAppId = AdConfig.sigAppId = AdConfig.sigAppKey = null;
        AdConfig.ymMaxCount = AdConfig.jjMaxCount = 0;
        initSdk();
        assertTrue(sent("initCallback").get(0).getBoolean("result"));
        assertTrue(AdConfig.initSuccess);
        for (String p : PLATS) assertTrue(p, AdConfig.class.getField(p + "Enabled").getBoolean(null));
        assertEquals("90001 bd-app bid-app sig-app sig-key 2 2", String.join(" ", AdConfig.ksAppId, AdConfig.bdAppId,
                AdConfig.bidAppId, AdConfig.sigAppId, AdConfig.sigAppKey, "" + AdConfig.ymMaxCount, "" + AdConfig.jjMaxCount));
    }

    @Test
    public void initFailsWhenTheServerIsDownOrSaysNo() throws Exception {
        // Binding port 0 and then closing the socket gives a port nothing listens on, so the
        // connection fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Swaps the trailing port digits of the server URL for the closed port.
        AdConfig.host = server.url().replaceAll("\\d+$", "" + closed.getLocalPort());
        bridge.cjInit("app1");
        await(() -> sent("initCallback").size() == 1);
        AdConfig.host = server.url();
        bridge.cjInit("app-closed");
        await(() -> sent("initCallback").size() == 2);
        List<JSONObject> answers = sent("initCallback");
        for (JSONObject a : answers) {
            assertFalse(a.getBoolean("result"));
            assertFalse(a.getString("msg").isEmpty());
        }
        // The second answer carries the message the server sends for app-closed.
        assertEquals("应用已停用", answers.get(1).getString("msg"));
        assertFalse(AdConfig.initSuccess);
    }

    @Test
    public void deviceIdStaysTheSame() throws Exception {
        bridge.getDeviceId();
        bridge.getDeviceId();
        List<JSONObject> ids = sent("setupGameParams");
        assertEquals(2, ids.size());
        assertFalse(ids.get(0).getString("deviceId").isEmpty());
        assertEquals(ids.get(0).getString("deviceId"), ids.get(1).getString("deviceId"));
    }
}
