/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just the members the app
 * calls. It serves placeholder ads, no real ones; see AdLoader.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /** A placeholder image: one solid colour. */
    public static class Image {

        private final int color;

        Image(int color) {
            this.color = color;
        }

        /**
         * The SDK's Image is abstract and also has getUri and getScale.
         */
        public Drawable getDrawable() {
            return new ColorDrawable(color);
        }
    }
}
