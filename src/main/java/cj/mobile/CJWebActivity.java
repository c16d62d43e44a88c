package cj.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.mobile.core.AdConfig;

/** The SDK's web pages (news, news page, task wall): a title line over a WebView of a page under AdConfig.host. */
public class CJWebActivity extends Activity {
    /** Handed over by CJNewsPage for the screen it opens. */
    public static CJNewsPage newsPage;
    public CJNewsPage reader;

    /** Opens host + path; reader (or null) counts the reading time while the screen is in front. */
    public static void open(Activity activity, String path, String title, CJNewsPage reader) {
        newsPage = reader;
        Intent intent = new Intent(activity, CJWebActivity.class);
        intent.putExtra("url", AdConfig.host + path);
        intent.putExtra("title", title);
        intent.putExtra("read", reader != null);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("read", false)) {
            reader = newsPage;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            layout.addView(titleView);
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reader != null) {
            reader.reading(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reader != null) {
            reader.reading(null);
        }
    }
}
