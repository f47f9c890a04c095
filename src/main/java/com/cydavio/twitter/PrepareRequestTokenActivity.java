/*
 * Runs Twitter's OAuth sign-in in two steps split across two intents: onCreate gets a request
 * token on a background thread and opens the authorization page in the browser, and onNewIntent,
 * when the callback address comes back, exchanges its verifier for an access token on another
 * thread. The twitter and requestToken fields carry state from the first step to the second, so
 * the callback must reach this same instance. Network calls stay off the UI thread, and tell posts
 * each toast back to it.
 */
package com.cydavio.twitter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.cydavio.quashboard.Constants;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Gets a request token, sends the user to Twitter's authorization page, and on the callback stores
 * the access token, sends the tweet_msg extra and tells the result.
 */
public class PrepareRequestTokenActivity extends Activity {

	private Twitter twitter;
	private RequestToken requestToken;
	private String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		message = getIntent().getStringExtra("tweet_msg");
		twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(Constants.CONSUMER_KEY, Constants.CONSUMER_SECRET);
		new Thread() {
			public void run() {
				try {
					requestToken = twitter.getOAuthRequestToken(Constants.OAUTH_CALLBACK_URL);
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(requestToken.getAuthorizationURL())));
				} catch (TwitterException e) {
					tell("Failed to reach Twitter.");
					finish();
				}
			}
		}.start();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Uri uri = intent.getData();
		// Intents without data or with another scheme are ignored, and the activity stays open.
		if (uri == null || !Constants.OAUTH_CALLBACK_SCHEME.equals(uri.getScheme())) {
			return;
		}
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		new Thread() {
			public void run() {
				// Set once the token is stored, so the failure message can tell a refused sign-in
				// from a failure after it.
				boolean signedIn = false;
				try {
					AccessToken token = twitter.getOAuthAccessToken(requestToken,
							uri.getQueryParameter("oauth_verifier"));
					prefs.edit().putString("oauth_token", token.getToken())
							.putString("oauth_token_secret", token.getTokenSecret()).commit();
					signedIn = true;
					TwitterUtils.sendTweet(prefs, message);
					tell("Tweet Sent.");
				} catch (TwitterException e) {
					tell(signedIn ? "Tweet already sent." : "Twitter refused the sign-in.");
				}
				finish();
			}
		}.start();
	}

	private void tell(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

}
