// Stand-in for the Mobclix ad SDK: the full-screen ad's callbacks, as the game implements them.
package com.mobclix.android.sdk;

public interface MobclixFullScreenAdViewListener {
	void onDismissAd(MobclixFullScreenAdView view);

	void onFailedLoad(MobclixFullScreenAdView view, int errorCode);

	void onFinishLoad(MobclixFullScreenAdView view);

	void onPresentAd(MobclixFullScreenAdView view);
}
