package cj.mobile.platform;

import com.iBookStar.YmRewardAd;

/** The iBookStar (ym) loader: holds the reward ad that CJRewardVideo requests. */
public class YmRewardLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public YmRewardAd rewardAd;
}
