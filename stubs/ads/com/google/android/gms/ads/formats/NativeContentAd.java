/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just the members the app
 * calls. It serves placeholder ads, no real ones; see AdLoader.
 */
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

/** A placeholder content ad. */
public class NativeContentAd extends NativeAd {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public String getHeadline() {
        return "Stand-in content";
    }

    public String getBody() {
        return "A placeholder content ad.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getAdvertiser() {
        return "Stand-in advertiser";
    }

    public List<Image> getImages() {
        return Collections.singletonList(new Image(0xff1976d2));
    }

    /**
     * Never null here, unlike the SDK's logo.
     */
    public Image getLogo() {
        return new Image(0xfff57c00);
    }
}
