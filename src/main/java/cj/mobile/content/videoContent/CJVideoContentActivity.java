/*
 * Hosts a video content fragment and plays reward videos between intervals. onCreate reads the
 * reward slot, the limit, the interval and the count already earned from the intent, loads the
 * content into the container and starts the timer. Each timer run loads a reward video and shows
 * it once loaded. Its reward increments count and goes to StorageUtil.rewardListener, and its
 * close starts the next interval through countDown. The chain stops once count reaches rewardCount
 * or the activity is finishing, and onDestroy removes any pending run.
 */
package cj.mobile.content.videoContent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cj.mobile.CJRewardVideo;
import cj.mobile.CJVideoContent;
import cj.mobile.listener.CJRewardListener;
import cj.mobile.listener.CJVideoContentListener;
import cj.mobile.storage.StorageUtil;

/**
 * Video enhance: shows the video content of videoContentId; every rewardTime seconds a reward video of
 * rewardId plays, while the rewards (from rewardCountNow) are under rewardCount.
 */
public class CJVideoContentActivity extends FragmentActivity implements Runnable {
    public String rewardId;
    public int rewardCount;
    public int rewardTime;
    /**
     * Rewards earned so far, starting from the intent's rewardCountNow; countDown compares it with
     * rewardCount.
     */
    public int count;
    public CJRewardVideo rewardVideo;
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FrameLayout container = new FrameLayout(this);
        // A generated id gives the fragment transaction a container to target.
        container.setId(View.generateViewId());
        setContentView(container);
        Intent intent = getIntent();
        rewardId = intent.getStringExtra("rewardId");
        rewardCount = intent.getIntExtra("rewardCount", 0);
        rewardTime = intent.getIntExtra("rewardTime", 0);
        count = intent.getIntExtra("rewardCountNow", 0);
        new CJVideoContent().loadVideoContent(this, intent.getStringExtra("videoContentId"),
                new CJVideoContentListener() {
                    @Override
                    public void onLoad(Fragment fragment) {
                        // The content can arrive after the activity has begun finishing, and then
                        // it is not committed. commitAllowingStateLoss keeps a commit made after
                        // state saving from throwing.
                        if (!isFinishing()) {
                            getSupportFragmentManager().beginTransaction()
                                    .replace(container.getId(), fragment).commitAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                    }
                });
        countDown();
    }

    /** Starts the next rewardTime seconds if more rewards are due. */
    public void countDown() {
        // With rewardCount 3 and rewardCountNow 1, two more intervals run. With rewardTime 0, the
        // reward video loads right away.
        if (count < rewardCount && !isFinishing()) {
            handler.postDelayed(this, rewardTime * 1000L);
        }
    }

    /** The time is up: load and show a reward video. */
    @Override
    public void run() {
        rewardVideo = new CJRewardVideo();
        rewardVideo.loadAd(this, rewardId, new CJRewardListener() {
            @Override
            public void onLoad() {
                rewardVideo.showAd(CJVideoContentActivity.this);
            }

            @Override
            public void onReward(String requestId) {
                count++;
                StorageUtil.rewardListener.onReward(requestId);
            }

            @Override
            public void onClose() {
                // Only a closed video schedules the next one. A failed load never reaches onClose,
                // so the chain ends there.
                countDown();
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoEnd() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending run would load a reward video for an activity that is gone.
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
