/*
 * Shows the launch image for about five seconds and loads the game's assets and fonts once along
 * the way. It then starts the sound and opens the main menu.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.GlobalData;
import com.cydavio.quashboard.QuashBoard;

public class SplashScreen extends GlobalData implements Screen {

	private float waitTime;
	private TextureRegion defaultScreen;
	private int totalWait;
	private boolean initializeAssets;

	public SplashScreen(QuashBoard quashgame) {

		game = quashgame;

		guiCam.position.set(AssetsHelper.assumedWidth / 2f,
				AssetsHelper.assumedHeight / 2f, 0);

		 defaultScreen = AssetsHelper.localAtlas.findRegion("launchscreen");

		
		 batch = new SpriteBatch();

		waitTime = 0;
		totalWait = 5;
		initializeAssets = false;
		
		Gdx.input.setCatchBackKey(true);
		backPressed = false;
	}
	

	@Override
	public void render(float delta) {
		
		
		// The back key is tracked but only clears its flag here, so it can't leave the splash
		// screen.
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else if (backPressed) {
			backPressed = false;
		}
		
		// Uses Gdx.graphics.getDeltaTime rather than delta; example: at 60 frames a second loading
		// runs near frame 241 and the menu opens near frame 301.
		waitTime += Gdx.graphics.getDeltaTime();
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		
		batch.disableBlending();
		batch.draw(defaultScreen, 0, 0);

		batch.enableBlending();
		
		batch.end();


		// Assets load on the first frame past four seconds, and initializeAssets stops later
		// frames from loading again. On Android with a connection, a login is requested if the
		// player isn't signed in.
		if (waitTime > 4 && !initializeAssets) {
			loadAssets();
			initializeAssets = true;
			if (game.isAndroid)
				
				if (game.myRequestHandler.hasInternetConnection()) {
					if (game.myRequestHandler.isSignedIn() == false)
				game.myRequestHandler.Login();
		}}

		if (waitTime > totalWait) {
			AssetsHelper.startSound();
			game.setScreen(new MenuScreen(game));
		}

	}

	private void loadAssets() {
		AssetsHelper.loadAssets();
		AssetsHelper.loadFonts();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
