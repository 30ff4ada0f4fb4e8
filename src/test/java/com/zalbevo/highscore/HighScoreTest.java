/*
 * Tests the high-score screen from its two entry points: the menu's Highscores button and the
 * Submit button of a level's pass dialog. Each test builds the activity from the Intent the game
 * started, then calls await, which idles the main looper until the top button is enabled again, so
 * every assertion sees a finished server answer. Results are read from the rank list view's JSON
 * rather than from drawn rows. A test starts the local score server only when it needs one, and
 * the After method stops it.
 */
package com.zalbevo.highscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.syverex.app.fishing.old.Game;
import com.syverex.app.fishing.old.GameHost;
import com.zalbevo.engine.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import scoreserver.ScoreServer;

/** J12 and J13, against the score server's stand-in on 127.0.0.1:80 (scores.example). */
@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {
	/**
	 * Only startServer sets this. A test that never calls it leaves it null and has no server
	 * listening, which is how the unreachable case is made.
	 */
	private ScoreServer mServer;

	private ScoreServer startServer() throws Exception {
		mServer = new ScoreServer(80, "YOUR_SECRET_KEY");
		mServer.start();
		return mServer;
	}

	@After
	public void stopServer() {
		// The null check is needed because unreachableServerSaysBusyAndEnablesTheButtons never
		// starts a server.
		if (mServer != null) mServer.stop();
	}

	/** The menu's Highscores button: the activity it starts, once its list has loaded. */
	private static HighScoreActivity fromMenu() throws Exception {
		Game game = GameHost.start();
		GameHost.tapButton(game, 2);
		// The tap only records the Intent it started; open builds the activity from that Intent
		// and waits for the first list to load.
		return open(shadowOf(game).getNextStartedActivity());
	}

	/** Easy level 2 started with 5000 from level 1 passes when its time runs out; then Submit. */
	private static Intent submitFromPassDialog() throws Exception {
		Game game = GameHost.start();
		game.saveScore(0, 1, 2050, 5000);
		game.enableLevel(0, 2);
		GameHost.openLevel(game, 1, 2);
		// Runs the game for 91 seconds so the level's time runs out and the pass dialog shows. The
		// submit test later expects level 2 and score 5000 in the post.
		GameHost.run(game, 91);
		GameHost.tapButton(game, 1);
		return shadowOf(game).getNextStartedActivity();
	}

	private static HighScoreActivity open(Intent pIntent) throws Exception {
		// setup() takes the activity through create, start and resume. Its request can still be
		// pending afterwards, so await is needed before any view is read.
		HighScoreActivity activity = Robolectric.buildActivity(HighScoreActivity.class, pIntent).setup().get();
		await(activity);
		return activity;
	}

	/** Until the server answered and the buttons are enabled again. */
	private static void await(HighScoreActivity pActivity) throws Exception {
		// Polls for at most 20 seconds. idle() runs the results already posted to the main looper,
		// and the sleep gives the request time to answer between polls.
		long deadline = System.currentTimeMillis() + 20000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (!pActivity.findViewById(R.id.highscore_top).isEnabled() && System.currentTimeMillis() < deadline);
		// After the deadline, this assertion fails the test instead of letting it go on with stale
		// views.
		assertTrue(pActivity.findViewById(R.id.highscore_top).isEnabled());
	}

	private static void click(HighScoreActivity pActivity, int pId) throws Exception {
		pActivity.findViewById(pId).performClick();
		await(pActivity);
	}

	private static JSONObject shown(HighScoreActivity pActivity) {
		// This is the JSON the view last shown holds, so rank, total and scores are exactly what
		// the server sent.
		return ((HighScoreActivity.RankListView) pActivity.findViewById(R.id.highscore_ranklist)).json;
	}

	private static String names(HighScoreActivity pActivity) throws Exception {
		JSONArray scores = shown(pActivity).getJSONArray("scores");
		StringBuilder names = new StringBuilder();
		// Joins the names with spaces, and trim drops the trailing one. An empty list gives "".
		for (int i = 0; i < scores.length(); i++) names.append(scores.getJSONObject(i).getString("name")).append(' ');
		return names.toString().trim();
	}

	private static void type(EditText pField, String pKeys) {
		// Each character is appended on its own, so the field's input filters see every key. The
		// name test depends on this.
		for (char key : pKeys.toCharArray()) pField.getText().append(key);
	}

	@Test
	public void menuListsTheTopFiveOfACategoryThenNextAndTop() throws Exception {
		ScoreServer server = startServer();
		// Kid1 to Kid7 score 100 to 700, so best first is Kid7 down to Kid1. Easy1 is in another
		// category and is not part of the total of 7.
		for (int i = 1; i <= 7; i++) server.add("Kid" + i, "Kid", i, i * 100);
		server.add("Easy1", "Easy", 1, 50);

		HighScoreActivity activity = fromMenu();
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.highscore_input).getVisibility());
		assertEquals(1, shown(activity).getInt("rank"));
		assertEquals(7, shown(activity).getInt("total"));
		assertEquals("Kid7 Kid6 Kid5 Kid4 Kid3", names(activity));

		click(activity, R.id.highscore_next);
		// The second page starts at rank 6 and holds the last two of the seven.
		assertEquals(6, shown(activity).getInt("rank"));
		assertEquals("Kid2 Kid1", names(activity));
		click(activity, R.id.highscore_next);
		// Next on the last page keeps rank 6 and does not move past the end.
		assertEquals(6, shown(activity).getInt("rank"));

		click(activity, R.id.highscore_top);
		assertEquals("Kid7 Kid6 Kid5 Kid4 Kid3", names(activity));

		click(activity, R.id.highscore_category_easy);
		assertEquals("Easy1", names(activity));
	}

	@Test
	public void unreachableServerSaysBusyAndEnablesTheButtons() throws Exception {
		// No server is started here, so the request to port 80 fails.
		HighScoreActivity activity = fromMenu();
		assertEquals("Server busy, please try again later.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.highscore_next).isEnabled());
		assertTrue(activity.findViewById(R.id.highscore_category_kid).isEnabled());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.highscore_loading).getVisibility());
	}

	@Test
	public void passDialogSubmitPostsTheScoreWithItsCodeAndShowsItsRank() throws Exception {
		ScoreServer server = startServer();
		// Best is the only other Easy score and Kim is in Kid. A post that ranks 2 of a total of 2
		// therefore shows it landed in Easy, behind Best.
		server.add("Best", "Easy", 9, 99999);
		server.add("Kim", "Kid", 3, 300);
		Intent submit = submitFromPassDialog();
		// The name is kept as well for an app that targets Android 7 (API 24) or later.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		HighScoreActivity activity = open(submit);
		EditText name = (EditText) activity.findViewById(R.id.highscore_player_name);
		type(name, "Joe1");
		click(activity, R.id.highscore_submit);

		// The server's stand-in refuses a post whose MD5 code does not match its fields.
		assertEquals(2, shown(activity).getInt("rank"));
		assertEquals(2, shown(activity).getInt("total"));
		// The page starts at the post's own rank, so its first entry is the new score.
		JSONObject posted = shown(activity).getJSONArray("scores").getJSONObject(0);
		assertEquals("Joe1", posted.getString("name"));
		assertEquals(2, posted.getInt("level"));
		assertEquals(5000, posted.getInt("score"));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.highscore_input).getVisibility());
		// A successful submit hides the input row and sets this result code for the game.
		assertEquals(HighScoreActivity.RESULT_SCORE_SUBMIT_OK, shadowOf(activity).getResultCode());
		click(activity, R.id.highscore_top);
		assertEquals("Best Joe1", names(activity));

		HighScoreActivity again = Robolectric.buildActivity(HighScoreActivity.class, submit).setup().get();
		// A second activity built from the same Intent shows the name already filled in, because
		// it was kept after the submit.
		assertEquals("Joe1", ((EditText) again.findViewById(R.id.highscore_player_name)).getText().toString());
	}

	@Test
	public void nameTakesLettersAndDigitsNoLeadingDigitAtMostTwentyAndMustNotBeEmpty() throws Exception {
		HighScoreActivity activity = open(submitFromPassDialog());
		EditText name = (EditText) activity.findViewById(R.id.highscore_player_name);
		// With an empty name the submit is refused with a toast, and the button stays enabled for
		// another try.
		activity.findViewById(R.id.highscore_submit).performClick();
		assertEquals("Please enter your name.", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.findViewById(R.id.highscore_submit).isEnabled());

		type(name, "7");
		// A digit is rejected as the first character.
		assertEquals("", name.getText().toString());
		type(name, "J_o e-7");
		// Underscore, space and hyphen are dropped. The 7 is now accepted because it no longer
		// comes first.
		assertEquals("Joe7", name.getText().toString());
		type(name, "abcdefghijklmnopqrstuvwxyz");
		// The cap is 20 characters: Joe7 is 4, so only a to p (16 letters) fit.
		assertEquals("Joe7abcdefghijklmnop", name.getText().toString());
	}
}
