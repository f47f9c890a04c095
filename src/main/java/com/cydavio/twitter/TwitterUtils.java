/*
 * Builds a new client on each call from the consumer constants and the token stored under
 * oauth_token and oauth_token_secret.
 */
package com.cydavio.twitter;

import android.content.SharedPreferences;

import com.cydavio.quashboard.Constants;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;

/** Twitter calls made with the access token that PrepareRequestTokenActivity stored. */
public class TwitterUtils {

	private static Twitter twitter(SharedPreferences prefs) {
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer(Constants.CONSUMER_KEY, Constants.CONSUMER_SECRET);
		twitter.setOAuthAccessToken(new AccessToken(prefs.getString("oauth_token", ""),
				prefs.getString("oauth_token_secret", "")));
		return twitter;
	}

	/** True when a token is stored and Twitter accepts it. */
	public static boolean isAuthenticated(SharedPreferences prefs) {
		// Without both keys the answer is false, with no network call.
		if (!prefs.contains("oauth_token") || !prefs.contains("oauth_token_secret")) {
			return false;
		}
		try {
			// verifyCredentials is a network request, so on Android this must run off the main
			// thread.
			twitter(prefs).verifyCredentials();
			return true;
		} catch (TwitterException e) {
			return false;
		}
	}

	/**
	 * A TwitterException, such as a refused token, goes to the caller.
	 */
	public static void sendTweet(SharedPreferences prefs, String message) throws TwitterException {
		twitter(prefs).updateStatus(message);
	}

}
