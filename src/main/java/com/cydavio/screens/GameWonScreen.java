/*
 * Shows the end-of-pack screen: the score, a play-again button, a score-submit button, two images
 * linked through the request handler, and Facebook and Twitter share buttons. The constructor
 * builds every widget from the shared texture atlas and places it on the grid of width and height
 * units from GlobalData. render then runs once per frame, in this order: back key, drawing,
 * pulsing the share buttons, touches. Every button acts only when the finger lifts: a press puts
 * it in its touched state, and the first frame without a touch runs its action. Actions go through
 * game.myRequestHandler, while Settings carries the score and progress.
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

public class GameWonScreen extends GlobalData implements Screen {

	private TextureRegion bg;
	private TextureRegion frame;
	private TextureRegion fakeFrame;
	/**
	 * Chooses between two pack variants: true gives currentLevel 16 and the "pack title" art,
	 * false gives 12 and "pack2". Both values feed the share calls.
	 */
	private boolean fromPack1;
	private int currentLevel;
	private TextureRegion pack;

	private FakeButton playAgain;
	private FakeButton submitScore;
	private FakeButton JM;
	private FakeButton PG;
	private FakeButton facebook;
	private FakeButton twitter;
	private float fbWidth;
	private float fbHeight;
	private float twitterWidth;
	private float twitterHeight;
	/**
	 * Set once a share has been handed to the request handler; after that the matching button
	 * stops pulsing and keeps its normal size. tSend is not assigned in the constructor, so it
	 * starts at the field default, false.
	 */
	private boolean fbSend;
	private boolean tSend;
	/**
	 * blink picks which share button is enlarged in the current phase, and delay counts the
	 * seconds since that phase began.
	 */
	private boolean blink;
	private float delay;

	public GameWonScreen(QuashBoard quashGame, boolean Pack1) {
		game = quashGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		bg = AssetsHelper.allTexture.findRegion("game won");
		frame = AssetsHelper.allTexture.findRegion("frame2");
		fakeFrame = AssetsHelper.allTexture.findRegion("frame");
		fromPack1 = Pack1;
		Settings.packOneFinished = true;
		if (fromPack1) {
			currentLevel = 16;
			pack = AssetsHelper.allTexture.findRegion("pack title");
		} else {
			currentLevel = 12;
			pack = AssetsHelper.allTexture.findRegion("pack2");
		}

		playAgain = new FakeButton(
				AssetsHelper.allTexture.findRegion("playagainBtn1"),
				AssetsHelper.allTexture.findRegion("playagainBtn2"));
		// Play again and submit share one row, three hOne steps below height * 3. Each x is a grid
		// multiple minus a small offset.
		playAgain.setPosition(width * 8 - AssetsHelper.convertWidth(4), height
				* 3 - hOne - hOne - hOne);
		submitScore = new FakeButton(
				AssetsHelper.allTexture.findRegion("submitBtn"),
				AssetsHelper.allTexture.findRegion("submitBtn2"));
		submitScore.setPosition(wThirty, height * 3
				- hOne - hOne - hOne);
		JM = new FakeButton(AssetsHelper.allTexture.findRegion("jewelMatch"),
				AssetsHelper.allTexture.findRegion("jewelMatch"));
		JM.setPosition(wThirty,
				height - hOne - hOne - hOne);
		PG = new FakeButton(
				AssetsHelper.allTexture.findRegion("platformGolf"),
				AssetsHelper.allTexture.findRegion("platformGolf"));
		PG.setPosition(width * 8 - AssetsHelper.convertWidth(25), height - hOne
				- hOne - hOne);
		facebook = new FakeButton(
				AssetsHelper.allTexture.findRegion("facebookbtn"));
		facebook.setPosition(width * 6 - wTwenty, height);
		twitter = new FakeButton(
				AssetsHelper.allTexture.findRegion("twitterBtn"));
		twitter.setPosition(width * 7 - wTwenty, height);

		// Natural sizes are captured before any pulsing, so render can always restore a button
		// after enlarging it by two wOne and two hOne.
		fbWidth = facebook.getWidth();
		fbHeight = facebook.getHeight();
		twitterWidth = twitter.getWidth();
		twitterHeight = twitter.getHeight();

		fbSend = false;
		blink = false;
		delay = 000;

		// With showView false, the first back-key press leaves the screen instead of trying to
		// close a view.
		Settings.fullViewLoaded = false;
		Settings.showView = false;
		// Catching the back key stops the platform from handling it, so render can turn it into
		// navigation.
		Gdx.input.setCatchBackKey(true);
		backPressed = false;

	}

	@Override
	public void render(float delta) {
		// The action fires on the first frame after the key is released, so one press navigates
		// only once. If a view is open, that press closes it and the screen stays.
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) { // The event when back key
														// is pressed.
			backPressed = true;
		} else {
			if (backPressed) {
				backPressed = false;
				if (Settings.showView) {
					game.myRequestHandler.closeView();
					Settings.showView = false;
				} else {
					Settings.save();
					game.setScreen(new PackScreen(game));
				}

			}

		}
		if (adVisible == false) {
			loadAd();
		}

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();

		// The background is drawn with blending off because it covers the whole screen. Blending
		// is turned back on for every layer drawn over it.
		batch.disableBlending();
		batch.draw(bg, 0, 0);
		batch.enableBlending();
		batch.draw(frame, 0, 0);
		batch.enableBlending();
		batch.draw(pack, width * 4 - wTwenty, height * 7);
		batch.enableBlending();
		playAgain.draw(batch);
		submitScore.draw(batch);
		batch.draw(fakeFrame, width - wTwenty, height * 3 - hFive);
		batch.draw(fakeFrame, width * 8 - wFive, height * 3 - hFive);
		PG.draw(batch);
		JM.draw(batch);

		// The score is drawn twice: first in black at 0.801 scale and two wOne to the left, then
		// in a second colour at 0.8, so the black copy shows as a shadow. The scale is reset to 1
		// afterwards because fontLarge is shared through AssetsHelper.
		AssetsHelper.fontLarge.setColor(Color.BLACK);
		AssetsHelper.fontLarge.setScale(.801f);
		AssetsHelper.fontLarge.draw(batch, "SCORE  : " + Settings.score, width
				* 3 - wOne - wOne, height * 4 + wTwenty);
		AssetsHelper.fontLarge.setColor(Color.toFloatBits(152, 34, 33, 255));
		AssetsHelper.fontLarge.setScale(.8f);
		AssetsHelper.fontLarge.draw(batch, "SCORE  : " + Settings.score, width
				* 3, height * 4 + wTwenty);
		AssetsHelper.fontLarge.setScale(1);

		// When delay passes 0.3 seconds the phase flips and delay restarts. At 60 frames per
		// second (delta about 0.0167), each phase lasts about 18 frames. While blink is false
		// Twitter is enlarged, otherwise Facebook; each only while its send flag is still false.
		delay = delay + delta;
		if (blink == false) {
			facebook.setSize(fbWidth, fbHeight);
			if (tSend == false)
				twitter.setSize(twitterWidth + wOne + wOne, twitterHeight + hOne
						+ hOne);
			else
				twitter.setSize(twitterWidth, twitterHeight);
			if (delay > .3f) {
				blink = true;
				delay = 000;
			}
		} else {
			if (fbSend == false)
				facebook.setSize(fbWidth + wOne + wOne, fbHeight + hOne + hOne);
			else {
				twitter.setSize(twitterWidth, twitterHeight);
			}
			twitter.setSize(twitterWidth, twitterHeight);
			if (delay > .3f) {
				blink = false;
				delay = 000;
			}
		}
		facebook.draw(batch);
		twitter.draw(batch);

		// While a finger is down, the first button in this chain that lies under it enters its
		// pressed state. With the finger over none of them, only the first still-pressed button is
		// released this frame; any others are released on later frames.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(submitScore.getBounds(),
					touchPoint.x, touchPoint.y)) { // submit Score button
				if (submitScore.touched == false) {
					submitScore.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(JM.getBounds(),
					touchPoint.x, touchPoint.y)) { // Jewel match image

				if (JM.touched == false) {
					JM.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(PG.getBounds(),
					touchPoint.x, touchPoint.y)) { // Platform Golf image

				if (PG.touched == false) {
					PG.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(playAgain.getBounds(),
					touchPoint.x, touchPoint.y)) { // play again button

				if (playAgain.touched == false) {
					playAgain.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(facebook.getBounds(),
					touchPoint.x, touchPoint.y)) { // facebook button
				if (facebook.touched == false) facebook.switchTexture();
			} else if (OverlapTester.pointInRectangle(twitter.getBounds(),
					touchPoint.x, touchPoint.y)) { // twitter button

				if (twitter.touched == false) twitter.switchTexture();
			} else if (submitScore.touched == true) {
				submitScore.switchTexture();
			} else if (playAgain.touched == true) {
				playAgain.switchTexture();
			} else if (facebook.touched == true) {
				facebook.switchTexture();
			} else if (twitter.touched == true) {
				twitter.switchTexture();
			} else if (PG.touched == true) {
				PG.switchTexture();
			} else if (JM.touched == true) {
				JM.switchTexture();
			}

		}
		// if not touched, means touch was a single tap and we do this
		else {
			// if play again button is tapped
			if (playAgain.touched) { // go back to the pack selection
				playAgain.switchTexture();
				Settings.save();
				game.setScreen(new PackScreen(game));
			}

			// if submit score button is tapped
			if (submitScore.touched) {
				submitScore.switchTexture();
				Settings.save();
				// The score is saved first in both cases. Submission is tried only when the
				// handler reports a sign-in; otherwise a message is shown.
				if (game.myRequestHandler.isSignedIn()) {
					game.myRequestHandler.submitScore(Settings.score);
				} else {
					game.myRequestHandler
							.ShowMessage("No internet connection");
				}

			}
			if (facebook.touched) {
				facebook.switchTexture();
				// Both share buttons send currentLevel, pack number 1 or 2 taken from fromPack1,
				// and the score. The button is marked as sent only when the handler reports a
				// connection.
				if (game.myRequestHandler.hasInternetConnection()) {
					if (fromPack1) {
						game.myRequestHandler.postToFB(currentLevel, 1,
								Settings.score);
					} else {
						game.myRequestHandler.postToFB(currentLevel, 2,
								Settings.score);

					}
					fbSend = true;
				} else {
					game.myRequestHandler
							.ShowMessage("No Internet Connection");
				}
			}
			if (twitter.touched) {
				twitter.switchTexture();
				if (game.myRequestHandler.hasInternetConnection()) {
					if (fromPack1) {
						game.myRequestHandler.postToTwitter(currentLevel, 1,
								Settings.score);
					} else {
						game.myRequestHandler.postToTwitter(currentLevel, 2,
								Settings.score);

					}
					tSend = true;
				} else {
					game.myRequestHandler
							.ShowMessage("No Internet Connection");
				}
			}
			// The two images hand off to the request handler and change no other state here.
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
