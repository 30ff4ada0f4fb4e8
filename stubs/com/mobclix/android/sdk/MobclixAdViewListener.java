// Stand-in for the Mobclix ad SDK: the banner's callbacks, as the game implements them.
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void onAdClick(MobclixAdView view);

	void onCustomAdTouchThrough(MobclixAdView view, String url);

	void onFailedLoad(MobclixAdView view, int errorCode);

	boolean onOpenAllocationLoad(MobclixAdView view, int openAllocationCode);

	void onSuccessfulLoad(MobclixAdView view);

	String keywords();

	String query();
}
