/*
 * Shows a level-selection grid of sixteen LevelBall objects, of which the first
 * Settings.levelUnlocked are drawn and can be picked, plus a back button to PackScreen. A pick
 * takes several frames. A touch marks a ball, the next draw enlarges it and marks it scaled, and
 * the first draw in which it is no longer touched starts GameScreen with touchedLevel. Drawing
 * runs before input in each render, so the enlarged ball on screen reflects the touch from the
 * previous frame.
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
import com.cydavio.quashboard.LevelBall;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

import java.util.ArrayList;

public class LevelScreen extends GlobalData implements Screen {
	/**
	 * The 1-based number of the last unlocked ball found under the finger. It keeps its value
	 * between touches.
	 */
	private int touchedLevel;
	private ArrayList<LevelBall> level = new ArrayList<LevelBall>();
	private TextureRegion bg;
	private TextureRegion frame2;
	private TextureRegion frame;
	private TextureRegion packTitile;
	private FakeButton back;
	/**
	 * Set once a scaled ball is no longer touched; it triggers the switch to GameScreen in the
	 * same render.
	 */
	private boolean touchedBall;
	private int i;
	private float ballWidth;
	private float ballHeight;

	public LevelScreen(QuashBoard quashGame) {
		game = quashGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		bg = AssetsHelper.allTexture.findRegion("levelpack bg2");

		frame2 = AssetsHelper.allTexture.findRegion("frame2");
		frame = AssetsHelper.allTexture.findRegion("frame");
		packTitile = AssetsHelper.allTexture.findRegion("pack title");
		back = new FakeButton(AssetsHelper.allTexture.findRegion("back Btn"),
				AssetsHelper.allTexture.findRegion("back Btn2"));
		back.setPosition(width * 8 - wOne - wOne - wOne - wOne, height - hOne
				- hOne);
		touchedBall = false;
		// Balls are numbered 1 to 16 and unlock by index. With Settings.levelUnlocked at 3,
		// indices 0 to 2 (levels 1 to 3) are unlocked. A value of 0 or below unlocks none, and 16
		// or more unlocks all.
		for (i = 0; i < 16; i++) {
			level.add(new LevelBall(i + 1, false));
			if (i < Settings.levelUnlocked) {
				level.get(i).levelUnlocked = true;
			}
		}
		// Every ball is assumed to share the first ball's size, which render restores after
		// enlarging a ball by wFive and hFive.
		ballWidth = level.get(0).ball.getWidth();
		ballHeight = level.get(0).ball.getHeight();
		Gdx.input.setCatchBackKey(true);
		backPressed = false;
	}

	@Override
	public void render(float delta) {
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) { // The event when back key
														// is pressed.
			backPressed = true;
		} else {
			if (backPressed) {
				backPressed = false;
				game.setScreen(new PackScreen(game));
			}

		}
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		batch.disableBlending();

		batch.draw(bg, 0, 0);
		batch.enableBlending();

		batch.draw(frame2, 0, 0);

		batch.enableBlending();
		batch.draw(packTitile, width * 3, height * 7);
		batch.enableBlending();

		back.draw(batch);

		batch.draw(frame, width * 8 - wFive, height - hFive);
		batch.enableBlending();

		for (i = 0; i < level.size(); i++) {
			// touched is cleared here on every frame and set again by the input loop while the
			// finger stays on the ball, so a held ball stays enlarged. Once a ball is scaled, the
			// first frame without touched starts its level, whether the finger lifted or slid off.
			if (level.get(i).levelUnlocked) {
				if (level.get(i).touched) {
					level.get(i).ball.setSize(ballWidth + wFive, ballHeight
							+ hFive);
					level.get(i).touched = false;
					level.get(i).scaled = true;
				} else {
					if (level.get(i).scaled) {
						touchedBall = true;

					}
					level.get(i).ball.setSize(ballWidth, ballHeight);
				}
				level.get(i).ball.draw(batch);
			}
		}

		if (touchedBall) {
			// Settings.time is set to zero before the game screen is built.
			Settings.time = 0;
			game.setScreen(new GameScreen(game, touchedLevel, 1));
		}

		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			for (i = 0; i < level.size(); i++) {
				// If balls overlap, the highest index under the finger wins touchedLevel. The
				// click plays only before the ball is scaled; otherwise it would replay every
				// frame while the ball is held.
				if (OverlapTester.pointInRectangle(level.get(i).ball
						.getBoundingRectangle(), touchPoint.x, touchPoint.y)
						&& level.get(i).levelUnlocked) {
					if (level.get(i).touched == false) {
						if (Settings.soundEnabled && !level.get(i).scaled) {
							AssetsHelper.click.play();
						}

						level.get(i).touched = true;

					}
					touchedLevel = i + 1;
				}
			}

			if (OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x,
					touchPoint.y)) { // back Button
				if (back.touched == false) {
					back.switchTexture();
				}
			} else {

				if (back.touched == true) {
					back.switchTexture();
				}

			}

		} else {
			// if back button is tapped
			if (back.touched) {
				back.switchTexture();
				game.setScreen(new PackScreen(game));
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
