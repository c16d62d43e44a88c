/*
 * Loads the video content for the "id" extra and, when it arrives, puts the returned fragment into
 * video_content_container. On error the screen closes and the code and message are not used.
 */
package cn.sollevel.nativechannel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cj.mobile.CJVideoContent;
import cj.mobile.listener.CJVideoContentListener;

/** Shows the video content page of the "id" extra. */
public class VideoContentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_content);
        new CJVideoContent().loadVideoContent(this, getIntent().getStringExtra("id"), new CJVideoContentListener() {
            @Override
            public void onLoad(Fragment fragment) {
                // replace() puts the new fragment in place of anything already in the container.
                getSupportFragmentManager().beginTransaction().replace(R.id.video_content_container, fragment).commit();
            }

            @Override
            public void onError(String code, String msg) {
                // The error code and message are dropped; the caller sees only that the screen
                // closed.
                finish();
            }
        });
    }
}
