package com.syverex.app.fishing.old;

import android.graphics.Bitmap;

import com.zalbevo.engine.Frames;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start under Robolectric, the game's host here (README): starts the game and writes the
 * screen it shows once loaded to the PNG file named by -Dscreen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() throws Exception {
		Game game = GameHost.start();
		// Drawn at the game's 320 x 470 size, the size the scenes are built for.
		Bitmap screen = Frames.draw(GameHost.view(game), 320, 470);
		// With no -Dscreen the picture goes to screen.png in the working directory.
		try (FileOutputStream out = new FileOutputStream(System.getProperty("screen", "screen.png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Showing " + GameHost.scene(game).getClass().getSimpleName());
	}
}
