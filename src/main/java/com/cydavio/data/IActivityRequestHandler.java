package com.cydavio.data;

/**
 * Platform actions the shared game code can request: messages, ads, score submission and listing,
 * social posts, sign-in, outside links, and connectivity and hardware checks. GlobalData reaches
 * the ad calls through game.myRequestHandler.
 */
public interface IActivityRequestHandler {
public void ShowMessage(String message);

public void showAds(boolean show);

public void loadAdViewUp();

public void loadAdViewDown();

public void closeView();

public void ShowProgress();

public void submitScore(int score);

public void getScores();

/**
 * Posts a level result, while the String overloads below take a ready-made message.
 */
public void postToTwitter(int level, int pack, long score);
public void postToFB(int level, int pack, long score);

public void postToTwitterfromMenu(String message);
public void postToFBfromMenu(String message);
public void postToTwitter(String message);
public void postToFB(String message);

public void LogOut();
public void Login();
public boolean isSignedIn();
public void internetStatus();
public void gotoGooglePlay();

public void goToCydavioSite();
public void goToGooglePlayJwelMatch();
public void goToGooglePlayPlatformGolf();
public void goForMoreLevels();

public boolean hasInternetConnection();
public boolean checkForHardwareLock();

}
