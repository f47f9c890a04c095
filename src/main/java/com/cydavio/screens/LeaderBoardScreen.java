/*
 * Shows three buttons over a message-box background: one logs out, one opens the leaderboard and
 * one returns to MenuScreen. As on the other screens, a touch only marks a button as pressed. The
 * first frame without a touch runs that button's action through game.myRequestHandler.
 * showLeaderBoard records that the leaderboard was requested, so leaving the screen also calls
 * closeView.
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

public class LeaderBoardScreen extends GlobalData implements Screen {

	private int i;
	private TextureRegion bg;
	private FakeButton gPlus;
	private FakeButton LeaderBoard;
	private FakeButton back;
	/**
	 * Becomes true only after a leaderboard request made while signed in. It is never reset,
	 * because the screen is replaced on leaving.
	 */
	private Boolean showLeaderBoard;
	private float displasement;

	public LeaderBoardScreen(QuashBoard quashGame) {
		game = quashGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		bg = AssetsHelper.allTexture.findRegion("message box");
		// The log-out button uses the facebookbtn region for both its normal and pressed art, so
		// pressing it shows no visual change.
		gPlus = new FakeButton(
				AssetsHelper.allTexture.findRegion("facebookbtn"),
				AssetsHelper.allTexture.findRegion("facebookbtn"));
		gPlus.setPosition(width * 2, height * 7);
		LeaderBoard = new FakeButton(
				AssetsHelper.allTexture.findRegion("leader1"),
				AssetsHelper.allTexture.findRegion("leader2"));
		LeaderBoard.setPosition(width * 2, height * 5);
		back = new FakeButton(AssetsHelper.allTexture.findRegion("back Btn"),
				AssetsHelper.allTexture.findRegion("back Btn2"));
		back.setPosition(width * 2, height * 3 - hTwenty);
		Gdx.input.setCatchBackKey(true);
		backPressed = false;
		showLeaderBoard = false;
		displasement = width;

	}

	@Override
	public void render(float delta) {
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) { // The event when back key
														// is pressed.
			backPressed = true;
		} else {
			// Runs once the key is released, or on the frame after the back button is tapped. An
			// open leaderboard view is closed before the menu replaces this screen.
			if (backPressed) {
				backPressed = false;
				if (showLeaderBoard) {
					game.myRequestHandler.closeView();
				}
				game.setScreen(new MenuScreen(game));
			}

		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		batch.disableBlending();

		batch.draw(bg, 0, 0);
		batch.enableBlending();
		gPlus.draw(batch);
		LeaderBoard.draw(batch);
		back.draw(batch);
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// The chain presses at most one button per frame. With the finger over none of them,
			// only the first still-pressed button is released.
			if (OverlapTester.pointInRectangle(gPlus.getBounds(), touchPoint.x,
					touchPoint.y)) { // log out button
				if (gPlus.touched == false) {
					gPlus.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(LeaderBoard.getBounds(),
					touchPoint.x, touchPoint.y)) { // leaderboard button

				if (LeaderBoard.touched == false) {
					LeaderBoard.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(back.getBounds(),
					touchPoint.x, touchPoint.y)) { // back Button
				if (back.touched == false) {
					back.switchTexture();
				}
			} else if (gPlus.touched == true) {
				gPlus.switchTexture();
			} else if (LeaderBoard.touched == true) {
				LeaderBoard.switchTexture();
			} else if (back.touched == true) {
				back.switchTexture();
			}
		} else {
			// if log btn is tapped
			if (gPlus.touched) {
				gPlus.switchTexture();
				game.myRequestHandler.LogOut();
			}

			if (LeaderBoard.touched) {
				LeaderBoard.switchTexture();
				// Without a sign-in, the tap only restores the button.
				if (game.myRequestHandler.isSignedIn()) {
					showLeaderBoard = true;
					game.myRequestHandler.getScores();
				}

			}
			// This button leaves for the menu, as the back key does.
			if (back.touched) {
				// Setting backPressed defers leaving to the back-key branch at the top of the next
				// render, which runs when no key is held.
				back.switchTexture();
				backPressed = true;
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
