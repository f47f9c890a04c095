/*
 * onCreate builds the content view as a RelativeLayout holding the libGDX game view and a hidden
 * ad view, then creates the Twitter, games and Facebook helpers that the request methods use, so
 * those methods need onCreate to have run. Requests that touch views or dialogs are posted through
 * the main-looper handler and run later on the UI thread, while sign-in, score submission and
 * connectivity checks run on the calling thread. Store links prefer the market scheme and fall
 * back to the web listing.
 */
package com.cydavio.quashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cydavio.data.IActivityRequestHandler;
import com.cydavio.twitter.TwitterCydavio;

import standin.AdView;
import standin.FacebookPoster;
import standin.GamesService;

/**
 * The Android start: runs the game with an ad view beside it and serves the game's requests. The
 * game calls from its own thread, so UI work goes through the handler.
 */
public class MainActivity extends AndroidApplication implements IActivityRequestHandler {

	static final String SITE_URL = "http://www.cydavio.com";
	static final String JEWEL_MATCH_ID = "com.cydavio.jewelmatch";
	static final String PLATFORM_GOLF_ID = "com.cydavio.platformgolf";

	/**
	 * Bound to the main looper whatever thread builds it, so a post from the game's render thread
	 * runs on the UI thread.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());
	TwitterCydavio twitter;
	AdView adView;
	GamesService games;
	FacebookPoster facebook;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = false;
		// initializeForView returns the game's view instead of making it the content view, so it
		// can share the layout with the ad.
		View gameView = initializeForView(new QuashBoard(this, true), config);

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView);
		adView = new AdView(this);
		// Stays hidden until showAds(true).
		adView.setVisibility(View.GONE);
		layout.addView(adView, adParams(RelativeLayout.ALIGN_PARENT_BOTTOM));
		setContentView(layout);

		// The default shared preferences are where PrepareRequestTokenActivity stores the access
		// token and TwitterUtils reads it.
		twitter = new TwitterCydavio(this, PreferenceManager.getDefaultSharedPreferences(this), handler);
		games = new GamesService(this);
		facebook = new FacebookPoster(this);
	}

	/**
	 * Builds fresh params on each call, so moving the ad from bottom to top drops
	 * ALIGN_PARENT_BOTTOM instead of holding both rules.
	 */
	private RelativeLayout.LayoutParams adParams(int verb) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(verb);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		return params;
	}

	private void moveAd(final int verb) {
		handler.post(new Runnable() {
			public void run() {
				adView.setLayoutParams(adParams(verb));
			}
		});
	}

	@Override
	public void ShowMessage(final String message) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void showAds(final boolean show) {
		handler.post(new Runnable() {
			public void run() {
				adView.setVisibility(show ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void loadAdViewUp() {
		moveAd(RelativeLayout.ALIGN_PARENT_TOP);
	}

	@Override
	public void loadAdViewDown() {
		moveAd(RelativeLayout.ALIGN_PARENT_BOTTOM);
	}

	@Override
	public void closeView() {
		handler.post(new Runnable() {
			public void run() {
				games.closeScores();
			}
		});
	}

	@Override
	public void ShowProgress() {
		ShowMessage("Loading...");
	}

	@Override
	public void submitScore(int score) {
		games.submitScore(score);
	}

	@Override
	public void getScores() {
		handler.post(new Runnable() {
			public void run() {
				games.showScores();
			}
		});
	}

	/**
	 * E.g. level 7, pack 2, score 455 gives a sentence containing "455 points up to level 7 of
	 * pack 2".
	 */
	private static String scoreMessage(int level, int pack, long score) {
		return "I scored " + score + " points up to level " + level + " of pack " + pack
				+ " in Quash Board!";
	}

	@Override
	public void postToTwitter(int level, int pack, long score) {
		postToTwitter(scoreMessage(level, pack, score));
	}

	@Override
	public void postToFB(int level, int pack, long score) {
		postToFB(scoreMessage(level, pack, score));
	}

	@Override
	public void postToTwitterfromMenu(String message) {
		postToTwitter(message);
	}

	@Override
	public void postToFBfromMenu(String message) {
		postToFB(message);
	}

	/**
	 * Connectivity is read at the time of the call and handed to the Twitter helper along with the
	 * text.
	 */
	@Override
	public void postToTwitter(String message) {
		twitter.post(message, hasInternetConnection());
	}

	@Override
	public void postToFB(final String message) {
		handler.post(new Runnable() {
			public void run() {
				facebook.post(message);
			}
		});
	}

	@Override
	public void LogOut() {
		games.signOut();
	}

	@Override
	public void Login() {
		games.signIn();
	}

	@Override
	public boolean isSignedIn() {
		return games.isSignedIn();
	}

	@Override
	public void internetStatus() {
		if (!hasInternetConnection()) {
			ShowMessage("No Internet Connection");
		}
	}

	/**
	 * The market: address opens the store app; when no activity handles it, startActivity throws
	 * ActivityNotFoundException and the same listing opens as a web address instead.
	 */
	private void openStore(String appId) {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
		}
	}

	@Override
	public void gotoGooglePlay() {
		openStore(getPackageName());
	}

	@Override
	public void goToCydavioSite() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE_URL)));
	}

	@Override
	public void goToGooglePlayJwelMatch() {
		openStore(JEWEL_MATCH_ID);
	}

	@Override
	public void goToGooglePlayPlatformGolf() {
		openStore(PLATFORM_GOLF_ID);
	}

	@Override
	public void goForMoreLevels() {
		openStore(getPackageName());
	}

	@Override
	public boolean hasInternetConnection() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, which counts as offline,
		// just like a known but unconnected network.
		return info != null && info.isConnected();
	}

	@Override
	public boolean checkForHardwareLock() {
		return false;
	}

}
