// Stand-in for the Audience Network ad SDK, which no registry serves. It fetches nothing: every
// request is filled on the main thread with a plain text ad, so the adapters' ad rows show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always loads and never calls onError, unlike the SDK, which fetches over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "A stand-in ad";
    }

    public String getAdSocialContext() {
        return "Stand-in";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
