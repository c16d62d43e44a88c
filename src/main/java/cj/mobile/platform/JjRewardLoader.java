package cj.mobile.platform;

import com.jajepay.open.IncentiveAd;

/** The Jajepay (jj) loader: holds the reward ad that CJRewardVideo requests. */
public class JjRewardLoader {
    public boolean isServiceShow;
    public String userId;
    public String extend;
    public String platform = "jj";
    public IncentiveAd incentiveAd;
}
