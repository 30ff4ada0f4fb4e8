/*
 * Hosts the game's scenes, loads saved progress, and keeps settings, best scores and unlocked
 * levels in both memory and SQLite. loadScene shows a loading scene and a bottom ad banner at
 * once, then a background thread reads the nxsettings, nxscores and nxlevels tables, builds the
 * other scenes and switches to the menu on the UI thread. Score and level rows carry an MD5 code
 * over their fields and write time; rows whose code does not match are ignored or reset when read
 * back. Setters and save methods update memory first, then write the matching row. exitGame sends
 * a one-off device report in the background and closes the activity.
 */
package com.syverex.app.fishing.old;

import android.app.Service;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zalbevo.engine.BaseActivity;
import com.zalbevo.engine.BitmapUtil;
import com.zalbevo.engine.Scene;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixFullScreenAdView;
import com.mobclix.android.sdk.MobclixFullScreenAdViewListener;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.BufferedInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.util.ByteArrayBuffer;

public class Game extends BaseActivity implements MobclixAdViewListener,
		MobclixFullScreenAdViewListener {
	/*
	 * ===========================================================
	 * Constants
	 * ===========================================================
	 */

	public enum InstallType {
		REPLAY, INSTALL, UPDATE
	};

	public enum SceneType {
		LOAD_SCENE, MENU_SCENE, MODE_SCENE, LEVEL_SCENE, GAME_SCENE, END_SCENE, HELP_SCENE
	};

	/*
	 * ===========================================================
	 * Fields
	 * ===========================================================
	 */

	// Global scenes
	private LoadScene mLoadScene;
	private MenuScene mMenuScene;
	private ModeScene mModeScene;
	private LevelScene mLevelScene;
	private GameScene mGameScene;
	private HelpScene mHelpScene;

	// Management variables
	private AssetManager mAsset;
	private Bitmap mBackgroundBitmap;
	/**
	 * Used as the stride of mMoneyForLevels and as the upper bound for level ids in every range
	 * check.
	 */
	private final int mLevelCount = Global.LEVEL_COUNT;
	private int mModeId = 0;
	/**
	 * Highest open level for each of the five modes, indexed by mode 0..4; every mode starts with
	 * level 1 open.
	 */
	private int[] mLevelAvailables = { 1, 1, 1, 1, 1 };
	/**
	 * Read only by requestLog, where it is sent as part of the report.
	 */
	private InstallType mInstallType = InstallType.REPLAY;

	// Storage items
	private String mUUID = "com.greensungames.onepiecegoldminer.uuid";
	private boolean mHasSound = true;
	private boolean mHasVibrate = true;
	/**
	 * Flat table indexed by mode * mLevelCount + level - 1; for example, mode 2 level 3 maps to
	 * index 2 * mLevelCount + 2.
	 */
	protected final int[] mMoneyForLevels = new int[5 * mLevelCount]; // best score per mode and level

	// Shared resources
	private Typeface mTypeface;
	private MediaPlayer mSoundUp;
	private MediaPlayer mSoundMoney;
	private Vibrator mVibrator;
	/**
	 * Mode last chosen in playWithMode; values read from the database outside 0..4 are not
	 * accepted.
	 */
	private int mLastPlay = 0;

	// MobClix Advertiser
	private MobclixMMABannerXLAdView mobclix;
	
	/*
	 * ===========================================================
	 * Constructors
	 * ===========================================================
	 */

	public Game() {
		super();
	}

	/**
	 * Created on the background loading thread, so the methods that write to the database need
	 * that thread to have run first.
	 */
	protected NxSQLiteHelper mDBHelper;

	/*
	 * ===========================================================
	 * Methods for/from SuperClass/Interfaces
	 * ===========================================================
	 */
	protected Scene loadScene() {
		//add shadow on switching scene
		setSwitchSceneShadowColor(0xff0053bb);
		// Load assets
		this.mAsset = this.getAssets();
		// Everything up to the return runs on the calling thread, so the loading scene and ad
		// banner appear before the slow work starts.
		mTypeface = Typeface.createFromAsset(this.getAssets(), "fonts/font.otf");
		this.mBackgroundBitmap = BitmapUtil.decodeFromAsset(this.mAsset,
				"gfx/background.png", Global.KEY);
		this.mBackgroundBitmap = Bitmap.createScaledBitmap(
				this.mBackgroundBitmap, mWidthPixels, mHeightPixels, true);
		final Bitmap logoBitmap = BitmapUtil.decodeFromAsset(this.mAsset,
				"gfx/logo.png", Global.KEY);

		// Create only load scene and show
		this.mLoadScene = new LoadScene(mWidthPixels, mHeightPixels,
				this.mBackgroundBitmap, logoBitmap, mTypeface);
		//Create a banner xL ad view
		mobclix = new MobclixMMABannerXLAdView(this);
		mobclix.addMobclixAdViewListener(this);
		mobclix.setTestMode(false);
		
		mLayout.addView(mobclix, new FrameLayout.LayoutParams(mWidthPixels,Global.AD_HEIGHT,Gravity.BOTTOM));
		mobclix.getAd();

		// Create other scenes in background
		new Thread(new Runnable() {
			public void run() {
				// Load settings
				mDBHelper = new NxSQLiteHelper(Game.this, Global.DB_NAME, null, Global.DB_VERSION);
				// Any exception while reading the three tables jumps to the empty catch and skips
				// the rest of them; values already read stay in the fields, and the others keep
				// their defaults.
				SQLiteDatabase sqldb = mDBHelper.getReadableDatabase();
				try {
					Cursor cursor = sqldb.rawQuery("select tag, value from nxsettings", null);
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						String tag = cursor.getString(0);
						String value = cursor.getString(1);
						if ("uuid".equals(tag)) {
							// Tags other than these four are skipped.
							Game.this.mUUID = value;
						} else if ("sound".equals(tag)) {
							Game.this.mHasSound = ("1".equals(value));
						} else if ("vibrate".equals(tag)) {
							Game.this.mHasVibrate = ("1".equals(value));
						} else if ("lastplay".equals(tag)) {
							int lastplay = 0;
							// A value that cannot be parsed stays 0, and the range check then
							// accepts it, so the last-played mode is set to 0.
							try {
								lastplay = Integer.valueOf(value);
							} catch (Exception e) {
							}
							if (lastplay >= 0 && lastplay <= 4)
								Game.this.mLastPlay = lastplay;
						}
						cursor.moveToNext();
					}
					cursor.close();

					cursor = sqldb.rawQuery("select mode, level, goal, score, updatetime, code from nxscores", null);
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						int mode = cursor.getInt(0);
						int level = cursor.getInt(1);
						int score = cursor.getInt(3);
						long updatetime = cursor.getLong(4);
						String code = cursor.getString(5);
						// The stored code must match one recomputed from the row's own mode,
						// level, score and time, and the mode and level must be in range;
						// otherwise the row is skipped and that slot keeps 0.
						if (code.equals(getSavedScoreCode(mode, level, score, updatetime)) && mode >= 0 && mode <= 4 && level > 0 && level <= mLevelCount) {
							mMoneyForLevels[mode * mLevelCount + level - 1] = score;
						}
						cursor.moveToNext();
					}
					cursor.close();

					cursor = sqldb.rawQuery("select mode, level, updatetime, code from nxlevels", null);
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						int mode = cursor.getInt(0);
						int level = cursor.getInt(1);
						long updatetime = cursor.getLong(2);
						String code = cursor.getString(3);
						// A row with a wrong code, or a level outside 0..mLevelCount, falls back
						// to level 1 rather than being dropped.
						if (!code.equals(getSettingsCode(mode, level, updatetime)) || level < 0 || level > mLevelCount) level = 1;
						if (mode >= 0 && mode <= 4) mLevelAvailables[mode] = level;
						cursor.moveToNext();
					}
					cursor.close();
				} catch (Exception e) {
				} finally {
					sqldb.close();
				}

				// Load asset
				Bitmap shadowBitmap = BitmapUtil.decodeFromAsset(
						Game.this.mAsset, "gfx/shadow.png", Global.KEY);
				// Stretched to the full screen, like the background bitmap.
				shadowBitmap = Bitmap.createScaledBitmap(shadowBitmap,
						mWidthPixels, mHeightPixels, true);
				Bitmap optionUnselectedBitmap = BitmapUtil.decodeFromAsset(
						mAsset, "gfx/unselected.png", Global.KEY);
				Bitmap optionSelectedBitmap = BitmapUtil.decodeFromAsset(
						mAsset, "gfx/selected.png", Global.KEY);

				// Load sounds
				mSoundUp = MediaPlayer.create(Game.this, R.raw.soundup);
				mSoundMoney = MediaPlayer.create(Game.this, R.raw.soundmoney);

				// Vibrator
				mVibrator = (Vibrator) getApplication().getSystemService(
						Service.VIBRATOR_SERVICE);

				// Init scenes
				mMenuScene = new MenuScene(Game.this, mWidthPixels,
						mHeightPixels, mBackgroundBitmap, logoBitmap,
						shadowBitmap, optionUnselectedBitmap,
						optionSelectedBitmap, mTypeface);
				mModeScene = new ModeScene(Game.this, mWidthPixels,
						mHeightPixels, mBackgroundBitmap, logoBitmap,
						mTypeface);
				mLevelScene = new LevelScene(Game.this, mWidthPixels,
						mHeightPixels, mBackgroundBitmap, logoBitmap,
						mTypeface);
				mGameScene = new GameScene(Game.this, 0, mWidthPixels,
						mHeightPixels, mBackgroundBitmap, shadowBitmap,
						optionUnselectedBitmap, optionSelectedBitmap,
						mTypeface, mSoundUp, mSoundMoney, mVibrator);
				// Wait for scene loading
				while (!isSceneLoaded) {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
				}

				// All scenes are loaded, switch to menu scene
				runOnUiThread(new Runnable() {
					public void run() {
						nextScene(SceneType.MENU_SCENE);
					}
				});
			}
		}).start();

		return this.mLoadScene;
	}

	public void nextScene(final SceneType pNextSceneType) {
		switch (pNextSceneType) {
		case LOAD_SCENE:
			this.setScene(this.mLoadScene);
			break;
		case MENU_SCENE:
			// MENU, MODE, LEVEL and GAME reuse the scenes built during loading; END_SCENE reaches
			// the default branch and does nothing.
			this.setScene(this.mMenuScene, true);
			break;
		case MODE_SCENE:
			this.setScene(this.mModeScene, true);
			break;
		case LEVEL_SCENE:
			this.setScene(this.mLevelScene, true);
			break;
		case GAME_SCENE:
			this.setScene(this.mGameScene, true);
			break;
		case HELP_SCENE:
			// The help scene is built on its first request and then reused.
			if (mHelpScene == null)
				mHelpScene = new HelpScene(Game.this, mWidthPixels, mHeightPixels,
						mBackgroundBitmap, mTypeface, Global.KEY);
			this.setScene(mHelpScene, true);
			break;
		default:
			break;
		}
	}

	public void playWithMode(int pModeId) {
		mModeId = pModeId;
		mLastPlay = mModeId;
		// The level scene is reset for the new mode before it is shown.
		this.mLevelScene.resetPage(mModeId);
		this.nextScene(SceneType.LEVEL_SCENE);

		// Adds the lastplay row if it is missing; otherwise writes it only when the stored value
		// differs.
		SQLiteDatabase sqldb = mDBHelper.getWritableDatabase();
		try {
			Cursor cursor = sqldb.rawQuery("select value from nxsettings where tag='lastplay'", null);
			cursor.moveToFirst();
			if (cursor.isAfterLast()) {
				cursor.close();
				sqldb.execSQL("insert into nxsettings (tag, value) values ('lastplay', '" + mLastPlay + "')");
			} else {
				int lastplay = cursor.getInt(0);
				cursor.close();
				if (mLastPlay != lastplay)
					sqldb.execSQL("update nxsettings set value='" + mLastPlay + "' where tag='lastplay'");
			}
		} catch (Exception e) {
		} finally {
			sqldb.close();
		}
	}

	public void playWithLevel(int pMode, int pLevelId) {
		this.mModeId = pMode;
		// The mode must be set before delegating, because resetGame reads mModeId.
		this.playWithLevel(pLevelId);
	}

	public void playWithLevel(int pLevelId) {
		this.mGameScene.resetGame(mModeId, pLevelId);
		this.nextScene(SceneType.GAME_SCENE);
	}

	public void setInstallType(InstallType pInstallType) {
		this.mInstallType = pInstallType;
	}
	
	public int getLastPlay(){
		return this.mLastPlay;
	}

	public String getUUID() {
		return this.mUUID;
	}

	public boolean getHasSound() {
		return this.mHasSound;
	}

	public boolean getHasVibrate() {
		return this.mHasVibrate;
	}

	public void setHasSound(boolean pHasSound) {
		// Returning early when nothing changes avoids a database write; the game scene must
		// already exist for the next lines.
		if (pHasSound == this.mHasSound) return;
		this.mHasSound = pHasSound;
		this.mGameScene.setHasSound(mHasSound);
		// Stored as "1" or "0", the same form the loader compares against "1".
		String newValue = (mHasSound ? "1" : "0");
		SQLiteDatabase sqldb = mDBHelper.getWritableDatabase();
		try {
			Cursor cursor = sqldb.rawQuery("select value from nxsettings where tag='sound'", null);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				cursor.close();
				sqldb.execSQL("update nxsettings set value='" + newValue + "' where tag='sound'");
			} else {
				cursor.close();
				sqldb.execSQL("insert into nxsettings (tag, value) values ('sound', '" + newValue + "')");
			}
		} catch (Exception e) {
		} finally {
			sqldb.close();
		}
	}

	public void setHasVibrate(boolean pHasVibrate) {
		// Works the same way as setHasSound, but for the vibrate tag.
		if (pHasVibrate == this.mHasVibrate) return;
		this.mHasVibrate = pHasVibrate;
		this.mGameScene.setHasVibrate(mHasVibrate);
		String newValue = (mHasVibrate ? "1" : "0");
		SQLiteDatabase sqldb = mDBHelper.getWritableDatabase();
		try {
			Cursor cursor = sqldb.rawQuery("select value from nxsettings where tag='vibrate'", null);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				cursor.close();
				sqldb.execSQL("update nxsettings set value='" + newValue + "' where tag='vibrate'");
			} else {
				cursor.close();
				sqldb.execSQL("insert into nxsettings (tag, value) values ('vibrate', '" + newValue + "')");
			}
		} catch (Exception e) {
		} finally {
			sqldb.close();
		}
	}

	public void saveScore(int pMode, int pLevelId, int pGoal, int pScore) {
		// Out-of-range modes or levels are dropped before any memory or database change.
		if (pMode < 0 || pMode > 4 || pLevelId <= 0 || pLevelId > mLevelCount)
			return;
		long updatetime = System.currentTimeMillis();
		String sigcode = getSavedScoreCode(pMode, pLevelId, pScore, updatetime);

		SQLiteDatabase sqldb = mDBHelper.getWritableDatabase();
		try {
			Cursor cursor = sqldb.rawQuery("select goal, score, updatetime, code from nxscores where mode=" + pMode
					+ " and level=" + pLevelId, null);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				int score = cursor.getInt(1);
				long dbUpdatetime = cursor.getLong(2);
				String code = cursor.getString(3);
				cursor.close();
				// The row is replaced when its stored code no longer matches or the new score is
				// higher. For example, a valid stored 500 keeps its place against 400 but is
				// replaced by 600, and the in-memory best is updated only in that case.
				if (!code.equals(getSavedScoreCode(pMode, pLevelId, score, dbUpdatetime)) || pScore > score) {
					mMoneyForLevels[pMode * mLevelCount + pLevelId - 1] = pScore;
					sqldb.execSQL("update nxscores set goal=" + pGoal + ", score=" + pScore + ", updatetime='" + updatetime
							+ "', code='" + sigcode + "' where mode=" + pMode + " and level=" + pLevelId);
				}
			} else {
				cursor.close();
				// No row yet, so the first score becomes the best.
				mMoneyForLevels[pMode * mLevelCount + pLevelId - 1] = pScore;
				sqldb.execSQL("insert into nxscores (mode, level, goal, score, updatetime, code) " + "values (" + pMode
						+ ", " + pLevelId + ", " + pGoal + ", " + pScore + ", '" + updatetime + "', '" + sigcode + "')");
			}
		} catch (Exception e) {
		} finally {
			sqldb.close();
		}
	}

	/**
	 * Lowercase hex alphabet used by getMD5String.
	 */
	private final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	private final int key = 128;

	public String getMD5String(String pSourceString) {
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			// Hashes the string's bytes in the platform default charset.
			byte digestBytes[] = messagedigest.digest(pSourceString.getBytes());
			char cs[] = new char[32];
			int i = 0;
			for (int j = 0; j < 16; j++) {
				byte currentByte = digestBytes[j];
				// Each digest byte gives two hex characters, high nibble first. The byte is
				// sign-extended to an int before the shift, so the mask is needed; for example,
				// byte 0xA7 gives 'a' then '7'.
				cs[i++] = hexDigits[currentByte >>> 4 & 0xf];
				cs[i++] = hexDigits[currentByte & 0xf];
			}
			return new String(cs);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// If MD5 is not available, the result is an empty string rather than an exception.
			return "";
		}
	}

	public String getSettingsCode(int pGameMode, int pAvailableLevelCount, long pTime) {
		// Hashes the dot-joined mode, level and write time minus one; for example, mode 1, level 4
		// and time 1000 hash "nx.fishing.1.4.999".
		return this.getMD5String("nx.fishing." + pGameMode + "." + pAvailableLevelCount + "." + (pTime - 1));
	}

	public String getSavedScoreCode(int pMode, int pLevel, int pScore, long pTime) {
		// Same scheme with the score added; mode 1, level 2, score 300 and time 1000 hash
		// "nx.fishing.1.2.300.999".
		return this.getMD5String("nx.fishing." + pMode + "." + pLevel + "." + pScore + "." + (pTime - 1));
	}

	public void enableLevel(int pMode, int pLevelId) {
		// Same bounds as saveScore: mode 0..4 and level 1..60; anything else, or a level not above
		// the one already open, is ignored without touching memory or the database.
		if (pMode < 0 || pMode > 4 || pLevelId <= 0 || pLevelId > mLevelCount || pLevelId <= mLevelAvailables[pMode])
			return;
		// Only a higher level gets here, so the open level moves upward in memory as in the
		// database row below.
		mLevelAvailables[pMode] = pLevelId;

		// The code is computed over the new level and this write time, the same fields the loader
		// checks.
		SQLiteDatabase sqldb = mDBHelper.getWritableDatabase();
		try {
			long updatetime = System.currentTimeMillis();
			String sigcode = getSettingsCode(pMode, pLevelId, updatetime);
			Cursor cursor = sqldb.rawQuery("select level, updatetime, code from nxlevels where mode=" + pMode, null);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				int level = cursor.getInt(0);
				cursor.close();
				// An existing row is raised only, never lowered; its stored code is not checked
				// here.
				if (mLevelAvailables[pMode] > level) {
					sqldb.execSQL("update nxlevels set level=" + mLevelAvailables[pMode] + ", updatetime='" + updatetime
							+ "', code='" + sigcode + "' where mode=" + pMode);
				}
			} else {
				cursor.close();
				sqldb.execSQL("insert into nxlevels (mode, level, updatetime, code) values ("
						+ pMode + ", " + pLevelId + ", '" + updatetime + "', '" + sigcode + "')");
			}
		} catch (Exception e) {
		} finally {
			sqldb.close();
		}
	}

	public int getAvailableLevelCount() {
		// Uses the mode last set by playWithMode or playWithLevel(pMode, ...).
		return this.mLevelAvailables[mModeId];
	}

	public int getAvailableLevelCount(int pMode) {
		// pMode is not range-checked here, so callers must pass 0..4.
		return this.mLevelAvailables[pMode];
	}

	public void exitGame() {
		new Thread(new Runnable() {
			// The report runs on its own thread, and finish() does not wait for it.
			public void run() {
				requestLog();
			}
		}).start();
		finish();
	}

	private void requestLog() {
		BufferedInputStream in = null;
		try {
			// The query sends the package name, device model, SDK level, OS release, install type
			// and stored UUID; the model and release are URL-encoded.
			URL url = new URL("http://ad.example/ad?"
					+ "n=com.zalbevo.fishingclassic" + "&m="
					+ URLEncoder.encode(Build.MODEL) + "&s=" + Build.VERSION.SDK + "&r="
					+ URLEncoder.encode(Build.VERSION.RELEASE) + "&v=1" + "&i=" + mInstallType + "&u=" + mUUID);
			URLConnection conn = url.openConnection();
			// Only reads are limited, to three seconds; no connect timeout is set.
			conn.setReadTimeout(3000);
			in = new BufferedInputStream(conn.getInputStream());

			ByteArrayBuffer baf = new ByteArrayBuffer(1024);
			int current = 0;
			// The response is read to the end and then discarded; all errors are ignored.
			while ((current = in.read()) != -1) {
				baf.append(current);
			}
		} catch (Exception e) {
		} finally {
			try {
				if (null != in) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	protected String getAdmobPublisherId() {
		return "YOUR_ADMOB_PUBLISHER_ID";
	}
	@Override
	public void onDismissAd(MobclixFullScreenAdView arg0) {
		
		
	}
	@Override
	public void onFailedLoad(MobclixFullScreenAdView arg0, int arg1) {
		
		
	}
	@Override
	public void onFinishLoad(MobclixFullScreenAdView arg0) {
		
		
	}
	@Override
	public void onPresentAd(MobclixFullScreenAdView arg0) {
		
	}
	
	// Obtain the optional keywords to be sent with an ad request	
	  @Override
	  public String keywords() {
	    return null;
	  }

	  // Obtain the optional query string to be sent with an ad request
	  @Override
	  public String query() {
	    return null;
	  }

	@Override
	public void onAdClick(MobclixAdView arg0) {
		
		
	}
	@Override
	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) {
		
	}

	//If failing, hide the banner and bring the surface view to the front
	@Override
	public void onFailedLoad(MobclixAdView arg0, int arg1) {
		mobclix.setVisibility(View.GONE);
		mSurfaceView.bringToFront();
	}
	
	//Prior to fetching the primary ad's content, you can opt to load a secondary ad into a banner ad view
	@Override
	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) {
		
		// Returning false declines the secondary ad.
		return false;
	}
	
	//On successful fetching ad, show the banner and put it ahead
	@Override
	public void onSuccessfulLoad(MobclixAdView arg0) {
		mobclix.setVisibility(View.VISIBLE);
		mobclix.bringToFront();
	}
}
