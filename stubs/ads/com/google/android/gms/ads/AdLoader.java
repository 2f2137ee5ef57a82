/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just the members the app
 * calls. It serves placeholder ads, no real ones; see AdLoader.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Answers each loadAd on the main looper a little later, as a request over the network would,
 * never inside the call: a placeholder app-install ad and a placeholder content ad in turn, or,
 * while a test has set failLoads, a failure.
 */
public class AdLoader {

    /** Set by tests only: every load then fails through onAdFailedToLoad. */
    public static boolean failLoads;

    private static int served;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (failLoads) {
                    builder.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                } else if (served++ % 2 == 0) {
                    builder.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd());
                } else {
                    builder.contentListener.onContentAdLoaded(new NativeContentAd());
                }
            }
        }, 100);
    }

    public static class Builder {

        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored here; the SDK requests ads for that ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
