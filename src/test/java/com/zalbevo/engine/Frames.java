package com.zalbevo.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import org.robolectric.util.ReflectionHelpers;

/**
 * Test helper: drives the engine's surface view as its render thread would, one frame at a time.
 */
public final class Frames {
	/**
	 * One update step, in seconds.
	 */
	public static final float FRAME = 0.04f;

	public static BaseSurfaceView view(BaseActivity pActivity) {
		return pActivity.mSurfaceView;
	}

	public static Scene scene(BaseSurfaceView pView) {
		return ReflectionHelpers.getField(pView, "mScene");
	}

	/** The dialog over pScene, or null. */
	public static Scene child(Scene pScene) {
		return pScene.mChildScene;
	}

	/** Where the pIndex-th button that pScene registered sits on the screen. */
	public static RectF button(Scene pScene, int pIndex) {
		return pScene.mButtons[pIndex].getBounds();
	}

	public static boolean switching(BaseSurfaceView pView) {
		// Unboxes the Boolean, so a field that was never set throws here instead of giving false.
		return ReflectionHelpers.<Boolean>getField(pView, "mRunSwitchScene");
	}

	/** Runs update for pSeconds in frames of FRAME seconds. */
	public static void run(BaseSurfaceView pView, float pSeconds) {
		// A partial frame still runs a whole FRAME, so 0.05 seconds gives two updates (t = 0 and t
		// = 0.04).
		for (float t = 0; t < pSeconds; t += FRAME) {
			pView.update(FRAME);
		}
	}

	public static Bitmap draw(BaseSurfaceView pView, int pWidth, int pHeight) {
		Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
		pView.doDraw(new Canvas(bitmap));
		return bitmap;
	}
}
