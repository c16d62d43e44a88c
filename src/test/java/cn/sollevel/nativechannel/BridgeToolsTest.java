/*
 * Exercises JsBridge's non-ad tools: Alipay payment, face verification, QR scan, permission
 * checks, cache clearing, external links and version info. Results sent to the page are read back
 * through sent(), which parses the javascript: URLs that PageRecorder captured. Robolectric
 * shadows grant permissions and capture started activities, requested permissions and toasts.
 * PayTask.paid is a static switch, so the payment test resets it in a finally block.
 */
package cn.sollevel.nativechannel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import cn.sollevel.nativechannel.zim.ZimVerifyCallback;

import com.alipay.face.api.ZIMResponse;
import com.alipay.sdk.app.PayTask;
import com.google.zxing.activity.CaptureActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class BridgeToolsTest extends AppTest {
    /**
     * Short permission names; both grant and the bridge prefix them with android.permission.
     */
    static final String[] TYPES = {"CAMERA", "READ_EXTERNAL_STORAGE", "WRITE_EXTERNAL_STORAGE"};

    /**
     * Grants on the application's shadow, and the bridge's permission checks then see the grant.
     */
    void grant(String... types) {
        for (String t : types) shadowOf(activity.getApplication()).grantPermissions("android.permission." + t);
    }

    @Test
    public void payAnswersUnpaidUnlessPaid() throws Exception {
        // The unpaid call comes first, and the test waits for its answer, because the bridge
        // answers asynchronously and the flag must not flip before that.
        bridge.alipayPay("order");
        await(() -> sent("alipayResultCallback").size() == 1);
        // Static switch read by PayTask; the finally block restores it so later tests start
        // unpaid.
        PayTask.paid = true;
        try {
            bridge.alipayPay("order");
            await(() -> sent("alipayResultCallback").size() == 2);
        } finally {
            PayTask.paid = false;
        }
        // Answers arrive in call order: 6001 for the unpaid call, then 9000 for the paid one.
        assertEquals("6001", sent("alipayResultCallback").get(0).getString("resultStatus"));
        assertEquals("9000", sent("alipayResultCallback").get(1).getString("resultStatus"));
    }

    @Test
    public void faceCheckGivesInfoAndKeepsTheAnswer() throws Exception {
        bridge.zimInit();
        // getInfo answers synchronously, so the first loadZIMCallback can be read without running
        // the looper.
        bridge.zimGetInfo();
        JSONObject info = sent("loadZIMCallback").get(0);
        assertEquals("getInfo", info.getString("eventType"));
        assertEquals(activity.getPackageName(), new JSONObject(info.getString("metaInfo")).getString("packageName"));
        // Drains the work already posted, so the verify message becomes the head of the queue read
        // below.
        shadowOf(getMainLooper()).idle();
        bridge.zimVerify("zim-1");
        // Reads the main looper's head message by reflection; its Runnable holds the
        // ZimVerifyCallback in the field val$callback.
        Message verify = ReflectionHelpers.getField(getMainLooper().getQueue(), "mMessages");
        ZimVerifyCallback callback = ReflectionHelpers.getField(verify.getCallback(), "val$callback");
        // Running that message makes the SDK respond, and the callback stores the response in its
        // context.
        shadowOf(getMainLooper()).idle();
        assertEquals(ZIMResponse.CODE_NOT_VERIFIED, callback.context.response.code);
    }

    @Test
    public void scanReturnsTheTypedCodeAndBackSendsNothing() throws Exception {
        grant(TYPES);
        // null stands for pressing back; a real code is typed into the capture screen's input and
        // submitted with the scan button.
        for (String code : new String[]{null, "code-1"}) {
            bridge.scan();
            Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(CaptureActivity.class.getName(), open.getComponent().getClassName());
            // Builds the capture screen from the exact intent the bridge started, so its result
            // can be handed back to MainActivity below.
            CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, open).setup().get();
            if (code == null) {
                capture.onBackPressed();
            } else {
                capture.input.setText(code);
                capture.scan.performClick();
            }
            assertTrue(capture.isFinishing());
            // Delivers the capture screen's result code and data to MainActivity as the answer to
            // its request.
            shadowOf(activity).receiveResult(open, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        }
        // Two scans give one callback, because the cancelled scan sends nothing.
        assertEquals(1, sent("loadScanCallback").size());
        assertEquals("code-1", sent("loadScanCallback").get(0).getString("result"));
    }

    @Test
    public void scanWithoutPermissionsRequestsThem() {
        bridge.scan();
        // Drains every started activity; any one must have no component, so the capture screen
        // never opens without permissions.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void permissionsAreCheckedAndMissingOnesRequested() {
        ShadowActivity shadow = shadowOf(activity);
        bridge.getPermission(String.join(",", TYPES));
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, shadow.getLastRequestedPermission().requestedPermissions);
        // For each type in turn: it starts out not held, requesting it next to the unknown X asks
        // only for that type, and granting it makes havePermission true.
        for (String t : TYPES) {
            assertFalse(t, bridge.havePermission(t));
            // X is not a known type, so it is left out of the request.
            bridge.getPermission("X," + t);
            assertArrayEquals(new String[]{"android.permission." + t}, shadow.getLastRequestedPermission().requestedPermissions);
            grant(t);
            assertTrue(t, bridge.havePermission(t));
        }
        // Once every type is granted, getPermission requests nothing, so the last request stays
        // the same object.
        Object last = shadow.getLastRequestedPermission();
        bridge.getPermission(String.join(",", TYPES));
        assertSame(last, shadow.getLastRequestedPermission());
        assertFalse(bridge.havePermission("X"));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndSaysSo() throws Exception {
        // A nested directory with a file checks that clearing reaches below the top level of the
        // cache.
        File dir = new File(activity.getCacheDir(), "d");
        dir.mkdirs();
        assertTrue(new File(dir, "f").createNewFile());
        bridge.clearCache();
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("clearCache", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openHtmlUrlOpensOnlyWebLinks() {
        // Two web schemes and one file URL; only the http and https links must start an
        // ACTION_VIEW intent.
        for (String url : new String[]{"http://a.example/x", "https://a.example/y", "file:///etc/hosts"}) {
            bridge.openHtmlUrl(url);
            Intent view = shadowOf(activity).getNextStartedActivity();
            if (url.startsWith("file")) {
                assertNull(view);
            } else {
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(Uri.parse(url), view.getData());
            }
        }
    }

    @Test
    public void versionComesFromTheManifest() throws Exception {
        // getVersion answers synchronously, so the first callback can be read at once.
        bridge.getVersion();
        JSONObject version = sent("loadVersionResultCallback").get(0);
        assertEquals(1, version.getInt("versionCode"));
        assertEquals("1.0", version.getString("versionName"));
    }
}
