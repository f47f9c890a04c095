package com.cydavio.quashboard;

/** Twitter's OAuth settings, shared by TwitterCydavio and PrepareRequestTokenActivity. */
public interface Constants {

	/** The app's keys are not known here: placeholders, to be replaced by the registered app's. */
	String CONSUMER_KEY = "placeholder-consumer-key";
	String CONSUMER_SECRET = "placeholder-consumer-secret";

	/** The manifest routes this address to PrepareRequestTokenActivity. */
	String OAUTH_CALLBACK_SCHEME = "x-oauthflow-twitter";
	String OAUTH_CALLBACK_HOST = "callback";
	String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME + "://" + OAUTH_CALLBACK_HOST;

}
