/*
 * Draws the pack selection menu each frame and reads the back key and touches in the same render
 * call. A button is pressed when a touch lands on it and acts only when the finger lifts. Pack one
 * always opens its level screen. Pack two opens only once Settings.packOneFinished is set, and
 * otherwise shows a timed hint. Pack three always shows a timed notice, and the two messages share
 * displayTime and block each other.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

public class PackScreen extends GlobalData implements Screen {

	private boolean ballThree;
	private TextureRegion bg, packs, frame, frame2, lock;
	private FakeButton backtoMenu, ball1, ball2, ball3;
	/**
	 * Seconds the current message has been shown; the pack two hint and the pack three notice
	 * share it, and whichever ends resets it to zero.
	 */
	private float displayTime;
	private boolean ballTwo;

	public PackScreen(QuashBoard quashGame) {

		game = quashGame;

		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		bg = AssetsHelper.allTexture.findRegion("bgHelpAndPack");

		packs = AssetsHelper.allTexture.findRegion("packs");

		frame = AssetsHelper.allTexture.findRegion("frame");

		frame2 = AssetsHelper.allTexture.findRegion("frame2");

		lock = AssetsHelper.allTexture.findRegion("locked");

		backtoMenu = new FakeButton(
				AssetsHelper.allTexture.findRegion("back Btn"),
				AssetsHelper.allTexture.findRegion("back Btn2"));
		backtoMenu.setPosition(width * 8 - wOne - wOne - wOne - wOne
				, height - hOne - hOne);

		ball1 = new FakeButton(
				AssetsHelper.allTexture.findRegion("level1"),
				AssetsHelper.allTexture.findRegion("level1Over"));
		ball1.setPosition(width * 3, height * 4);

		ball2 = new FakeButton(AssetsHelper.allTexture.findRegion("lev2"),
				AssetsHelper.allTexture.findRegion("lev2"));
		ball2.setPosition(width * 5 - wTen, height * 4);

		ball3 = new FakeButton(AssetsHelper.allTexture.findRegion("lev3"),
				AssetsHelper.allTexture.findRegion("lev3"));
		ball3.setPosition(width * 7 - wTwenty, height * 4);

		displayTime = 0;

		Gdx.input.setCatchBackKey(true);
		ballTwo = false;
		backPressed = false;
	}

	@Override
	public void render(float delta) {

		// The menu switch happens on release, not press: backPressed remembers the key was down,
		// and the first frame it is up again clears the flag and opens MenuScreen, so one press
		// changes screen once.
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else if (backPressed) {

			backPressed = false;

			game.setScreen(new MenuScreen(game));

		}

		if (!adVisible)
			loadAd();

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();

		batch.disableBlending();
		batch.draw(bg, 0, 0);
		batch.enableBlending();
		batch.draw(packs, width * 4, height * 7);


		batch.draw(frame2, 0, 0);

		if (ballTwo) {

			// Example: at 60 frames a second delta is about 0.0167, so the hint stays for roughly
			// 180 frames before the else branch hides it and zeroes the shared timer.
			displayTime += delta;

			if (displayTime < 3) {
				AssetsHelper.fontNorm.setScale(0.7f);
				AssetsHelper.fontNorm.setColor(Color.BLACK);
				AssetsHelper.fontNorm.draw(batch,
						"Finish Pack 1 levels first...", width * 3 + wTen
								+ wFive, height * 3);
				AssetsHelper.fontNorm.setScale(1);
			} else {
				displayTime = 0;
				ballTwo = false;
			}
		}

		if (ballThree) {

			displayTime += delta;

			if (displayTime < 3) {
				AssetsHelper.fontNorm.setScale(0.7f);
				AssetsHelper.fontNorm.setColor(Color.BLACK);
				AssetsHelper.fontNorm.draw(batch, "Coming soon...", width * 4
						+ wTen, height * 3);
				AssetsHelper.fontNorm.setScale(1);
			} else {
				displayTime = 0;
				ballThree = false;
			}
		}

		backtoMenu.draw(batch);

		ball1.draw(batch);
		ball2.draw(batch);
		ball3.draw(batch);
		
		// locks on unavailable packs
		
		batch.enableBlending();
		
		// The pack two lock sits on its button, shifted down by hTen, and disappears once pack one
		// is finished; the pack three lock is always drawn.
		if (!Settings.packOneFinished)
		batch.draw(lock, width * 5 - wTen, height * 4 - hTen);
	
		batch.draw(lock, width * 7 - wTwenty, height * 4 - hTen);
		
		batch.enableBlending();
		batch.draw(frame, width * 8 - wFive, height - hFive);
		
		
		if (Gdx.input.isTouched()) {
			
			guiCam.unproject(touchPoint
					.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			// Buttons are tested in a fixed order and only the first hit is pressed, and only if
			// not already touched, so a held touch doesn't switch the texture every frame.
			if (OverlapTester.pointInRectangle(backtoMenu.getBounds(),
					touchPoint.x, touchPoint.y)) {

				if (!backtoMenu.touched) {
					backtoMenu.switchTexture();
				}
				
			} else if (OverlapTester.pointInRectangle(ball1.getBounds(), touchPoint.x,
					touchPoint.y)) {

				if (!ball1.touched) {
					ball1.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(ball2.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!ball2.touched) {
					ball2.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(ball3.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!ball3.touched) {
					ball3.switchTexture();
				}
			} else if (backtoMenu.touched) {
				// Reached only when the touch is off every button: it restores the first button
				// still marked touched, so sliding off a button cancels it without running its
				// action.
				backtoMenu.switchTexture();
			} else if (ball1.touched) {
				ball1.switchTexture();
			} else if (ball2.touched) {
				ball2.switchTexture();
			} else if (ball3.touched) {
				ball3.switchTexture();
			}
		} else {


			// No touch this frame, so each button still marked touched was just released: its
			// texture is restored and its action runs.
			if (backtoMenu.touched) {
				backtoMenu.switchTexture();
				game.setScreen(new MenuScreen(game));
			}

			if (ball1.touched) {
				ball1.switchTexture();
				game.setScreen(new LevelScreen(game));
			}
			
			if (ball2.touched) {
				ball2.switchTexture();
				
				if (Settings.packOneFinished) {
				
				game.setScreen(new LevelScreenPackTwo(game));
				
				} else {
					
					// The locked hint only starts when the pack three notice isn't showing, since
					// both would share displayTime.
					if (!ballThree)
						ballTwo = true;
					
				}
				
			}

			if (ball3.touched) {
				ball3.switchTexture();

				if (!ballTwo)
					ballThree = true;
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
