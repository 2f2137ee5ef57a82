/*
 * Wraps an inflated content ad layout whose root must be a NativeContentAdView, since the
 * constructor casts it. Each registration tells the ad view which child shows the headline, body,
 * button, advertiser, image or logo, so binding code can reach them through its getters.
 */
package com.velraro.nativeholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velraro.R;

/** A content ad row: registers the layout's asset views on its ad view. */
public class NativeContentAdViewHolder extends RecyclerView.ViewHolder {

    public NativeContentAdViewHolder(View view) {
        super(view);
        NativeContentAdView adView = (NativeContentAdView) view;
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
    }
}
