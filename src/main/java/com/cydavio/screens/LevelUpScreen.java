/*
 * Given the number of the level just played, this screen raises the unlock counter, submits the
 * score and offers the sixteen level balls, a next-level button, a back button, two store-link
 * buttons and two sharing buttons. The constructor changes Settings once. Render then reads the
 * back key, requests an ad, draws the score and buttons, and handles touches press-then-release: a
 * button acts only when the finger lifts while it shows pressed. Every path that leaves for
 * another screen calls Settings.save first; the sharing and store buttons stay on this screen.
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
import com.cydavio.quashboard.LevelBall;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

import java.util.ArrayList;

public class LevelUpScreen extends GlobalData implements Screen {

	private TextureRegion bg, frame2, frame, levelUpTitle;
	private FakeButton nextLevel, back, JM, PG;
	private ArrayList<LevelBall> level = new ArrayList<LevelBall>();
	private boolean touchedBall;
	/**
	 * levelNumTouched is the 1-based ball chosen here; currentLevel is the level this screen was
	 * opened for.
	 */
	private int i, levelNumTouched, currentLevel;
	private float ballWidth, ballHeight;
	private FakeButton facebook, twitter;
	private float fbWidth, fbHeight, twitterWidth, twitterHeight;
	/**
	 * tSend and fbSend mark a post made from this screen and stop that button's pulse; blink
	 * selects the pulse phase and delay times it.
	 */
	private boolean tSend, fbSend, blink;
	private float delay;

	public LevelUpScreen(QuashBoard quashGame, int levelNum) {

		game = quashGame;
		currentLevel = levelNum;
		guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight / 2, 0);
		bg = AssetsHelper.allTexture.findRegion("levelpack bg2");
		frame2 = AssetsHelper.allTexture.findRegion("frame2");
		frame = AssetsHelper.allTexture.findRegion("frame");

		levelUpTitle = AssetsHelper.allTexture.findRegion("levelup title");

		nextLevel = new FakeButton(AssetsHelper.allTexture.findRegion("nextlevel"),
				AssetsHelper.allTexture.findRegion("nextlevel2"));
		nextLevel.setPosition(width * 8.0f - AssetsHelper.convertWidth(4f), height * 3f - hOne - hOne - hOne);

		back = new FakeButton(AssetsHelper.allTexture.findRegion("back Btn"), AssetsHelper.allTexture.findRegion("back Btn2"));
		back.setPosition(AssetsHelper.convertWidth(30f), height * 3f - hOne - hOne - hOne);

		JM = new FakeButton(AssetsHelper.allTexture.findRegion("jewelMatch"), AssetsHelper.allTexture.findRegion("jewelMatch"));
		JM.setPosition(AssetsHelper.convertWidth(30f), height - hOne - hOne - hOne);

		PG = new FakeButton(AssetsHelper.allTexture.findRegion("platformGolf"),
				AssetsHelper.allTexture.findRegion("platformGolf"));
		PG.setPosition(width * 8.0f - AssetsHelper.convertWidth(25f), height - hOne - hOne - hOne);

		touchedBall = false;

		// Unlocks one more level only when the level just played is the newest unlocked one. With
		// Settings.levelUnlocked at 4, finishing level 4 raises it to 5, while replaying level 2
		// leaves it at 4. Raising stops once the counter is 17.
		if ((Settings.levelUnlocked < 17) && Settings.levelUnlocked == currentLevel) {
			Settings.levelUnlocked++;
		}

		// Uses the possibly raised counter, so the level just unlocked is already shown as
		// available.
		for (i = 0; i < 16; i++) {
			level.add(new LevelBall((i + 1), false));

			if (i < Settings.levelUnlocked) {
				level.get(i).levelUnlocked = true;
			}

		}

		levelNumTouched = 0;
		ballWidth = level.get(0).ball.getWidth();
		ballHeight = level.get(0).ball.getHeight();

		// facebook ,twitter
		facebook = new FakeButton(AssetsHelper.allTexture.findRegion("facebookbtn"));
		facebook.setPosition(width * 8f - wFive, height * 6f);

		twitter = new FakeButton(AssetsHelper.allTexture.findRegion("twitterBtn"));
		twitter.setPosition(width * 8f - wFive, height * 4f + hTwenty);

		fbWidth = facebook.getWidth();
		fbHeight = facebook.getHeight();

		twitterWidth = twitter.getWidth();
		twitterHeight = twitter.getHeight();

		tSend = false;
		fbSend = false;

		blink = false;
		delay = 0.0f;

		// Cleared so the back key leaves the screen unless a view is reported shown after this
		// point.
		Settings.fullViewLoaded = false;
		Settings.showView = false;

		Gdx.input.setCatchBackKey(true);
		backPressed = false;

		// Submit score to Google Play services if signed in
		if (game.isAndroid && game.myRequestHandler.isSignedIn()) {
			game.myRequestHandler.submitScore(Settings.score);
		}

	}

	@Override
	public void render(float delta) {

		// update--------------------

		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.BACKSPACE)) {
			backPressed = true;
		} else if (backPressed) {
			backPressed = false;
			if (Settings.showView) {
				game.myRequestHandler.closeView();
				Settings.showView = false;
			} else {
				Settings.save();
				game.setScreen(new PackScreen(game));
			}

		}

		// loadAd is requested on every frame while adVisible is false.
		if (!adVisible) {
			loadAd();
		}

		// DRAW --------------------
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();

		batch.disableBlending();
		batch.draw(bg, 0, 0);

		batch.enableBlending();
		batch.draw(frame2, 0, 0);

		batch.enableBlending();
		batch.draw(levelUpTitle, width * 3f, height * 7f);

		// next level
		nextLevel.draw(batch);

		back.draw(batch);
		PG.draw(batch);
		JM.draw(batch);

		batch.draw(frame, width - wTwenty, height * 3f - hFive);
		batch.draw(frame, width * 8f - wFive, height * 3f - hFive);
		batch.enableBlending();

		// The score is drawn twice: first in black at scale 0.652, shifted two wOne to the left,
		// then at 0.65 in the second color on top of it, which gives a shadowed look. fontNorm is
		// then reset to scale 1.
		AssetsHelper.fontLarge.setScale(0.652f);
		AssetsHelper.fontLarge.setColor(Color.BLACK);
		AssetsHelper.fontLarge.draw(batch, "SCORE :", width * 3f - wTen - wOne - wOne, height * 7f - hTwenty);

		AssetsHelper.fontLarge.draw(batch, Settings.score + "", width * 4f + wThirty + wFive - wOne - wOne, height * 7f
				- hTwenty);
		AssetsHelper.fontLarge.setScale(0.65f);
		AssetsHelper.fontLarge.setColor(Color.toFloatBits(152, 34, 33, 255));

		AssetsHelper.fontLarge.draw(batch, "SCORE :", width * 3f - wTen, height * 7f - hTwenty);

		AssetsHelper.fontLarge.draw(batch, Settings.score + "", width * 4f + wThirty + wFive, height * 7f - hTwenty);

		AssetsHelper.fontNorm.setScale(1.0f);

		// A ball marked touched during last frame's input is enlarged and unmarked; once it is no
		// longer marked again, the scaled ball latches touchedBall, and the chosen level starts
		// after saving.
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

		if (touchedBall) {
			Settings.save();
			game.setScreen(new GameScreen(game, levelNumTouched, 1));
		}

		// facebook and twitter -----------------------------------
		delay += delta;

		// In one phase twitter is drawn two wOne and hOne larger, and in the other phase facebook
		// is, so the two pulse in turn; a button that has posted stays at its base size.
		if (!blink) {
			facebook.setSize(fbWidth, fbHeight);
			if (!tSend) {
				twitter.setSize(twitterWidth + wOne + wOne, twitterHeight + hOne + hOne);
			} else {
				twitter.setSize(twitterWidth, twitterHeight);
			}
			if (delay > 0.3f) {
				blink = true;
				delay = 0.0f;
			}
		} else {

			if (!fbSend) {
				facebook.setSize(fbWidth + wOne + wOne, fbHeight + hOne + hOne);
			} else {
				facebook.setSize(fbWidth, fbHeight);
			}

			twitter.setSize(twitterWidth, twitterHeight);
			if (delay > 0.3f) {
				blink = false;
				delay = 0.0f;
			}
		}

		facebook.draw(batch);
		twitter.draw(batch);

		// -----------------------------------------------------------

		if (Gdx.input.isTouched()) {

			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			for (i = 0; i < level.size(); i++) {

				if (OverlapTester.pointInRectangle(level.get(i).ball.getBoundingRectangle(), touchPoint.x, touchPoint.y)
						&& level.get(i).levelUnlocked) {
					if (!level.get(i).touched) {
						if (Settings.soundEnabled && !level.get(i).scaled) {
							AssetsHelper.click.play();
						}
						level.get(i).touched = true;
					}

					levelNumTouched = i + 1;

				}
			}

			// Only the first button in this order that lies under the point gets the pressed look
			// on a frame; the balls are tested independently above.
			if (OverlapTester.pointInRectangle(nextLevel.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!nextLevel.touched) {
					nextLevel.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!back.touched) {
					back.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(JM.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!JM.touched) {
					JM.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(PG.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!PG.touched) {
					PG.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(facebook.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!facebook.touched) facebook.switchTexture();
			} else if (OverlapTester.pointInRectangle(twitter.getBounds(), touchPoint.x, touchPoint.y)) {
				if (!twitter.touched) twitter.switchTexture();
			} else {
				// When the finger is outside every button, one pressed look is undone per frame,
				// in this order.
				if (nextLevel.touched) {
					nextLevel.switchTexture();
				} else if (back.touched) {
					back.switchTexture();
				} else if (PG.touched) {
					PG.switchTexture();
				} else if (JM.touched) {
					JM.switchTexture();
				} else if (facebook.touched) {
					facebook.switchTexture();
				} else if (twitter.touched) {
					twitter.switchTexture();
				}
			}

		} else {

			// On release, every button still showing pressed acts; next level opens GameScreen for
			// currentLevel + 1.
			if (nextLevel.touched) {
				nextLevel.switchTexture();
				Settings.save();
				game.setScreen(new GameScreen(game, currentLevel + 1, 1));
			}

			if (back.touched) {
				back.switchTexture();
				Settings.save();
				game.setScreen(new PackScreen(game));
			}

			// Sharing posts the level and score and marks the button as sent, which stops its
			// pulse; without a connection only a message is shown and the button keeps pulsing.
			if (facebook.touched) {
				facebook.switchTexture();
				if (game.myRequestHandler.hasInternetConnection()) {
					game.myRequestHandler.postToFB(currentLevel, 1, Settings.score);
					fbSend = true;
				} else {
					game.myRequestHandler.ShowMessage("No Internet Connection");
				}
			}

			if (twitter.touched) {
				twitter.switchTexture();
				if (game.myRequestHandler.hasInternetConnection()) {
					game.myRequestHandler.postToTwitter(currentLevel, 1, Settings.score);
					tSend = true;
				} else {
					game.myRequestHandler.ShowMessage("No Internet Connection");
				}
			}

			// The store buttons hand off to the request handler and keep this screen as it is.
			if (JM.touched) {
				JM.switchTexture();
				game.myRequestHandler.goToGooglePlayJwelMatch();

			}

			if (PG.touched) {
				PG.switchTexture();
				game.myRequestHandler.goToGooglePlayPlatformGolf();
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
