package app.draw.listeners;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minedor.clothsdrawstepbystep.BaseActivity;
import com.minedor.clothsdrawstepbystep.R;

import nativeads.LoadedNativeAd;

public final class NativeAdLoadedListener implements LoadedNativeAd.OnNativeAdLoadedListener {

	public final BaseActivity activity;

	public NativeAdLoadedListener(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the new ad (destroying the previous one) and shows it in the bottom placeholder; an ad
	 * that arrives after the screen is gone is destroyed.
	 */
	@Override
	public final void onNativeAdLoaded(LoadedNativeAd ad) {
		if (activity.isFinishing() || activity.isDestroyed()) {
			ad.destroy();
			return;
		}
		if (activity.nativeAd != null)
			activity.nativeAd.destroy();
		activity.nativeAd = ad;
		FrameLayout placeholder = activity.binding.adPlaceholder;
		View adView = activity.getLayoutInflater().inflate(R.layout.native_ad, placeholder, false);
		((TextView) adView.findViewById(R.id.ad_headline)).setText(ad.getHeadline());
		placeholder.removeAllViews();
		placeholder.addView(adView);
	}
}
