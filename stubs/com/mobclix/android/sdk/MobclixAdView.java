// Stand-in for the Mobclix ad SDK (an ad service, not rebuilt here): a banner view that never
// has an ad. Only the members the game uses.
package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends View {
	private final List<MobclixAdViewListener> mListeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context) {
		super(context);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		mListeners.add(listener);
	}

	public void setTestMode(boolean testMode) {
	}

	/** Asks for an ad; the stand-in has none, so every listener hears onFailedLoad. */
	public void getAd() {
		for (MobclixAdViewListener listener : mListeners) {
			listener.onFailedLoad(this, -1);
		}
	}
}
