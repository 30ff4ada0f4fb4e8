/*
 * Shows an online leaderboard and, when launched with a positive score, lets the player submit
 * that score under a name. submitHighScore and showTopHighScore build the Intent whose extras
 * (server URL, score, id, category, level) the activity reads during onCreate. Category and paging
 * buttons start a GetScoreTask, and the submit button starts a PostScoreTask. Both tasks do HTTP
 * on a background thread and keep the parsed JSON reply in requestResult. Their shared
 * onPostExecute then hands that reply to RankListView, updates the mCurrentRank and mTotalRank
 * fields that drive paging, and re-enables the widgets that were disabled before the request.
 */
package com.zalbevo.highscore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalbevo.engine.R;
import com.syverex.app.fishing.old.Global;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighScoreActivity extends Activity {
	/**
	 * Key mixed into each submission digest by genCode after the request fields, so the server can
	 * recompute the code; the key itself is never sent as a parameter.
	 */
	private static final String SECRET_KEY = "YOUR_SECRET_KEY";
	/**
	 * Serves as the SharedPreferences file name and as the prefix of every extra and preference
	 * key below.
	 */
	private static final String HIGHSCORE = "ZALBEVO_HIGHSCORE";
	private static final String HIGHSCORE_PLAYER_NAME = HIGHSCORE + "_PLAYER_NAME";
	
	public static final String HIGHSCORE_INTENT_SCORE = HIGHSCORE + "_SCORE";
	public static final String HIGHSCORE_INTENT_UUID = HIGHSCORE + "_UUID";
	public static final String HIGHSCORE_INTENT_CATEGORYINDEX = HIGHSCORE + "_CATEGORYINDEX";
	public static final String HIGHSCORE_INTENT_CATEGORYENABLE = HIGHSCORE + "_CATEGORYENABLE";
	public static final String HIGHSCORE_INTENT_CATEGORY = HIGHSCORE + "_CATEGORY";
	public static final String HIGHSCORE_INTENT_LEVEL = HIGHSCORE + "_LEVEL";
	/**
	 * Read only inside this class; callers set these extras through submitHighScore and
	 * showTopHighScore.
	 */
	private static final String HIGHSCORE_INTENT_URL = HIGHSCORE + "_URL";
	private static final String HIGHSCORE_SHOW_TOP = HIGHSCORE + "_SHOW_TOP";
	
	/**
	 * Result codes that PostScoreTask passes to setResult after a submission succeeds or fails.
	 */
	public static final int RESULT_SCORE_SUBMIT_OK = 100;
	public static final int RESULT_SCORE_SUBMIT_FAIL = 101;
	public static final int HIGHSCORE_ACTIVITY_REQUEST_CODE = 55555;
	
	private static final int MAX_PLAYER_NAME_LENGTH = 20;
	/**
	 * Rows per page: sent as the limit parameter, used as the step for Previous and Next, and the
	 * cap on rows RankListView draws.
	 */
	private static final int RANK_PAGE_COUNT = 5;
	
	Button mSubmit;
	Button mPrevious;
	Button mNext;
	Button mTop;
	
	Button mKid;
	Button mEasy;
	Button mNormal;
	Button mHard;
	Button mCrazy;
	Button mCurrentCategory;
	
	RankListView mRankView;
	EditText mPlayerName;
	String mPreviousName;
	
	String mHighScoreURL;

	String mCategory;
	
	/**
	 * mCurrentRank is the first rank of the page on screen, copied from the reply's "rank", and
	 * stays 0 until a load succeeds. mTotalRank is copied from "total"; its starting value of 6
	 * lets one Next step (0 + 5 = 5) pass before anything has loaded.
	 */
	int mCurrentRank = 0;
	int mTotalRank = 6;
	
	/**
	 * Indices into the category text array and also the values accepted in the category-index
	 * extra; Kid (4) is the default.
	 */
	private final int BUTTON_ID_EASY=0x0;
	private final int BUTTON_ID_NORMAL=0x1;
	private final int BUTTON_ID_HARD=0x2;
	private final int BUTTON_ID_CRAZY=0x3;
	private final int BUTTON_ID_KID=0x4;
	
	/**
	 * 16-character token made once per activity instance, sent as "t" and hashed into the code.
	 */
	String mRandomString;
	char[] mRandomStringChars = new char[16];
	
	/**
	 * Token alphabet: 'a'..'z' at 0..25, 'A'..'Z' at 26..51, '0'..'9' at 52..61, 62 characters in
	 * all.
	 */
	static final char[] CHARS = new char[62];
	static{
		int i = 0;
		for (int cInt = 0; cInt < 26; cInt++) {
			CHARS[i++] = (char)(cInt+'a');
		}
		for (int cInt = 0; cInt < 26; cInt++) {
			CHARS[i++] = (char)(cInt+'A');
		}
		for (int cInt = 0; cInt < 10; cInt++) {
			CHARS[i++] = (char)(cInt+'0');
		}
	}
	
	/**
	 * Order matters: fullScreen requests FEATURE_NO_TITLE, which Android accepts only before
	 * content is set, and the init methods look up views that exist only after setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fullScreen();
		
		setContentView(R.layout.highscore);
		
		initButtons();
		initText();
		// The URL is normalized here, before any request can be built from it.
		getHighScoreURL();
		
		// The list keeps its inflated state until the first successful reply assigns its json.
		mRankView = (RankListView) findViewById(R.id.highscore_ranklist);
		mRandomString = getRandomString();
	}

	/**
	 * Restores the saved name, installs the name filter, shows the score, wires the category
	 * buttons and picks the starting category from the index extra.
	 */
	private void initText() {
		SharedPreferences prefs = getSharedPreferences(HIGHSCORE, Context.MODE_PRIVATE);
		mPreviousName = prefs.getString(HIGHSCORE_PLAYER_NAME, "");
		mPlayerName = (EditText) findViewById(R.id.highscore_player_name);
		mPlayerName.setText(mPreviousName);
		// The filter measures length against the whole existing text, not the text minus the span
		// being replaced.
		mPlayerName.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				
				// An empty source is a deletion and passes through unchanged.
				if (source.length() == 0)
					return source;
				
				// Only when the field is empty: if the inserted text starts with a digit, all of
				// it is dropped, so pasting "7bob" inserts nothing.
				if ( dest.length() == 0 && source.length() >0 ){
						if (source.charAt(0) >= '0' && source.charAt(0) <='9')
							return "";
				}
				
				// Constrain name length, pasted text included
				if (dest.length() < MAX_PLAYER_NAME_LENGTH) {
					// Keeps ASCII letters and digits only and then trims to the room left.
					// Example: with 18 characters present, pasting "ab-cd" filters to "abcd" and
					// min(4, 20 - 18) = 2 returns "ab".
					StringBuilder str = new StringBuilder();
					int len = source.length();
					for (int i = 0; i < len; i++ ) {
						char c = source.charAt(i);
						if ( (c >= '0' && c <= '9') ||
							 (c >= 'a' && c <= 'z') ||
							 (c >= 'A' && c <= 'Z') 
							){
							str.append(c);
						}
					}
					return str.subSequence(0, Math.min(str.length(), MAX_PLAYER_NAME_LENGTH - dest.length()));
				}
				
				// The field already holds 20 characters, so every insertion is refused.
				return "";
			}
		} });
		// Defaults to 0, which is also the value showTopHighScore puts explicitly.
		int score = this.getIntent().getIntExtra(HIGHSCORE_INTENT_SCORE, 0);
		TextView scoreTextView = (TextView) findViewById(R.id.highscore_score);
		scoreTextView.setText(String.valueOf(score));
		
		int intButton;
		// Indexed by the BUTTON_ID constants, so the array needs at least five entries.
		final String [] categorys = Global.MODE_TEXT;
		// Kid is preselected here; the switch below overrides mCategory for the other indices.
		mCategory = categorys[BUTTON_ID_KID];
		
		intButton = this.getIntent().getIntExtra(
				HIGHSCORE_INTENT_CATEGORYINDEX, BUTTON_ID_KID);
		
		mKid = (Button) findViewById(R.id.highscore_category_kid);
		// Each category listener moves the red highlight from the previous button to itself,
		// records its category text and reloads from rank 1; the four listeners below follow the
		// same pattern.
		mKid.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentCategory.setTextColor(Color.BLACK);
				mCurrentCategory = mKid;
				mCurrentCategory.setTextColor(Color.RED);
				mCategory = categorys[BUTTON_ID_KID];
				getScores(mCategory, 1);
			}
		});
		mEasy = (Button) findViewById(R.id.highscore_category_easy);
		mEasy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentCategory.setTextColor(Color.BLACK);
				mCurrentCategory = mEasy;
				mCurrentCategory.setTextColor(Color.RED);
				mCategory = categorys[BUTTON_ID_EASY];
				getScores(mCategory, 1);
			}
		});
		mNormal = (Button) findViewById(R.id.highscore_category_normal);
		mNormal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentCategory.setTextColor(Color.BLACK);
				mCurrentCategory = mNormal;
				mCurrentCategory.setTextColor(Color.RED);
				mCategory = categorys[BUTTON_ID_NORMAL];
				getScores(mCategory, 1);
			}
		});
		mHard = (Button) findViewById(R.id.highscore_category_hard);
		mHard.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentCategory.setTextColor(Color.BLACK);
				mCurrentCategory = mHard;
				mCurrentCategory.setTextColor(Color.RED);
				mCategory = categorys[BUTTON_ID_HARD];
				getScores(mCategory, 1);
			}
		});
		mCrazy = (Button) findViewById(R.id.highscore_category_crazy);
		mCrazy.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mCurrentCategory.setTextColor(Color.BLACK);
				mCurrentCategory = mCrazy;
				mCurrentCategory.setTextColor(Color.RED);
				mCategory = categorys[BUTTON_ID_CRAZY];
				getScores(mCategory, 1);
			}
		});

		// An unknown index falls back to Kid; the Kid case relies on mCategory having been set
		// above.
		switch(intButton){
		case BUTTON_ID_EASY:
			mCurrentCategory = mEasy;
			mCategory = categorys[BUTTON_ID_EASY];
			break;
		case BUTTON_ID_CRAZY:
			mCurrentCategory = mCrazy;
			mCategory = categorys[BUTTON_ID_CRAZY];
			break;
		case BUTTON_ID_HARD:
			mCurrentCategory = mHard;
			mCategory = categorys[BUTTON_ID_HARD];
			break;
		case BUTTON_ID_KID:
			mCurrentCategory = mKid;
			break;
		case BUTTON_ID_NORMAL:
			mCurrentCategory = mNormal;
			mCategory = categorys[BUTTON_ID_NORMAL];
			break;
		default:
			mCurrentCategory = mKid;
		}	
		
		// mCurrentCategory is set on every branch, and it must be, because each category listener
		// recolors it before anything else.
		mCurrentCategory.setTextColor(Color.RED);
	}

	/**
	 * Must run before setContentView, because requestFeature is rejected once the window has
	 * content.
	 */
	private void fullScreen() {
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}

	private void initButtons() {
		mSubmit = (Button) findViewById(R.id.highscore_submit);
		mSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks up the same field that mPlayerName holds.
				EditText editText = (EditText) findViewById(R.id.highscore_player_name);
				String name = editText.getText().toString();
					
				// The name is saved whenever it changed, even if no score is sent afterward.
				if (!name.equals(mPreviousName))
					saveName(name);
		
				// The category sent to the server is the launcher's category string, not the
				// category selected on screen.
				String uuid = getIntent().getStringExtra(HIGHSCORE_INTENT_UUID);
				String category = getIntent().getStringExtra(HIGHSCORE_INTENT_CATEGORY);
				int level = getIntent().getIntExtra(HIGHSCORE_INTENT_LEVEL, 0);
				int score = getIntent().getIntExtra(HIGHSCORE_INTENT_SCORE, 0);
				
				// A score of zero or less, as in the show-top launch, makes this button only save
				// the name.
				if (score > 0) {
					if ( name.length() == 0 ) {
						Toast.makeText(HighScoreActivity.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
						mPlayerName.requestFocus();
					}
					else
						submitScore(uuid,name, category, level, score);
				}
			}
		});
		mPrevious = (Button) findViewById(R.id.highscore_previous);
		mPrevious.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getPreviousScores(mCategory);
			}
		});
		mNext = (Button) findViewById(R.id.highscore_next);
		mNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getNextScores(mCategory);
			}
		});
		mTop = (Button) findViewById(R.id.highscore_top);
		mTop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getTopScores(mCategory);
			}
		});

	}

	private void getHighScoreURL() {
		mHighScoreURL = getIntent().getStringExtra( HIGHSCORE_INTENT_URL );
		if (!mHighScoreURL.startsWith("http://"))
			mHighScoreURL = "http://" + mHighScoreURL;
		if (!mHighScoreURL.endsWith("/"))
			mHighScoreURL = mHighScoreURL + "/";
	}

	/**
	 * commit writes the preference synchronously on the UI thread.
	 */
	private void saveName(String name) {
		mPreviousName = name;
		SharedPreferences settings = getSharedPreferences(HIGHSCORE, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(HIGHSCORE_PLAYER_NAME, name);
		editor.commit();
	}

	/**
	 * MD5 over each argument's default-charset bytes in order, with no separator, then the key,
	 * rendered as 32 lowercase hex digits; the server has to hash the same fields in the same
	 * order. It returns "wrong" if MD5 is unavailable.
	 */
	private String genCode(String... objects) {
		String code = "wrong";
		try {
			MessageDigest md = MessageDigest
					.getInstance("MD5");
			for (String i : objects)
				md.update(i.getBytes());
			md.update(SECRET_KEY.getBytes());
			byte[] codeByte = md.digest();
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < codeByte.length; i++) {
				// Formatter treats a negative Byte as unsigned for %x, so -1 becomes "ff" and 10
				// becomes "0a".
				hexString.append(String.format("%02x", codeByte[i]));
			}
			code = hexString.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return code;
	}
	
	/**
	 * Covers every button, including submit and the five category buttons.
	 */
	private void toggleButton(boolean enable) {
		mTop.setEnabled(enable);
		mPrevious.setEnabled(enable);
		mNext.setEnabled(enable);
		mKid.setEnabled(enable);
		mEasy.setEnabled(enable);
		mNormal.setEnabled(enable);
		mHard.setEnabled(enable);
		mCrazy.setEnabled(enable);
		mSubmit.setEnabled(enable);
	}
	/**
	 * Locks input and shows the loading indicator while a task runs; onPostExecute reverses it on
	 * every outcome.
	 */
	private void enableWidgets(boolean enable) {
		toggleButton(enable); 
		mPlayerName.setEnabled(enable);
		View loading = findViewById(R.id.highscore_loading);
		loading.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
	}
	
	/**
	 * Level and score are boxed into the Object varargs as Integer; PostScoreTask casts them back
	 * by position, so the argument order here must match.
	 */
	private void submitScore(final String uuid, final String name, final String category, final int level, final int score) {
		runOnUiThread(new Runnable() {
			public void run() {
				enableWidgets(false);
				(new PostScoreTask()).execute(uuid, name, category, level, score);
			}
		});
	}
	
	/**
	 * Ranks below 1 are raised to 1 inside GetScoreTask.
	 */
	private void getScores(final String category, final Integer rank) {
		runOnUiThread(new Runnable() {
			public void run() {
				enableWidgets(false);
				(new GetScoreTask()).execute(category, rank);
			}
		});
	}

	/**
	 * From rank 6 this asks for rank 1; at rank 1 it does nothing. Before any load (rank 0) it
	 * asks for -5, which GetScoreTask clamps to 1.
	 */
	private void getPreviousScores(String category) {
		if ( mCurrentRank == 0 || mCurrentRank > 1 )
			getScores(category, mCurrentRank - RANK_PAGE_COUNT );
	}
	/**
	 * Next loads only while the new start is within the total: at rank 6 with total 10, 11 > 10,
	 * so no request is made; with total 11 it loads rank 11.
	 */
	private void getNextScores(String category) {
		int newRank = mCurrentRank + RANK_PAGE_COUNT;
		if ( mTotalRank >= newRank )
			getScores(category, newRank);
	}
	/**
	 * Reloads unless the first page is already shown.
	 */
	private void getTopScores(String category) {
		if ( mCurrentRank == 0 || mCurrentRank > 1 )
			getScores(category, 1);
	}
	
    /**
     * Refills the instance buffer; new String copies the chars, so the returned token does not
     * change if the buffer is refilled later.
     */
    private String getRandomString() {
    	Random r = new Random();
    	for(int i=0;i < mRandomStringChars.length; i++) {
    		mRandomStringChars[i] = CHARS[r.nextInt(CHARS.length)];
    	}
    	return new String(mRandomStringChars);
    }
	// request, post
	abstract class BaseTask extends AsyncTask<Object, Integer, String> {
		/**
		 * Milliseconds: 3 s to connect, 10 s waiting for data.
		 */
		static final int HTTP_CONNECTION_TIMEOUT = 3000;
		static final int HTTP_SO_TIMEOUT = 10000;
		
		/**
		 * Written by doInBackground and read in onPostExecute; AsyncTask runs the second on the UI
		 * thread after the first finishes.
		 */
		JSONObject requestResult;
		
		/**
		 * Subclass hooks, called after the shared UI update in onPostExecute.
		 */
		abstract void onExecuteSuccess();
		abstract void onExecuteFailed();
		
		@Override
		abstract protected String doInBackground(Object... args);
		
		/**
		 * Runs on the UI thread. Only the exact string "ok" counts as success; then the name input
		 * and score are hidden and the reply is handed to the list and redrawn.
		 */
		@Override  
	    protected void onPostExecute(String result) {
			enableWidgets(true);
			
			if (result.equals("ok")) {
				findViewById(R.id.highscore_input).setVisibility(View.INVISIBLE);

				findViewById(R.id.highscore_score).setVisibility(View.INVISIBLE);

				mRankView.json = requestResult;
				mRankView.setVisibility(View.VISIBLE);
				mRankView.invalidate();
				// A missing "rank" or "total" throws and skips the rest of the update; rank is
				// assigned first, so it can change alone.
				try {
					mCurrentRank = requestResult.getInt("rank");
					mTotalRank = requestResult.getInt("total");
				} catch (JSONException e) {};
				onExecuteSuccess();
			} else {
				// Covers every result that is not "ok", including timeouts, non-200 replies and
				// unparsable bodies.
				Toast.makeText(HighScoreActivity.this, "Server busy, please try again later.", 3).show();
				onExecuteFailed();
			}
				
		}
		
		/**
		 * Fresh parameters are built for each request, each with its own timeouts.
		 */
		HttpParams getHttpParams() {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, HTTP_CONNECTION_TIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, HTTP_SO_TIMEOUT);
			return httpParameters;
		}
	}
	/**
	 * Paging loads need no extra step after the shared UI update, so both hooks are empty.
	 */
	class GetScoreTask extends BaseTask {
		
		@Override
		void onExecuteSuccess() {
		}

		@Override
		void onExecuteFailed() {
		}

		/**
		 * GET for one page; non-200 replies, I/O failures and bad JSON all leave "error".
		 */
		protected String doInBackground(Object... args) {
			String category = (String) args[0];
			Integer rank = (Integer) args[1];
			String resultComment = "error";
			
			if ( rank < 1 )
				rank = 1;
			
			HttpParams httpParameters = getHttpParams();
			
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			// Parameters are appended to the URL as given.
			HttpGet getRequest = new HttpGet(mHighScoreURL + "request" + "?rank=" + rank + "&limit=" + RANK_PAGE_COUNT + "&category=" + category);
			try {
				HttpResponse httpResponse = httpClient.execute(getRequest);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					String response = EntityUtils.toString(httpResponse.getEntity());
					requestResult = new JSONObject(response);
					resultComment = "ok";
				}
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (JSONException e) {
			} finally {
				// Releases the client's connections on every path, including the exception paths.
				httpClient.getConnectionManager().shutdown();
			}
			return resultComment;
		}

	}
	
	/**
	 * Submits the score by POST and reports the outcome to the caller through setResult.
	 */
	class PostScoreTask extends BaseTask {
		

		@Override
		void onExecuteSuccess() {
			setResult(RESULT_SCORE_SUBMIT_OK);
		}

		@Override
		void onExecuteFailed() {
			setResult(RESULT_SCORE_SUBMIT_FAIL);			
		}

		protected String doInBackground(Object... args) {
			String uuid = (String) args[0];
			String name = (String) args[1];
			String category = (String) args[2];
			int level = (Integer) args[3];
			int score = (Integer) args[4];
			String resultComment = "error";
			// The same token goes out with every submission from this activity instance.
			String t = mRandomString;

			HttpParams httpParameters = getHttpParams();
			HttpClient httpClient = new DefaultHttpClient(httpParameters);
			HttpPost postRequest = new HttpPost(mHighScoreURL + "post");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("uuid", uuid));
			nameValuePairs.add(new BasicNameValuePair("name", name));
			nameValuePairs.add(new BasicNameValuePair("category", category));
			nameValuePairs.add(new BasicNameValuePair("level", String.valueOf(level)));
			nameValuePairs.add(new BasicNameValuePair("score", String.valueOf(score)));
			nameValuePairs.add(new BasicNameValuePair("t", t));
			// The digest covers uuid, name, score and t in that order; level and category are not
			// part of it.
			nameValuePairs.add(new BasicNameValuePair("code", genCode(uuid, name, String.valueOf(score), t)));
			
			try {
				postRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				// Only a reply whose "result" is ok, in any case, sets this again.
				requestResult = null;
				HttpResponse httpResponse = httpClient.execute(postRequest);
				int statusCode = httpResponse.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_OK) {
					String response = EntityUtils.toString(
							httpResponse.getEntity());
					JSONObject json = new JSONObject(response);
					String result = json.getString("result");
					// A successful reply is also rendered by RankListView, so it is expected to
					// carry "rank", "total" and "scores".
					if ( result.equalsIgnoreCase("ok") ){
						requestResult = json;
						resultComment = "ok";
					}
				}
			} catch (UnsupportedEncodingException e) {
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (JSONException e) {
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			return resultComment;
		}

	}

	/**
	 * Launched with startActivity, so no request code is attached to this launch.
	 */
	public static final void submitHighScore(Activity game, final String highscoreUrl, String uuid,
			int categoryIndex, String category, int level, int score) {
		Intent i = new Intent();
		i.setClass(game, HighScoreActivity.class);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_UUID, uuid);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_CATEGORYINDEX, categoryIndex);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_CATEGORY, category);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_LEVEL, level);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_SCORE, score);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_URL, highscoreUrl);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_CATEGORYENABLE, false);
		game.startActivity(i);
	}
	
	/**
	 * The show-top flag makes onResume hide the input and load the first page, and the score of 0
	 * keeps the submit button inert.
	 */
	public static final void showTopHighScore(Activity game, final String highscoreUrl) {
		Intent i = new Intent();
		i.setClass(game, HighScoreActivity.class);
		i.putExtra(HIGHSCORE_INTENT_URL, highscoreUrl);
		i.putExtra(HIGHSCORE_SHOW_TOP, true);
		i.putExtra(HIGHSCORE_INTENT_SCORE, 0);
		i.putExtra(HighScoreActivity.HIGHSCORE_INTENT_CATEGORYENABLE, true);
		game.startActivity(i);
	}

	/**
	 * Hides the whole input area and the score label, not just the button, then loads rank 1
	 * unless that page is already shown.
	 */
	private final void hideSubmitScoreButton() {
		findViewById(R.id.highscore_input).setVisibility(View.INVISIBLE);
		findViewById(R.id.highscore_score).setVisibility(View.INVISIBLE);
		getTopScores(mCategory);
	}
	
	/**
	 * Runs on every resume, so in show-top mode returning to the screen reloads the first page
	 * unless it is already displayed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		boolean showTop = getIntent().getBooleanExtra(HIGHSCORE_SHOW_TOP, false);
		if (showTop){
			hideSubmitScoreButton();
		}
	}

	/**
	 * Draws whatever JSON the activity assigns to json; the activity calls invalidate to trigger a
	 * redraw.
	 */
	public static class RankListView extends View {

		JSONObject json;
		Paint paint;

		public RankListView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			initPaint(attrs);
		}
		public RankListView(Context context, AttributeSet attrs) {
			super(context, attrs);
			initPaint(attrs);
		}
		/**
		 * Text size is in pixels; the color comes from the layout's android:textColor as an int,
		 * defaulting to white.
		 */
		private void initPaint(AttributeSet attrs) {
			paint = new Paint();
			paint.setTextSize(16);
			int color = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", Color.WHITE);
			paint.setColor(color);
		}
		
		/**
		 * Columns start at x = 0, 50 and 100, and the score column is right-aligned to the view's
		 * right edge.
		 */
		private void drawRow(Canvas canvas, float y, String col1, String col2, String col3, String col4) {
			final int col2X = 50;
			final int col3X = 100;
			
			int totalWidth = getWidth();
			
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(col1, 0, y, paint);
			canvas.drawText(col2, col2X, y, paint);
			canvas.drawText(col3, col3X, y, paint);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(col4, totalWidth, y, paint);

		}
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			
			final int startY = 12;
			final int rowHeight = 23;
			
			int y = startY;
			drawRow(canvas, y, "Rank", "Level", "Name", "Score");
			y += rowHeight;
			if (json != null) {
				try {
					int rank = json.getInt("rank");
					JSONArray scores = json.getJSONArray("scores");
					for (int i=0;i < scores.length() && i < RANK_PAGE_COUNT ;i++) {
						JSONObject score = scores.getJSONObject(i);
						String name = score.getString("name");
						int level = score.getInt("level");
						int scoreValue = score.getInt("score");
						
						drawRow(canvas, y, String.valueOf(rank+i)+".", String.valueOf(level), name, String.valueOf(scoreValue));
						y += rowHeight;
					}
				} catch (JSONException e) {
				}
			}
		}
	}
}
