package cj.mobile.platform;

import com.octopus.group.RewardedVideoAd;
import com.octopus.group.SplashAd;

/** The Octopus (zy) loader: holds the ads that CJSplash and CJRewardVideo request. */
public class ZySplashLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public int adType;
    public String platform = "zy";
    public SplashAd splashAd;
    public RewardedVideoAd rewardedVideoAd;
}
