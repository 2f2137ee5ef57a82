/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just the members the app
 * calls. It serves placeholder ads, no real ones; see AdLoader.
 */
package com.google.android.gms.ads.formats;

/** A placeholder app-install ad. */
public class NativeAppInstallAd extends NativeAd {

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public Image getIcon() {
        return new Image(0xff388e3c);
    }

    public String getHeadline() {
        return "Stand-in app";
    }

    public String getBody() {
        return "A placeholder app-install ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getPrice() {
        return "Free";
    }

    public String getStore() {
        return "Store";
    }

    /**
     * Always 4.0 here, while the SDK may give null.
     */
    public Double getStarRating() {
        return 4.0;
    }
}
