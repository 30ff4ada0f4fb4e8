// Stand-in for the Mobclix ad SDK: the full-screen ad, which the game never shows.
package com.mobclix.android.sdk;

public class MobclixFullScreenAdView {
}
