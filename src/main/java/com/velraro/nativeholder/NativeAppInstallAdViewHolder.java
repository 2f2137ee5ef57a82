/*
 * Wraps an inflated app-install ad layout whose root must be a NativeAppInstallAdView, since the
 * constructor casts it. Each registration tells the ad view which child shows the icon, headline,
 * body, button, price, store or rating, so binding code can reach them later through the ad view's
 * getters.
 */
package com.velraro.nativeholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.velraro.R;

/** An app-install ad row: registers the layout's asset views on its ad view. */
public class NativeAppInstallAdViewHolder extends RecyclerView.ViewHolder {

    public NativeAppInstallAdViewHolder(View view) {
        super(view);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) view;
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
    }
}
