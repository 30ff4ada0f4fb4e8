/*
 * Tests the engine's parts on their own, without the Game: scene switching in BaseSurfaceView,
 * touch handling and buttons in Scene, Text and IntegerText layout, AnimatedSprite timing, the
 * render thread, and the bitmap codec for assets. Plain is a minimal scene that counts touches and
 * records its destruction. Click listeners append a name to mClicks, so a test can compare the
 * click order as one string. Most tests call update and onTouchEvent directly on the test thread;
 * one starts the real render thread through surfaceCreated.
 */
package com.zalbevo.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ApkAssets;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J16: the engine's scenes, buttons, texts, sprites and assets. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * Button names in click order, filled by the click() listeners. JUnit makes a new instance per
	 * test, so each test starts with an empty list.
	 */
	private final List<String> mClicks = new ArrayList<String>();

	/** A scene that paints itself in one colour and holds the buttons it is given. */
	private static class Plain extends Scene {
		private final int mColor;
		/**
		 * Touches that reached this scene, counted before the base class handles them.
		 */
		int mTouches;
		/**
		 * Set by onDestroy, which setScene calls on the scene it replaces.
		 */
		boolean mDestroyed;

		Plain(int pColor, BaseButton... pButtons) {
			super(320, 470);
			mColor = pColor;
			// Button slots are reserved before any addButton call.
			registerButtons(pButtons.length);
			for (BaseButton button : pButtons) addButton(button);
		}

		@Override
		public void update(float pSecondsElapsed) {
		}

		@Override
		public void draw(Canvas pCanvas) {
			pCanvas.drawColor(mColor);
		}

		@Override
		public boolean onTouchEvent(int pAction, float pX, float pY) {
			mTouches++;
			return super.onTouchEvent(pAction, pX, pY);
		}

		@Override
		public void onDestroy() {
			mDestroyed = true;
		}
	}

	/**
	 * A listener that records pName in mClicks each time its button fires.
	 */
	private BaseButton.ButtonClickedListener click(final String pName) {
		return new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				mClicks.add(pName);
			}
		};
	}

	private static Bitmap solid(int pWidth, int pHeight, int pColor) {
		Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(pColor);
		return bitmap;
	}

	/**
	 * Presses and releases at the button's centre as one tap, sent straight to the scene rather
	 * than through a view.
	 */
	private static void tap(Scene pScene, BaseButton pButton) {
		pScene.onTouchEvent(MotionEvent.ACTION_DOWN, pButton.mCenterX, pButton.mCenterY);
		pScene.onTouchEvent(MotionEvent.ACTION_UP, pButton.mCenterX, pButton.mCenterY);
	}

	/**
	 * A touch at (10, 10), which is inside every full-screen scene here.
	 */
	private static MotionEvent touch(int pAction) {
		return MotionEvent.obtain(0, 0, pAction, 10, 10, 0);
	}

	@Test
	public void aSwitchFadesHandsOverAtHalfwayAndGivesInputBackAtTheEnd() {
		BaseSurfaceView view = new BaseSurfaceView(RuntimeEnvironment.getApplication(), 320, 470);
		view.setSwitchSceneShadowColor(Color.BLACK);
		Plain first = new Plain(Color.WHITE);
		Plain next = new Plain(Color.RED);
		// With the shadow on, the old scene still shows at 0.1 s with input held back. At 0.2 s
		// the new scene is current under a near black shade. By 0.4 s the shade is gone and
		// touches reach the new scene.
		view.setScene(first);
		view.setScene(next, true);
		// The replaced scene is destroyed as soon as the switch starts, even though it is drawn
		// until halfway.
		assertTrue(first.mDestroyed);

		view.update(0.1f);
		assertSame(first, Frames.scene(view));
		// Touches during the switch reach neither scene: the first scene stays at 0 touches
		// throughout, and the new one receives only the touch sent after the switch.
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
		view.update(0.1f);
		assertSame(next, Frames.scene(view));
		// Just past halfway the shadow, in the colour set, all but covers the new scene.
		int shade = Frames.draw(view, 320, 470).getPixel(5, 5);
		// Red below 40 of 255, with no green or blue, means the black shadow almost fully covers
		// the red scene.
		assertTrue(Color.red(shade) < 40 && Color.green(shade) == 0 && Color.blue(shade) == 0);
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(0, next.mTouches);

		view.update(0.2f);
		assertEquals(Color.RED, Frames.draw(view, 320, 470).getPixel(5, 5));
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN));
		assertEquals(1, next.mTouches);
		assertEquals(0, first.mTouches);
	}

	@Test
	public void sceneTouchRulesPressDragOffReleaseAndTheChildTakesEveryTouch() {
		// Taking the numbers as x, y, width and height, a spans y 10 to 50 and b spans y 100 to
		// 140, both at x 10 to 110. So (50, 30) is on a, (50, 120) is on b, and (200, 300) is on
		// neither.
		TextButton a = new TextButton("A", 10, 10, 100, 40, Typeface.DEFAULT, 16, 1, true, Color.WHITE, Color.YELLOW, click("a"));
		TextButton b = new TextButton("B", 10, 100, 100, 40, Typeface.DEFAULT, 16, 1, true, Color.WHITE, Color.YELLOW, click("b"));
		Plain scene = new Plain(Color.BLUE, a, b);

		scene.onTouchEvent(MotionEvent.ACTION_DOWN, 50, 30);
		assertTrue(a.mButtonSelected);
		// Sliding off the pressed button unselects it, sliding back selects it again, and a
		// release on it clicks.
		scene.onTouchEvent(MotionEvent.ACTION_MOVE, 200, 300);
		assertFalse(a.mButtonSelected);
		scene.onTouchEvent(MotionEvent.ACTION_MOVE, 50, 30);
		assertTrue(a.mButtonSelected);
		scene.onTouchEvent(MotionEvent.ACTION_UP, 50, 30);
		assertFalse(a.mButtonSelected);
		assertEquals("[a]", mClicks.toString());

		// Released on another button than the one pressed: no click.
		scene.onTouchEvent(MotionEvent.ACTION_DOWN, 50, 30);
		scene.onTouchEvent(MotionEvent.ACTION_UP, 50, 120);
		assertEquals("[a]", mClicks.toString());
		// Pressed outside every button, then slid onto the one pressed before: no click.
		scene.onTouchEvent(MotionEvent.ACTION_DOWN, 200, 300);
		scene.onTouchEvent(MotionEvent.ACTION_MOVE, 50, 30);
		scene.onTouchEvent(MotionEvent.ACTION_UP, 50, 30);
		assertEquals("[a]", mClicks.toString());

		TextButton c = new TextButton("C", 10, 10, 100, 40, Typeface.DEFAULT, 16, 1, true, Color.WHITE, Color.YELLOW, click("c"));
		Plain child = new Plain(Color.GRAY, c);
		scene.setChildScene(child);
		// While a child scene is set, the parent passes every touch to it and reports the touch
		// handled. c sits where a is, so a tap at a's centre clicks c.
		assertTrue(scene.onTouchEvent(MotionEvent.ACTION_DOWN, 200, 300));
		assertEquals(1, child.mTouches);
		tap(scene, a);
		assertEquals("[a, c]", mClicks.toString());
		// After removeChildScene, touches reach the parent's own buttons again.
		scene.removeChildScene();
		tap(scene, b);
		assertEquals("[a, c, b]", mClicks.toString());
	}

	@Test
	public void everyButtonKindClicksAndADisabledOneIgnoresTheClick() {
		Bitmap image = solid(20, 20, Color.GREEN);
		// One button of each kind, placed so none overlap, so a tap at each centre clicks each
		// button in turn.
		TextButton text = new TextButton("Text", 0, 0, 100, 30, Typeface.DEFAULT, 16, 1, true, Color.WHITE, Color.YELLOW, click("text"));
		ImageButton picture = new ImageButton(image, solid(20, 20, Color.RED), 0, 40, click("image"));
		TextImageButton textImage = new TextImageButton(0, 70, 100, 30, image, image, "Go", Typeface.DEFAULT, Color.WHITE,
				Color.YELLOW, 16, 1, 4, TextImageButton.TextImageAlign.TORIGHT, click("textImage"));
		TextRectButton rect = new TextRectButton("Rect", 0, 110, 100, 30, Typeface.DEFAULT, 16, 2, 1, Color.BLACK, Color.GRAY,
				Color.WHITE, Color.YELLOW, click("rect"));
		TextRectImageButton rectImage = new TextRectImageButton(image, 0, 150, 100, 30, Typeface.DEFAULT, 16, 2, 1, Color.BLACK,
				Color.GRAY, Color.WHITE, Color.YELLOW, click("rectImage"));
		Plain scene = new Plain(Color.BLUE, text, picture, textImage, rect, rectImage);
		for (BaseButton button : new BaseButton[] { text, picture, textImage, rect, rectImage }) tap(scene, button);
		assertEquals("[text, image, textImage, rect, rectImage]", mClicks.toString());

		// A pressed image button shows its selected picture.
		scene.onTouchEvent(MotionEvent.ACTION_DOWN, picture.mCenterX, picture.mCenterY);
		Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		picture.doDraw(new Canvas(screen));
		assertEquals(Color.RED, screen.getPixel(10, 50));
		// CANCEL ends the press without a click.
		scene.onTouchEvent(MotionEvent.ACTION_CANCEL, picture.mCenterX, picture.mCenterY);

		mClicks.clear();
		// Disabled text, rect and rect-image buttons ignore taps, and enabling one again restores
		// its click.
		text.setEnable(false);
		rect.setEnable(false);
		rectImage.setEnable(false);
		tap(scene, text);
		tap(scene, rect);
		tap(scene, rectImage);
		assertTrue(mClicks.isEmpty());
		text.setEnable(true);
		tap(scene, text);
		assertEquals("[text]", mClicks.toString());
	}

	@Test
	public void textAndIntegerTextKeepTheirLayoutAsTheValueChangesLength() {
		// The label "$", then a gap of 2, then the number, starting at value 7 and right aligned
		// to x 100.
		IntegerText money = new IntegerText("$", 7, 100, 50, 2, Typeface.MONOSPACE, Color.WHITE, 12, 1,
				Text.HorizontalAlign.RIGHT, Text.VerticalAlign.BOTTOM);
		float oneDigit = money.getWidth();
		// The values change length at each step and include zero, negatives and both int extremes.
		// Integer.MIN_VALUE has no positive int counterpart, so its 11 characters test the sign
		// handling.
		int[] values = { 1234, -305, 0, 10, -7, Integer.MIN_VALUE, Integer.MAX_VALUE };
		String[] shown = { "1234", "-305", "0", "10", "-7", "-2147483648", "2147483647" };
		for (int i = 0; i < values.length; i++) {
			money.setIntValue(values[i]);
			char[] chars = ReflectionHelpers.getField(money, "mIntChars");
			assertEquals(shown[i], new String(chars, 0, ReflectionHelpers.<Integer>getField(money, "mIntLength")));
			Paint paint = new Paint();
			paint.setTypeface(Typeface.MONOSPACE);
			paint.setTextSize(12);
			// The width is measured as if every character, the sign included, were a '2', so it
			// depends only on the character count: -305 is measured as "2222".
			assertEquals(paint.measureText("$") + 2 + paint.measureText(shown[i].replaceAll(".", "2")), money.getWidth(), 0.01f);
			// Right aligned: the text ends at the base X whatever its length.
			assertEquals(100 - money.getWidth(), (Float) ReflectionHelpers.getField(money, "mLabelX0"), 0.01f);
		}
		assertTrue(money.getWidth() > oneDigit);

		// A centred, top aligned Text keeps its centre at x 160 when the text grows, and its Y0
		// lies one text height below the 20 it was given.
		Text label = new Text("Level", 160, 20, Typeface.DEFAULT, Color.WHITE, 16, 1, Text.HorizontalAlign.CENTER,
				Text.VerticalAlign.TOP);
		label.setText("Level 60");
		assertEquals(160, (label.getX0() + label.getX1()) / 2, 0.01f);
		assertEquals(20 + label.getHeight(), label.getY0(), 0.01f);
	}

	@Test
	public void animatedSpriteStepsThroughItsTilesAndEndsACountedLoop() {
		// Eight 10x10 tiles, 4 columns by 2 rows, each its own colour.
		int[] colors = { 0xFF000010, 0xFF000020, 0xFF000030, 0xFF000040, 0xFF000050, 0xFF000060, 0xFF000070, 0xFF000080 };
		// Tile t sits at column t % 4 and row t / 4, so tile 6 is at (20, 10).
		Bitmap sheet = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(sheet);
		Paint paint = new Paint();
		for (int tile = 0; tile < 8; tile++) {
			paint.setColor(colors[tile]);
			canvas.drawRect(tile % 4 * 10, tile / 4 * 10, tile % 4 * 10 + 10, tile / 4 * 10 + 10, paint);
		}
		final List<AnimatedSprite> ended = new ArrayList<AnimatedSprite>();
		// The 40 by 20 sheet is cut into 2 rows and 4 columns of 10 by 10 tiles.
		AnimatedSprite sprite = new AnimatedSprite(0, 0, sheet, 2, 4);
		// Tiles 2 to 6 at 100 ms each, with a loop count of 1: the run plays twice and then calls
		// the listener once.
		sprite.animation(2, 6, 100, 1, new AnimatedSprite.IAnimationListener() {
			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				ended.add(pAnimatedSprite);
			}
		});
		Bitmap screen = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// The first update of 0.05 s lands in the middle of tile 2, and each later 0.1 s moves one
		// tile. After 0.95 s the second pass is on tile 6, and the next 0.1 s, reaching 1.05 s,
		// ends the animation.
		int[] expected = { 2, 3, 4, 5, 6, 2, 3, 4, 5, 6 };
		for (int step = 0; step < expected.length; step++) {
			sprite.update(step == 0 ? 0.05f : 0.1f);
			sprite.draw(new Canvas(screen));
			assertEquals("step " + step, colors[expected[step]], screen.getPixel(5, 5));
		}
		assertTrue(ended.isEmpty());
		sprite.update(0.1f);
		assertEquals(1, ended.size());
		assertSame(sprite, ended.get(0));
		// After the end, the sprite holds its last tile and more time does not call the listener
		// again.
		sprite.update(0.25f);
		sprite.draw(new Canvas(screen));
		assertEquals(colors[6], screen.getPixel(5, 5));
		assertEquals(1, ended.size());

		// A new one-shot animation starts at its own first tile, not where the last one's time was.
		sprite.animation(0, 1, 100, 0, null);
		sprite.update(0.05f);
		sprite.draw(new Canvas(screen));
		assertEquals(colors[0], screen.getPixel(5, 5));
	}

	@Test
	public void aSceneChangeWaitsForTheFrameInProgressAndTheRenderThreadEndsWithTheSurface() throws Exception {
		BaseSurfaceView view = new BaseSurfaceView(RuntimeEnvironment.getApplication(), 320, 470);
		final CountDownLatch updating = new CountDownLatch(1);
		// Only the first update is slow: it marks itself as in a frame, releases the test thread
		// and sleeps 200 ms. Later frames return at once because the latch is already at zero. The
		// flags are volatile because the render thread writes them and the test thread reads them.
		Plain slow = new Plain(Color.WHITE) {
			volatile boolean mInFrame;
			volatile boolean mDestroyedInFrame;

			@Override
			public void update(float pSecondsElapsed) {
				if (updating.getCount() == 0) return;
				mInFrame = true;
				updating.countDown();
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
				mInFrame = false;
			}

			@Override
			public void onDestroy() {
				// Records whether the scene was destroyed while its slow frame was still running.
				mDestroyedInFrame |= mInFrame;
			}
		};
		view.setScene(slow);
		view.surfaceCreated(view.getHolder());
		// Waits until the render thread is inside the slow update, so the setScene call below
		// happens during that frame.
		updating.await();
		view.setScene(new Plain(Color.RED));
		// setScene must not destroy the old scene until the frame using it has ended.
		assertFalse(ReflectionHelpers.<Boolean>getField(slow, "mDestroyedInFrame"));

		// surfaceDestroyed returns only after the render thread has stopped.
		view.surfaceDestroyed(view.getHolder());
		assertFalse(ReflectionHelpers.<Thread>getField(view, "mBaseThread").isAlive());
	}

	@Test
	public void anAssetWrittenByTheCodecIsReadBackAsTheSamePicture() throws Exception {
		Bitmap picture = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		picture.setPixel(1, 2, Color.RED);
		picture.setPixel(5, 0, Color.WHITE);
		File dir = Files.createTempDirectory("codec").toFile();
		File png = new File(dir, "picture.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File encoded = new File(dir, "gfx");
		encoded.mkdir();
		// Encodes the PNG into the gfx folder with 128. The output keeps the file name but no
		// longer starts with 0x89, the first byte of the PNG signature.
		BitmapCodec.encodeFileToFile(png.getPath(), encoded.getPath() + "/", 128);
		byte[] bytes = Files.readAllBytes(new File(encoded, "picture.png").toPath());
		assertNotEquals(0x89, bytes[0] & 0xFF);

		// The encoded file, packed as an apk's asset.
		File apk = new File(dir, "assets.apk");
		// An apk is a zip, so a zip holding the encoded file under assets/gfx lets an AssetManager
		// built from it serve the file as the asset gfx/picture.png.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/gfx/picture.png"));
			zip.write(bytes);
			zip.closeEntry();
		}
		AssetManager assets = new AssetManager.Builder().addApkAssets(ApkAssets.loadFromPath(apk.getPath())).build();
		// Decoding with the same 128 must give back the same size and every pixel, including the
		// two marked ones.
		Bitmap back = BitmapUtil.decodeFromAsset(assets, "gfx/picture.png", 128);
		assertEquals(6, back.getWidth());
		assertEquals(4, back.getHeight());
		for (int x = 0; x < 6; x++) {
			for (int y = 0; y < 4; y++) {
				assertEquals(picture.getPixel(x, y), back.getPixel(x, y));
			}
		}
	}
}
