/*
 * Tests MainActivity's Twitter sharing end to end under Robolectric, against a local HTTP server
 * on port 8089. Each test starts the server and builds the activity, and tearDown stops the server
 * so the port is free for the next test. The single test walks the sign-in path: share, confirm
 * the dialog, follow the authorize redirect by hand, and hand the callback to the prepare
 * activity. It then checks that a second share reaches the server without the browser step, and
 * that an identical third share is refused.
 */
package com.cydavio.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cydavio.quashboard.MainActivity;

import standin.TwitterServer;

/** Sharing on Twitter from MainActivity, with the Twitter stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TwitterCydavioTest {

	private TwitterServer server;
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		server = new TwitterServer(8089);
		server.start();
		// This must be set before the activity is built, so that libGDX does not try to load its
		// native libraries on the test JVM.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs main-thread work until the condition holds, while worker threads talk to the server. */
	private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Polls at most 200 times with a 25 ms sleep each, about 5 seconds in all. Each round
		// idles the main looper so that callbacks posted by worker threads run; the final idle and
		// assert fail the test if the condition never held.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(condition.getAsBoolean());
	}

	private void shareAndAccept(String message) throws InterruptedException {
		activity.postToTwitter(message);
		// Idling lets the confirm dialog that postToTwitter posts be shown before it is read as
		// the latest dialog.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void firstShareSignsInThenLaterSharesGoStraightOut() throws Exception {
		shareAndAccept("I scored 100");
		await(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent prepare = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrepareRequestTokenActivity.class.getName(), prepare.getComponent().getClassName());

		ActivityController<PrepareRequestTokenActivity> controller =
				Robolectric.buildActivity(PrepareRequestTokenActivity.class, prepare).setup();
		PrepareRequestTokenActivity prepareActivity = controller.get();
		await(() -> shadowOf(prepareActivity).peekNextStartedActivity() != null);
		// The browser's part: open the authorization page and follow it to the callback.
		String page = shadowOf(prepareActivity).getNextStartedActivity().getDataString();
		HttpURLConnection browser = (HttpURLConnection) new URL(page).openConnection();
		// Redirects are not followed, so the Location header, which holds the callback URL with
		// token and verifier, can be read rather than fetched; reading the header sends the
		// request.
		browser.setInstanceFollowRedirects(false);
		String callback = browser.getHeaderField("Location");
		// Delivers the callback as a new intent, as a browser reopening the activity would; after
		// that the activity is expected to finish with the status on the server.
		controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(callback)));
		await(prepareActivity::isFinishing);
		assertEquals(Arrays.asList("I scored 100"), server.statuses);
		assertEquals("Tweet Sent.", ShadowToast.getTextOfLatestToast());

		shareAndAccept("I scored 200");
		await(() -> server.statuses.size() == 2);
		// Waiting for a toast count of two keeps the first share's "Tweet Sent." from being taken
		// as the second's.
		await(() -> "Tweet Sent.".equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2);

		// The same text again must be refused by the server's duplicate check and reported with a
		// different toast, leaving the server's count at two.
		shareAndAccept("I scored 200");
		await(() -> "Tweet already sent.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, server.statuses.size());
	}

}
