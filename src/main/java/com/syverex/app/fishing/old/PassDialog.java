/*
 * Shows the level-passed summary with mode, level, time score and money, plus Replay, Submit and
 * Next Level buttons. resetDialog fills the texts, stores mode, level and money for submission,
 * and re-enables Submit, so it must be called before each showing. Submit disables itself and
 * sends the stored values as a high score. Replay and Next Level first close the dialog and then
 * tell the game scene what to play.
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

public class PassDialog extends BaseDialog {
	private final Text mModeText;
	private final IntegerText mLevelText;
	private final IntegerText mTimeText;
	private final IntegerText mMoneyText;
	private final TextButton mReplay;
	private final TextButton mSubmit;
	private final TextButton mNextLevel;
	private int mMode;
	private int mLevel;
	private int mScore;
	
	public PassDialog(final Game pGame, final GameScene pGameScene, final Bitmap pBitmap, final int pScreenWidth, final int pScreenHeight, final Typeface pTypeface) {
		super(pBitmap, pScreenWidth, pScreenHeight, "Well Done :-)", pTypeface, 18);

		final float lStartX = this.mX + 50;
		final float lStartY = this.mY + 50;
		
		// The mode text starts with the first status string, and its measured height sets the
		// spacing of the three rows below.
		this.mModeText = new Text(Global.MODE_STATUS_TEXT[0], lStartX, lStartY, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		final float lLineHeight = this.mModeText.getHeight();
		// Rows are spaced by one line height plus 14 px: row k sits at lStartY + k × (lLineHeight
		// + 14).
		this.mLevelText = new IntegerText("Level:", 1, lStartX, 14 + lStartY + lLineHeight, 0, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		this.mTimeText = new IntegerText("Time(\u00b0\u00a110):$", 0, lStartX, 28 + lStartY + 2 * lLineHeight, 0, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		this.mMoneyText = new IntegerText("Money:$", 0, lStartX, 42 + lStartY + 3 * lLineHeight, 0, Typeface.MONOSPACE, 0xFFB07539, 16, 1.2f, Text.HorizontalAlign.LEFT, Text.VerticalAlign.TOP);
		
		// Buttons are laid out around the screen centre c. Replay spans c−100 to c−10 and Submit
		// spans c+10 to c+100. The 200-wide Next Level spans c−100 to c+100 on the row below.
		final float lButtonStartX = pScreenWidth * 0.5f - 10 - 90;
		// There are two 34-high rows with a 10 px gap. The first starts at mY1 − 96, so the second
		// ends at mY1 − 18.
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
				// Disabling first keeps repeated taps from sending the same score twice, and
				// resetDialog turns the button back on.
				PassDialog.this.mSubmit.setEnable(false);
				
				final int lMode = PassDialog.this.getMode();
				
				// The mode must be a valid index into Global.MODE_TEXT. The score sent is the
				// money value stored by resetDialog.
				HighScoreActivity.submitHighScore(pGame, "http://scores.example/highscore/fishingclassic/", pGame.getUUID(), lMode, Global.MODE_TEXT[lMode], PassDialog.this.getLevel(), PassDialog.this.getScore());
			}
		});
		
		this.mNextLevel = new TextButton("Next Level", lButtonStartX, lButtonStartY + 34 + 10, 200, 34, pTypeface, 16, 1.0f, true, 0xFF333333, 0xFFDAA520, new BaseButton.ButtonClickedListener() {
			@Override
			public void onButtonClicked() {
				pGameScene.removeChildScene();
				pGameScene.playNextLevel();
			}
		});

		this.registerButtons(3);
		this.addButton(this.mReplay);
		this.addButton(this.mSubmit);
		this.addButton(this.mNextLevel);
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
		this.mNextLevel.doDraw(pCanvas);
	}
	
	public void resetDialog(final int pModeIndex, final int pLevelId, final int pTimeScore, final int pMoney) {
		this.mSubmit.setEnable(true);
		this.mModeText.setText(Global.MODE_STATUS_TEXT[pModeIndex]);
		this.mLevelText.setIntValue(pLevelId);
		this.mTimeText.setIntValue(pTimeScore);
		this.mMoneyText.setIntValue(pMoney);
		
		this.mMode = pModeIndex;
		this.mLevel = pLevelId;
		// The money, not the time score, is kept as the score to submit.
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
