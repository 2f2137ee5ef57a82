/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just the members the app
 * calls. It serves placeholder ads, no real ones; see AdLoader.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The SDK's class has more callbacks; this stub has only this one.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
