/*
 * Shows the twelve level balls of the second pack, lets the player pick an unlocked one and starts
 * GameScreen4 for it, with a tutorial prompt first for level 1 while Settings.turorial is set.
 * Each render call reads the back key, draws, then reads touches. A touch only sets flags on a
 * LevelBall, and the next frame's draw loop turns those flags into a selection, so a level starts
 * once the pressed ball stops being reported as touched. turorial draws into the batch that render
 * has already begun, on every frame while a selection is pending.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;
import com.cydavio.quashboard.LevelBall;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

import java.util.ArrayList;

public class LevelScreenPackTwo extends GlobalData implements Screen {

	private ArrayList<LevelBall> level = new ArrayList<LevelBall>();
	/**
	 * 1-based number of the last unlocked ball found under the finger, read once touchedBall is
	 * latched.
	 */
	private int touchedLevel;
	private TextureRegion bg, frame2, frame, packTitile;
	private FakeButton back;
	/**
	 * Once latched it stays true on later frames, which keeps the tutorial prompt drawn and makes
	 * the back key reload this screen instead of leaving it.
	 */
	private boolean touchedBall;
	private TextureRegion messageBg;
	private TextureRegion yesNoFrame;
	private FakeButton yes, no;
	private int i;
	private float ballWidth, ballHeight;

	public LevelScreenPackTwo(QuashBoard quashGame) { 
		game = quashGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight / 2, 0);
		bg = AssetsHelper.allTexture.findRegion("pack 2");
		frame2 = AssetsHelper.allTexture.findRegion("frame2");
		frame = AssetsHelper.allTexture.findRegion("frame");
		packTitile = AssetsHelper.allTexture.findRegion("pack2");

		back = new FakeButton(AssetsHelper.allTexture.findRegion("back Btn"), AssetsHelper.allTexture.findRegion("back Btn2"));
		back.setPosition(width * 8f - wOne - wOne - wOne - wOne, height - hOne - hOne);

		touchedBall = false;
		messageBg = AssetsHelper.allTexture.findRegion("message box");

		yesNoFrame = AssetsHelper.allTexture.findRegion("yesnoBtnframe");

		yes = new FakeButton(AssetsHelper.allTexture.findRegion("yes"), AssetsHelper.allTexture.findRegion("yesOver"));
		yes.setPosition(width * 3f, height * 3f - hTwenty);

		no = new FakeButton(AssetsHelper.allTexture.findRegion("no"), AssetsHelper.allTexture.findRegion("noOver"));
		no.setPosition(width * 6f, height * 3f - hTwenty);

		// Ball index i is unlocked when i is below Settings.levelUnlockedPackTwo, so a value of 3
		// unlocks balls 1 to 3 and 0 leaves all of them locked.
		for (i = 0; i < 12; i++) {
			level.add(new LevelBall((i + 1), true));
			if (i < Settings.levelUnlockedPackTwo) {
				level.get(i).levelUnlocked = true;
			}
		}

		// Base size for every ball, taken from the first one; a pressed ball grows by wFive and
		// hFive from it.
		ballWidth = level.get(0).ball.getWidth();
		ballHeight = level.get(0).ball.getHeight();

		// Catching the back key lets render handle it; the inherited backPressed is cleared so a
		// leftover value cannot navigate on the first frame.
		Gdx.input.setCatchBackKey(true);
		backPressed = false;

	}

	@Override
	public void render(float delta) {

		// UPDATE --------------------

		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.BACKSPACE)) {
			backPressed = true;
		} else if (backPressed) {
			backPressed = false;
			if (touchedBall) {
				touchedBall = false;
				game.setScreen(new LevelScreenPackTwo(game));
			} else {
				game.setScreen(new PackScreen(game));
			}

		}

		// DRAW ---------------------
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();

		batch.disableBlending();
		batch.draw(bg, 0, 0);

		batch.enableBlending();
		batch.draw(frame2, 0, 0);

		batch.enableBlending();
		batch.draw(packTitile, width * 3f, height * 7f);

		batch.enableBlending();
		back.draw(batch);

		batch.draw(frame, width * 8f - wFive, height - hFive);
		batch.enableBlending();

		// A ball marked touched last frame is enlarged and unmarked; if touch handling does not
		// mark it again, the scaled ball counts as released and latches touchedBall. For example,
		// holding ball 5 for three frames and lifting starts level 5 on the frame after the lift.
		for (i = 0; i < level.size(); i++) {
			if (level.get(i).levelUnlocked) {
				if (level.get(i).touched) {
					level.get(i).ball.setSize(ballWidth + wFive, ballHeight + hFive);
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

		// Resets Settings.time before leaving; level 1 shows the tutorial prompt while
		// Settings.turorial is set, and any other level starts directly.
		if (touchedBall) {
			Settings.time = 0.0f;
			if (touchedLevel == 1 && Settings.turorial) {
				turorial();
			} else {
				game.setScreen(new GameScreen4(game, touchedLevel, 1, false));
			}
		}

		if (Gdx.input.isTouched()) {

			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			for (i = 0; i < level.size(); i++) {

				// Every unlocked ball under the point is marked, and touchedLevel ends as the last
				// such index plus one; the click plays only before the ball has been scaled, so
				// once per press.
				if (OverlapTester.pointInRectangle(level.get(i).ball.getBoundingRectangle(), touchPoint.x, touchPoint.y)
						&& level.get(i).levelUnlocked) {
					if (!level.get(i).touched) {
						if (Settings.soundEnabled && !level.get(i).scaled) {
							AssetsHelper.click.play();
						}
						level.get(i).touched = true;
					}
					touchedLevel = i + 1;

				}
			}

			// switchTexture toggles the pressed look, so it is called only when the state must
			// change; sliding off restores it without navigating.
			if (OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!back.touched) {
					back.switchTexture();
				}
			} else {
				if (back.touched) {
					back.switchTexture();
				}
			}

		} else {
			if (back.touched) {
				back.switchTexture();
				game.setScreen(new PackScreen(game));
			}
		}

		batch.end();

	}

	/**
	 * The yes and no buttons work the same way as back: press shows them pressed, and release
	 * acts. Yes starts the level with the tutorial flag, and no clears Settings.turorial for later
	 * selections and starts it without.
	 */
	private void turorial() {
		batch.draw(messageBg, 0, 0);
		batch.enableBlending();
		yes.draw(batch);
		no.draw(batch);
		batch.draw(yesNoFrame, yes.getX() - (wTen + wOne + wOne / 2), yes.getY());
		batch.draw(yesNoFrame, no.getX() - (wTen + wOne + wOne / 2), yes.getY());
		AssetsHelper.fontNorm.setColor(Color.ORANGE);
		AssetsHelper.fontNorm.drawWrapped(batch, "Do you want to play the tutorial level???", width * 2f + wTwenty + wFive,
				height * 6f + hTen, bg.getRegionWidth() / 2, BitmapFont.HAlignment.CENTER);

		if (Gdx.input.isTouched()) {

			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (OverlapTester.pointInRectangle(yes.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!yes.touched) {
					yes.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(no.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!no.touched) {
					no.switchTexture();
				}
			} else {
				if (yes.touched) {
					yes.switchTexture();
				} else if (no.touched) {
					no.switchTexture();
				}
			}

		} else {
			if (yes.touched) {
				yes.switchTexture();
				game.setScreen(new GameScreen4(game, touchedLevel, 1, Settings.turorial));
			}
			if (no.touched) {
				no.switchTexture();
				Settings.turorial = false;
				game.setScreen(new GameScreen4(game, touchedLevel, 1, false));
			}
		}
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
