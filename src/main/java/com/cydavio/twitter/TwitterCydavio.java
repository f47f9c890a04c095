/*
 * Shares a message on Twitter from Android. post asks the player in a dialog, and on Ok an
 * AsyncTask either sends the tweet on a new thread or, when not authenticated, opens
 * PrepareRequestTokenActivity with the message. Dialogs and toasts go through the Handler so they
 * run on the UI thread, and progressing marks that a share dialog is pending.
 */
package com.cydavio.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.cydavio.quashboard.Constants;
import com.cydavio.quashboard.R;

import twitter4j.TwitterException;

public class TwitterCydavio implements Constants {

	private boolean progressing;
	
	private final Handler uiThread;
	private final Activity activity;
	private final SharedPreferences prefs;

	public TwitterCydavio(Activity activity, SharedPreferences pref,
			Handler handler) {

		this.activity = activity;
		this.prefs = pref;
		uiThread = handler;
		// Removes any stored OAuth token and secret, so each new instance starts without saved
		// credentials.
		clearCredentials();
		
	}

	public boolean getProgress() {
		return progressing;
	}

	public void resetProgress() {
		progressing = false;
	}	
	
	public void post(final String message, boolean networkStatus) {

		
		if (networkStatus == false) {
			
			notify("No Network Connectivity.");
			
			
		} else {
			
			// Set before the dialog is queued and cleared by either button, so getProgress reports
			// true while the player hasn't answered.
			progressing = true;
			
			final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("Share this on Twitter?");
			builder.setMessage(message);
			builder.setIcon(R.drawable.twittericon);
			// Not cancelable, so the dialog only closes through Ok or Cancel, and each of those
			// resets progressing.
			builder.setCancelable(false);
			builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					new TwitterpostingAsync().execute(message);
					dialog.cancel();
					resetProgress();
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					resetProgress();
				}
			});

			uiThread.post(new Runnable() {

				@Override
				public void run() {
					builder.create().show();
				}
			});
			
		}
		
	}

	/**
	 * Callable from worker threads such as the one in sendTweet, because the toast is built inside
	 * a Runnable run by the Handler.
	 */
	public void notify(final String message) {
		uiThread.post(new Runnable() {

			@Override
			public void run() {

				Toast.makeText(activity.getBaseContext(), message,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void clearCredentials() {

		SharedPreferences.Editor edit = prefs.edit();
		try {
			edit.remove("oauth_token");
			edit.remove("oauth_token_secret");
			edit.commit();
		} catch (Exception e) {
			System.out.println(" exception on clearCredentials ");
		}

	}

	private void sendTweet(final String message) {
		Thread t = new Thread() {
			public void run() {
				try {
					TwitterUtils.sendTweet(prefs, message);
					TwitterCydavio.this.notify("Tweet Sent.");
				} catch (TwitterException e) {
					// Any TwitterException is reported as a duplicate tweet, whatever its cause.
					TwitterCydavio.this.notify("Tweet already sent.");
				} catch (Exception ex) {
					ex.printStackTrace();
					TwitterCydavio.this.notify("Failed to send tweet.");

				}
			}
		};
		t.start();
	}

	/** Sends the tweet if authenticated, otherwise starts the authorization activity. */
public class TwitterpostingAsync extends AsyncTask<String, Void, Void> {
		
		
		@Override
		protected Void doInBackground(String... params) {
			
			if (TwitterUtils.isAuthenticated(prefs)) {
				sendTweet(params[0]);

			} else {

				Intent i = new Intent(activity.getApplicationContext(),
						PrepareRequestTokenActivity.class);
				// Passes the message on as tweet_msg, because this branch ends without sending it.
				i.putExtra("tweet_msg", params[0]);
				activity.startActivity(i);
			}
			
			
			resetProgress();
			return null;
		}
	
	
	}
}
