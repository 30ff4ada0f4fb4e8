/*
 * Failure dialog shown over the game scene. The constructor lays out four labeled number rows and
 * two buttons once, and resetDialog swaps in new numbers without rebuilding anything. Try Again
 * removes the dialog and replays the level; Main Menu hands control back to the menu through the
 * game scene.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.IntegerText;
import com.zalbevo.engine.Text;
import com.zalbevo.engine.TextButton;

public class LoseDialog extends BaseDialog {
	
	private final TextButton mTryAgain;
	private final TextButton mMainMenu;

	private final IntegerText mLevelText;
	private final IntegerText mGoalText;
	private final IntegerText mTimeText;
	private final IntegerText mMoneyText;

	public LoseDialog(final GameScene gameScene, Bitmap shadow,
			int gameWidth, int gameHeight, Typeface tf) {
		super(shadow, gameWidth, gameHeight, "Ooops, Failed :-(", tf, 18);

		// Coordinate
		float px = mX + 50;
		float py = mY + 50;

		mLevelText = new IntegerText("Level:", 1, px, py, 0, Typeface.MONOSPACE, 0xffb07539, 16,
				1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		// Rows are stacked by the first row's height plus an 18 px gap (3 * 6), so row n starts at
		// py + 18n + n * lineHeight.
		float lineHeight = mLevelText.getHeight();
		mGoalText = new IntegerText("Goal :$", 0, px, py + 3 * 6 + lineHeight, 0, Typeface.MONOSPACE, 0xffb07539, 16,
				1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		mTimeText = new IntegerText("Time(\u00b0\u00a110):$", 0, px, py + 3 * 6 * 2 + lineHeight * 2, 0, Typeface.MONOSPACE, 0xffb07539, 16,
				1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		mMoneyText = new IntegerText("Money:$", 0, px, py + 3 * 6 * 3 + lineHeight * 3,
				0, Typeface.MONOSPACE, 0xffb07539, 16, 1.2f, Text.HorizontalAlign.LEFT,
				Text.VerticalAlign.TOP);

		// The two 100 px buttons straddle the center with a 20 px gap: Try Again ends 10 px left
		// of center, and Main Menu starts 10 px right of it.
		float tryx = gameWidth * 0.5f - 10 - 100;
		float trybh = 34;
		// Top of both buttons, placed so that their bottom edge sits 28 px above mY1.
		float tryh = mY1 - 18 - trybh - 10;
		
		int btnBackgroundColor = 0xff333333;
		mTryAgain = new TextButton("Try Again", tryx, tryh, 100, trybh, tf, 16,
				1.0f, true, btnBackgroundColor, 0xffdaa520,
				new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						// The dialog is removed as a child scene before replay starts the level
						// again.
						gameScene.removeChildScene();
						gameScene.replay();
					}
				});

		mMainMenu = new TextButton("Main Menu", tryx + 100 + 20, tryh, 100, trybh,
				tf, 16, 1.0f, true, btnBackgroundColor, 0xffdaa520,
				new BaseButton.ButtonClickedListener() {
					public void onButtonClicked() {
						gameScene.backToMenu();
					}
				});

		registerButtons(2);
		addButton(mTryAgain);
		addButton(mMainMenu);

	}

	@Override
	public void draw(Canvas c) {
		super.draw(c);

		mLevelText.draw(c);
		mGoalText.draw(c);
		mTimeText.draw(c);
		mMoneyText.draw(c);

		mTryAgain.doDraw(c);
		mMainMenu.doDraw(c);
	}

	public void resetDialog(int level, int goal, int timeScore, int money) {
		mLevelText.setIntValue(level);
		mGoalText.setIntValue(goal);
		mTimeText.setIntValue(timeScore);
		mMoneyText.setIntValue(money);
	}
}
