/*
 * Shows the help page with two images and a back button, serving two callers chosen by
 * BacktoMenuRgame. Value 1 returns to MenuScreen; value 2 sets the shared gameState to
 * GameScreen.GAME_RUNNING. render handles the back key, clears the screen, begins the batch and
 * hands off to helpRender, which draws, handles touches and ends the batch. There are two back
 * buttons with the same art and position. Only the one matching the mode is drawn, and only that
 * one acts when the finger lifts.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;
import com.cydavio.quashboard.QuashBoard;

public class HelpScreen extends GlobalData implements Screen {

	/**
	 * Mode selector: 1 for the menu caller, 2 for the game caller. The back key treats every value
	 * other than 1 the same as 2.
	 */
	public int BacktoMenuRgame;
	private TextureRegion bg;
	private TextureRegion helpMsg;
	private TextureRegion instruction;
	private TextureRegion frame2;// this becomes behind back and any home button
	private TextureRegion frame;// this is the top frame View
	private FakeButton backtoMenu;
	private FakeButton backtoGame;

	// this screen will be shown both in the menu and game screen
	public HelpScreen(QuashBoard quashGame, int backtoMenuRgame) {
		game = quashGame;
		BacktoMenuRgame = backtoMenuRgame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		bg = AssetsHelper.allTexture.findRegion("bgHelpAndPack");
		helpMsg = AssetsHelper.allTexture.findRegion("help message");
		instruction = AssetsHelper.allTexture.findRegion("instruction");

		frame2 = AssetsHelper.allTexture.findRegion("frame2");
		frame = AssetsHelper.allTexture.findRegion("frame");

		backtoMenu = new FakeButton(
				AssetsHelper.allTexture.findRegion("back Btn"),
				AssetsHelper.allTexture.findRegion("back Btn2"));
		backtoMenu.setPosition(width * 8 - wOne - wOne - wOne - wOne, height
				- hOne - hOne);
		backtoGame = new FakeButton(
				AssetsHelper.allTexture.findRegion("back Btn"),
				AssetsHelper.allTexture.findRegion("back Btn2"));
		backtoGame.setPosition(width * 8 - wOne - wOne - wOne - wOne, height
				- hOne - hOne);

		Gdx.input.setCatchBackKey(true);
		backPressed = false;
	}

	@Override
	public void render(float delta) {
		// Acting on key release rather than while the key is held keeps a single press from firing
		// on several frames.
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) { // The event when back key
														// is pressed.
			backPressed = true;
		} else {
			if (backPressed) {
				backPressed = false;
				// Mode 1 switches to the menu. Any other mode only sets gameState to GAME_RUNNING and
				// does not change screen.
				if (BacktoMenuRgame == 1) {
					game.setScreen(new MenuScreen(game));
				} else {
					// return to the game
					gameState = GameScreen.GAME_RUNNING;
				}
			}

		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		// Blending stays off for the opaque background that helpRender draws first; helpRender
		// turns it back on for the overlays.
		batch.disableBlending();
		helpRender(true);
	}

	/**
	 * Precondition: batch.begin must already have run, because this method draws at once and calls
	 * batch.end itself.
	 */
	public void helpRender(boolean ad) {
		if (adVisible == false) {
			loadAd();
		}
		batch.draw(bg, 0, 0);
		batch.enableBlending();
		batch.draw(helpMsg, width * 3 + wTen, height * 3 - wTen);
		batch.draw(instruction, width * 3 + wTwenty, height * 6 - wTen);
		batch.enableBlending();

		batch.draw(frame2, 0, 0);
		batch.enableBlending();
		if (BacktoMenuRgame == 1) {
			backtoMenu.draw(batch);
		} else {
			backtoGame.draw(batch);
		}
		batch.draw(frame, width * 8 - wFive, height - hFive);
		batch.enableBlending();
		// Both back buttons share the same bounds, so a touch on that spot presses both. When the
		// finger moves off, both are released.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(backtoGame.getBounds(),
					touchPoint.x, touchPoint.y)) { // back Button
				if (backtoGame.touched == false) {
					backtoGame.switchTexture();
				}
			}
			if (OverlapTester.pointInRectangle(backtoMenu.getBounds(),
					touchPoint.x, touchPoint.y)) { // back Button
				if (backtoMenu.touched == false) {
					backtoMenu.switchTexture();
				}
			} else {

				if (backtoGame.touched == true) {
					backtoGame.switchTexture();
				}
				if (backtoMenu.touched == true) {
					backtoMenu.switchTexture();
				}
			}
		} else {

			// if back btn is tapped
			if (backtoMenu.touched) {
				backtoMenu.switchTexture();
				if (BacktoMenuRgame == 1) {
					game.setScreen(new MenuScreen(game));
				}
			}

			if (backtoGame.touched) {
				backtoGame.switchTexture();
				if (BacktoMenuRgame == 2) {
					// return to the game
					gameState = GameScreen.GAME_RUNNING;
				}

			}
		}

		batch.end();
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
