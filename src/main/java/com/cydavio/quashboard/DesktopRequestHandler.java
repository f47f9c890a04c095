/*
 * Each of the game's requests gets one of three answers: store and site links go through open to
 * the system browser, services the desktop lacks go through unavailable and are printed with their
 * arguments, and the status queries return false. No state is kept between calls, so the methods
 * may be called in any order.
 */
package com.cydavio.quashboard;

import java.awt.Desktop;
import java.net.URI;

import com.cydavio.data.IActivityRequestHandler;

/**
 * The desktop's side of the game: messages are printed and links open in the browser. The desktop
 * has no Google Play sign-in, leaderboards, Twitter, Facebook or ads, so it answers that it is not
 * signed in and has no connection, and prints any such call that still reaches it.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {

	/**
	 * gotoGooglePlay and goForMoreLevels both open this same store address.
	 */
	static final String RATE_URL = "https://play.google.com/store/apps/details?id=com.cydavio.quashboard";
	static final String SITE_URL = "http://www.cydavio.com";
	static final String JEWEL_MATCH_URL = "https://play.google.com/store/apps/details?id=com.cydavio.jewelmatch";
	static final String PLATFORM_GOLF_URL = "https://play.google.com/store/apps/details?id=com.cydavio.platformgolf";

	@Override
	public void ShowMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Desktop.getDesktop or browse throws where the platform has no browser support, and new URI
	 * throws on a malformed address; any of these falls back to printing the address.
	 */
	private void open(String address) {
		try {
			Desktop.getDesktop().browse(new URI(address));
		} catch (Exception e) {
			System.out.println("Open " + address);
		}
	}

	/**
	 * The prefix marks calls with no desktop counterpart, e.g. showAds(true) prints "Not on the
	 * desktop: showAds true".
	 */
	private void unavailable(String what) {
		System.out.println("Not on the desktop: " + what);
	}

	@Override
	public void gotoGooglePlay() {
		open(RATE_URL);
	}

	@Override
	public void goToCydavioSite() {
		open(SITE_URL);
	}

	@Override
	public void goToGooglePlayJwelMatch() {
		open(JEWEL_MATCH_URL);
	}

	@Override
	public void goToGooglePlayPlatformGolf() {
		open(PLATFORM_GOLF_URL);
	}

	@Override
	public void goForMoreLevels() {
		open(RATE_URL);
	}

	@Override
	public boolean isSignedIn() {
		return false;
	}

	@Override
	public boolean hasInternetConnection() {
		return false;
	}

	@Override
	public void showAds(boolean show) {
		unavailable("showAds " + show);
	}

	@Override
	public void loadAdViewUp() {
		unavailable("loadAdViewUp");
	}

	@Override
	public void loadAdViewDown() {
		unavailable("loadAdViewDown");
	}

	@Override
	public void closeView() {
		unavailable("closeView");
	}

	@Override
	public void ShowProgress() {
		unavailable("ShowProgress");
	}

	@Override
	public void submitScore(int score) {
		unavailable("submitScore " + score);
	}

	@Override
	public void getScores() {
		unavailable("getScores");
	}

	@Override
	public void postToTwitter(int level, int pack, long score) {
		unavailable("postToTwitter level " + level + " pack " + pack + " score " + score);
	}

	@Override
	public void postToFB(int level, int pack, long score) {
		unavailable("postToFB level " + level + " pack " + pack + " score " + score);
	}

	/**
	 * The menu routes delegate to the string overloads, so a post from the menu prints the same
	 * line as a plain-message post from the game.
	 */
	@Override
	public void postToTwitterfromMenu(String message) {
		postToTwitter(message);
	}

	@Override
	public void postToFBfromMenu(String message) {
		postToFB(message);
	}

	@Override
	public void postToTwitter(String message) {
		unavailable("postToTwitter " + message);
	}

	@Override
	public void postToFB(String message) {
		unavailable("postToFB " + message);
	}

	@Override
	public void LogOut() {
		unavailable("LogOut");
	}

	@Override
	public void Login() {
		unavailable("Login");
	}

	/**
	 * hasInternetConnection is always false here, so the message shows on every call, unlike the
	 * Android side, which checks first.
	 */
	@Override
	public void internetStatus() {
		ShowMessage("No Internet Connection");
	}

	@Override
	public boolean checkForHardwareLock() {
		return false;
	}

}
