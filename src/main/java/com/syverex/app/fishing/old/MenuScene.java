/*
 * Main menu with five stacked buttons. Play goes to mode selection, and Continue starts the last
 * played mode at the level given by that mode's available level count. Highscores opens the online
 * score list, Options shows a settings dialog as a child scene, and Help moves to the help scene.
 * While a child scene is set it receives key events first; otherwise Back exits the game.
 */
package com.syverex.app.fishing.old;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.KeyEvent;

import com.zalbevo.engine.BaseButton;
import com.zalbevo.engine.TextButton;
import com.zalbevo.highscore.HighScoreActivity;

public class MenuScene extends BaseScene{
	
	private final Game mGame;
	private OptionsDialog mOptionsDialog;
	private final TextButton mStart; 
	private final TextButton mContinue;
	private final TextButton mHighscores;
	private final TextButton mOptions;
	private final TextButton mHelp;
	
	public MenuScene(final Game game, final int width, final int height, Bitmap back, Bitmap logo,
			final Bitmap shadow, final Bitmap optionOff, final Bitmap optionOn, 
			final Typeface tf) {
		super(width, height, back, logo, tf);		// set background and logo image
	
		mGame = game;
		
		// Gap between buttons: 20 px on a 480 px tall screen, scaled with the height.
		float dist = height * 20 / 480.0f;
		
		// locations
		float tx = mCenterX - 90;
		float ty = height < 480 ? (mLogoY1 + 5) : (mLogoY1 + dist);		// Y position of the first menu entry
	
		// A static menu that is just a bunch of text entries
		mStart = new TextButton("Play", tx, ty, 180, 34, tf, 18, 1.2f, true, 0xffffffff, 0xffdaa520, new BaseButton.ButtonClickedListener() {
			public void onButtonClicked() {
				game.nextScene(Game.SceneType.MODE_SCENE);
			}
		});
		mContinue = new TextButton("Continue", tx, ty + 34 + dist, 180, 34, tf, 18, 1.2f, true, 0xffffffff, 0xffdaa520, new BaseButton.ButtonClickedListener() {
			public void onButtonClicked() {
				int mode = mGame.getLastPlay();
				int level = mGame.getAvailableLevelCount(mode);	
				game.playWithLevel(mode, level);
			}
		});
		mHighscores = new TextButton("Highscores", tx, ty + 34 * 2 + dist * 2, 180, 34, tf, 18, 1.2f, true, 0xffffffff, 0xffdaa520, new BaseButton.ButtonClickedListener() {
			public void onButtonClicked() {
	    		HighScoreActivity.showTopHighScore(mGame, "http://scores.example/highscore/fishingclassic/");
			}
		});
		mOptions = new TextButton("Options", tx, ty + 34 * 3 + dist * 3, 180, 34, tf, 18, 1.2f, true, 0xffffffff, 0xffdaa520, new BaseButton.ButtonClickedListener() {
			public void onButtonClicked() {
				// The dialog is built on first use and reused afterwards. Each time, its state is
				// reset before it is set as the child scene and told that it is shown.
				if(null == mOptionsDialog){
					mOptionsDialog = new OptionsDialog(mGame, MenuScene.this, shadow, optionOff, optionOn, width, height, tf){
						public void onDialogShow() {
						}
						public void onDialogCancel() {
						}
					};
				}
				mOptionsDialog.resetState();
				setChildScene(mOptionsDialog);
				mOptionsDialog.onDialogShow();
			}
		});
		mHelp = new TextButton("Help", tx, ty + 34 * 4 + dist * 4, 180, 34, tf, 18, 1.2f, true, 0xffffffff, 0xffdaa520, new BaseButton.ButtonClickedListener() {
			public void onButtonClicked() {
				mGame.nextScene(Game.SceneType.HELP_SCENE);
			}
		});
	
		
		registerButtons(5);
		addButton(mStart);
		addButton(mContinue);
		addButton(mHighscores);
		addButton(mOptions);
		addButton(mHelp);
	}
	
	public void update(float secondsElapsed) {
		
	}

	// Draw method that renders the scene
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		mStart.doDraw(canvas);
		mContinue.doDraw(canvas);
		mHighscores.doDraw(canvas);
		mOptions.doDraw(canvas);
		mHelp.doDraw(canvas);
	}
	
	public boolean onKeyDown(int keyCode, int action) {
		boolean ret = false;
		// An open child scene, such as the options dialog, gets keys first, so Back reaches it
		// instead of exiting the game.
		if(mChildScene != null){
			ret = mChildScene.onKeyDown(keyCode, action);
		}else{
			if (keyCode == KeyEvent.KEYCODE_BACK  && action == KeyEvent.ACTION_DOWN) { 
				mGame.exitGame();
				ret = true;
			} else {
				ret = super.onKeyDown(keyCode, action);
			}
		}
		return ret;
	}
}
