package cj.mobile.platform;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.splash.WMSplashAd;

/** The bid (ToBid/WindMill) platform: the ad of each kind a CJ class loaded, and the kind being loaded. */
public class BidBannerLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public int adType;
    public String adTypeName;
    public String platform = "bid";
    public WMBannerView bannerView;
    public WMInterstitialAd interstitialAd;
    public WMSplashAd splashAd;
    public WMRewardAd rewardAd;

    public void init(Activity activity, String bidAppId) {
        WindMillAd.startWithAppId(activity, bidAppId);
    }
}
