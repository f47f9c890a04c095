/*
 * Shared game state: the GUI camera, batch, touch point, ad flag and QuashBoard instance live in
 * static fields. Each instance holds small distances scaled to the density bucket. Construct it
 * only after AssetsHelper.load, because the camera size and the scaled values depend on the bucket
 * that load chose.
 */
package com.cydavio.data;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.quashboard.QuashBoard;

public class GlobalData {

public static OrthographicCamera guiCam;

public static SpriteBatch batch;
public static Vector3 touchPoint;
  
/**
 * Set when the class first initialises, using integer division, so a width of 800 gives 80.
 * AssetsHelper.load must have run by then, or these stay 0.
 */
public static float width = AssetsHelper.assumedWidth/10;
public static float height = AssetsHelper.assumedHeight/10;
  
public static int gameState = 1;
public static boolean adVisible = false;
public boolean backPressed;

public static QuashBoard game;

/**
 * These are distances from a 480x320 layout, for example wTen is about 16.67 on hdpi (10/480*800).
 */
final public float wOne = AssetsHelper.convertWidth(1);

final public float wFive = AssetsHelper.convertWidth(5);
final public float wTen = AssetsHelper.convertWidth(10);
final public float wTwenty = AssetsHelper.convertWidth(20);
final public float wThirty = AssetsHelper.convertWidth(30);
final public float wForty = AssetsHelper.convertWidth(40);

final public float hOne = AssetsHelper.convertHeight(1);
final public float hFive = AssetsHelper.convertHeight(5);
final public float hTen = AssetsHelper.convertHeight(10);
final public float hTwenty = AssetsHelper.convertHeight(20);
final public float hThirty = AssetsHelper.convertHeight(30);
final public float hForty = AssetsHelper.convertHeight(40);

public GlobalData(){
	// Each construction replaces the shared camera and touch point.
	guiCam = new OrthographicCamera(AssetsHelper.assumedWidth,
			AssetsHelper.assumedHeight);
	touchPoint = new Vector3();
}

// Show ads when running on Android
public static void loadAd(){
  // game must be set before this call. Off Android, the ad flag is left unchanged.
  if(game.isAndroid){
    adVisible = true;
    game.myRequestHandler.showAds(true);
  }
}

public static void resetAd(){
	if(game.isAndroid){
		adVisible = false;
		game.myRequestHandler.showAds(false);
	  }
}

}
