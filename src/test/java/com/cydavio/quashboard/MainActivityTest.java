/*
 * Drives MainActivity as Robolectric builds it through setup, with libGDX's native loading
 * switched off, and checks what each request leaves behind: toasts, started intents, the ad view's
 * visibility, the scores dialog and the Facebook helper's posts. Handler posts wait on the main
 * looper until idle runs them, so each test that goes through the handler calls idle before it
 * checks.
 */
package com.cydavio.quashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.utils.GdxNativesLoader;

/** The calls that the screens make through game.myRequestHandler, on the activity Robolectric builds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void idle() {
		// Runs every task queued on the main looper, such as the handler's posts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageIsToasted() {
		activity.ShowMessage("No Internet Connection");
		idle();
		assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void linksOpenTheStoreAndTheSite() {
		activity.gotoGooglePlay();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The market-scheme intent is the one recorded, built from the app's own package name.
		assertEquals("market://details?id=com.cydavio.quashboard", rate.getDataString());
		activity.goToCydavioSite();
		assertEquals(MainActivity.SITE_URL, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.goToGooglePlayPlatformGolf();
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(MainActivity.PLATFORM_GOLF_ID));
	}

	@Test
	public void adsAreShownAndHidden() {
		// onCreate leaves the ad hidden.
		assertEquals(View.GONE, activity.adView.getVisibility());
		activity.showAds(true);
		idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		activity.showAds(false);
		idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
	}

	@Test
	public void signedInPlayerSeesSubmittedScores() {
		assertFalse(activity.isSignedIn());
		activity.Login();
		assertTrue(activity.isSignedIn());
		activity.submitScore(120);
		activity.submitScore(340);
		activity.getScores();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
		// Scores are expected highest first, numbered, one to a line.
		assertEquals("1. 340\n2. 120\n", text);
		activity.LogOut();
		assertFalse(activity.isSignedIn());
	}

	@Test
	public void scoreIsSharedOnFacebookWithItsPack() {
		activity.postToFB(7, 2, 455);
		idle();
		assertEquals(1, activity.facebook.posts.size());
		// The pack reaches the text through scoreMessage along with level and score.
		assertTrue(activity.facebook.posts.get(0).contains("455 points up to level 7 of pack 2"));
	}

	@Test
	public void twitterShareWithoutNetworkSaysSo() {
		// A null active network makes hasInternetConnection false; the expected text comes from
		// the Twitter helper, not from ShowMessage's "No Internet Connection".
		shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		activity.postToTwitterfromMenu("Check out this game");
		idle();
		assertEquals("No Network Connectivity.", ShadowToast.getTextOfLatestToast());
	}

}
