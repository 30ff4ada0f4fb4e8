/*
 * Shows the final win summary with mode, level, time score and money, plus Replay, Submit and Main
 * Menu buttons. resetDialog must be called before each showing: it fills the texts, keeps mode,
 * level and money for submission, and re-enables Submit. Submit disables itself and sends those
 * stored values as a high score. Replay closes the dialog before restarting, while Main Menu calls
 * backToMenu directly.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.IntegerText;
import com.zalbevo.engine.Text;
import com.zalbevo.engine.TextButton;
import com.zalbevo.highscore.HighScoreActivity;

public class WinDialog extends BaseDialog {
	private final Text mModeText;
	private final IntegerText mLevelText;
	private final IntegerText mTimeText;
	private final IntegerText mMoneyText;
	private final TextButton mReplay;
	private final TextButton mMainMenu;
	private final TextButton mSubmit;
	private int mMode;
	private int mLevel;
	private int mScore;
	
	public WinDialog(final Game pGame, final GameScene pGameScene, final Bitmap pBitmap, final int pScreenWidth, final int pScreenHeight, final Typeface pTypeface) {
		super(pBitmap, pScreenWidth, pScreenHeight, "Congratulations :-)", pTypeface, 16);

		final float lStartX = this.mX + 50;
		final float lStartY = this.mY + 50;
		
		// The initial status string is only there so its height can be measured for spacing the
		// rows.
		this.mModeText = new Text(Global.MODE_STATUS_TEXT[0], lStartX, lStartY, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		final float lLineHeight = this.mModeText.getHeight();
		// Row k sits at lStartY + k × (lLineHeight + 14), giving a 14 px gap between lines.
		this.mLevelText = new IntegerText("Level:", 1, lStartX, 14 + lStartY + lLineHeight, 0, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		this.mTimeText = new IntegerText("Time(\u00b0\u00a110):$", 0, lStartX, 28 + lStartY + 2 * lLineHeight, 0, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		this.mMoneyText = new IntegerText("Money:$", 0, lStartX, 42 + lStartY + 3 * lLineHeight, 0, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		
		// Around the screen centre c, Replay spans c−100 to c−10 and Submit spans c+10 to c+100.
		// The 200-wide Main Menu covers both on the next row.
		final float lButtonStartX = pScreenWidth * 0.5f - 10 - 90;
		// With 34-high rows 10 px apart starting at mY1 − 96, the lower row ends 18 px above mY1.
		final float lButtonStartY = this.mY1 - 28 - 68;
		this.mReplay = new TextButton("Replay", lButtonStartX, lButtonStartY, 90, 34, pTypeface, 16, 1.0f, true, 0xFF333333, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGameScene.removeChildScene();
				pGameScene.replay();
			}
		});
		
		this.mSubmit = new TextButton("Submit", lButtonStartX + 90 + 20, lButtonStartY, 90, 34, pTypeface, 16, 1.0f, true, 0xFF333333, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				// Submit stays disabled after one tap until the next resetDialog, so a win is sent
				// at most once per showing.
				WinDialog.this.mSubmit.setEnable(false);
				
				final int lMode = WinDialog.this.getMode();
				
				// The mode must be a valid index into Global.MODE_TEXT, and the submitted score is
				// the stored money.
				HighScoreActivity.submitHighScore(pGame, "http://scores.example/highscore/fishingclassic/", pGame.getUUID(), lMode, Global.MODE_TEXT[lMode], WinDialog.this.getLevel(), WinDialog.this.getScore());
			}
		});
		
		this.mMainMenu = new TextButton("Main Menu", lButtonStartX, lButtonStartY + 34 + 10, 200, 34, pTypeface, 16, 1.0f, true, 0xFF333333, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGameScene.backToMenu();
			}
		});

		this.registerButtons(3);
		this.addButton(this.mReplay);
		this.addButton(this.mSubmit);
		this.addButton(this.mMainMenu);
	}

	@Override
	public void draw(final Canvas pCanvas) {
		super.draw(pCanvas);
		this.mModeText.draw(pCanvas);
		this.mLevelText.draw(pCanvas);
		this.mTimeText.draw(pCanvas);
		this.mMoneyText.draw(pCanvas);
		this.mReplay.doDraw(pCanvas);
		this.mSubmit.doDraw(pCanvas);
		this.mMainMenu.doDraw(pCanvas);
	}
	
	public void resetDialog(final int pModeIndex, final int pLevel, final int pTimeScore, final int pMoney) {
		this.mSubmit.setEnable(true);
		this.mModeText.setText(Global.MODE_STATUS_TEXT[pModeIndex]);
		this.mLevelText.setIntValue(pLevel);
		this.mTimeText.setIntValue(pTimeScore);
		this.mMoneyText.setIntValue(pMoney);
		
		this.mMode = pModeIndex;
		this.mLevel = pLevel;
		// The money, not the time score, becomes the submitted score.
		this.mScore = pMoney;
	}
	
	public int getMode() {
		return this.mMode;
	}
	
	public int getLevel() {
		return this.mLevel;
	}
	
	public int getScore() {
		return this.mScore;
	}
}
