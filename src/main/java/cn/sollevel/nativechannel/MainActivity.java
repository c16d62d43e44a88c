/*
 * Sets up a WebView with JavaScript enabled, registers a launcher for the scanner screen, and
 * builds the JsBridge from both. The bridge is exposed to the page as "android", and then the home
 * URL is loaded. A scan result comes back through the launcher, is wrapped as {"result": text},
 * and is sent to the page on the UI thread by ScanResultTask. The launcher must be registered
 * during onCreate, which is why it is made here and passed into the bridge.
 */
package cn.sollevel.nativechannel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import cn.sollevel.nativechannel.jsbridge.JsBridge;
import cn.sollevel.nativechannel.jsbridge.ScanResultTask;

import org.json.JSONException;
import org.json.JSONObject;

/** The start screen: the web front end in a WebView, which drives the app through JsBridge. */
public class MainActivity extends AppCompatActivity {
    /** The name under which the page finds the bridge. */
    public static final String BRIDGE_NAME = "android";
    /** The extra of the scanner's result that holds the scanned text. */
    public static final String SCAN_RESULT = "result";

    /**
     * Assigned later in onCreate; the result callback reads this field only when a result arrives,
     * after that assignment.
     */
    public JsBridge bridge;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // registerForActivityResult must be called before the activity reaches STARTED, so it
        // cannot be moved to a later lifecycle step.
        ActivityResultLauncher<Intent> scanLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled scan or a result with no intent sends nothing to the page.
                        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                            return;
                        }
                        JSONObject payload = new JSONObject();
                        try {
                            // If the extra is missing, put with null removes the key, so the page
                            // gets {}.
                            payload.put("result", result.getData().getStringExtra(SCAN_RESULT));
                        } catch (JSONException e) {
                            // A JSON error is only logged; the payload is still sent.
                            e.printStackTrace();
                        }
                        // The result already arrives on the main thread, so runOnUiThread runs the
                        // task at once.
                        runOnUiThread(new ScanResultTask(bridge, payload));
                    }
                });
        bridge = new JsBridge(this, webView, scanLauncher);
        // Added before loadUrl, because an interface added to a WebView becomes visible to pages
        // loaded after it is added.
        webView.addJavascriptInterface(bridge, BRIDGE_NAME);
        // The start page's address comes from the home_url string resource.
        webView.loadUrl(getString(R.string.home_url));
    }
}
