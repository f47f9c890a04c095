/*
 * Runs one puzzle of a sliding-ball board game as a libGDX screen. Each frame, render draws the
 * board and then dispatches on gameState; gameRunningRender, gamePausedRender and gameEndRender
 * each close the batch that render opened. In the running state a swipe on a ball picks a
 * direction. checkBallisMovable then asks the getXObject scanners what lies ahead in
 * level.gridArray and, through check and checkifCanMove, sets per-ball limits and flags. move then
 * advances the balls frame by frame, passing motion along a chain, turning, reversing, stopping or
 * removing them. Input stays locked through canTakeTouch while anything travels and is unlocked by
 * moveReset. A puzzle is solved when one ball remains; score, time and puzzle counts live in
 * shared Settings fields, and the screen replaces itself with a new GameScreen4 for the next or
 * restarted level.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;
import com.cydavio.quashboard.Ball;
import com.cydavio.quashboard.BoardObjects;
import com.cydavio.quashboard.GameBoard;
import com.cydavio.quashboard.LevelLoader;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

/**
 * Fields used here without a declaration, such as game, batch, guiCam, touchPoint, gameState,
 * backPressed, adVisible and the width, height, wTen and hTen style layout units, come from
 * GlobalData.
 */
public class GameScreen4 extends GlobalData implements Screen {

	/**
	 * Values stored in the inherited gameState. gameRunningRender runs only in GAME_RUNNING, so
	 * the clock, scoring, ball movement input and button handling all stop while paused or in
	 * help.
	 */
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int HELP_SCREEN = 3;

	private TextureRegion gameBG, pauseBG;
	private TextureRegion border, gametop, frame;
	private TextureRegion arrowR, arrowU, arrowD;

	/**
	 * Each button is a two-texture FakeButton. Pressing over it calls switchTexture, and it acts
	 * on the first frame after release while its touched flag is still set.
	 */
	private FakeButton menu, help, soundon, soundoff, undo;
	private FakeButton menuPause, play;

	// text positions

	private float levelX, levelY, puzzleX, puzzleY, scoreX, scoreY, blink,
			endTime;
	/**
	 * Points earned in this puzzle only: 10 per removed ball plus the time bonus. The whole value
	 * is added into Settings.levelScore when the puzzle is solved.
	 */
	private int currentScore;

	// Level Details
	private int currentLevelBox;
	/**
	 * Both start as levelNum. For the first puzzle of a box, currentLevel is replaced by an
	 * absolute level number, while the tutorial loads dummyLevel directly.
	 */
	private int currentLevel, dummyLevel;
	/**
	 * i drives the board loops in the constructor and render. k is kept separate for findNextBall
	 * and findNextObject, which run inside render's i loop through move and checkBallisMovable;
	 * sharing i would move that outer loop's index.
	 */
	private int i, k, score;

	/**
	 * level.gridArray is the logic grid read by every scan and rewritten as balls settle. The
	 * first index (row) grows to the right over 0..6 and the second (col) grows upward over 0..7,
	 * as the scan bounds and the row+1 step for rightward moves show.
	 */
	private LevelLoader level;
	/**
	 * newBoard.boardObjects is the drawable list of blocks and balls; touchedBall, nextBall and
	 * the results of the find helpers are indexes into it.
	 */
	private GameBoard newBoard;
	private HelpScreen helpscreen;

	/**
	 * canTakeTouch is false while a ball or the ghost ball travels, which sends gameRunningRender
	 * down its release branch every frame and ignores presses. touch records that a ball was
	 * grabbed in the current press.
	 */
	private boolean moveReset, wrongMove, touch, canTakeTouch;
	/**
	 * Xpoint and Ypoint hold where the press on a ball started, and XpointFinal and YpointFinal
	 * the last unprojected touch point. The diff and absolute values derived from them are what
	 * setDirection reads.
	 */
	private float absoluteY, absoluteX, diffX, diffY, YpointFinal, XpointFinal;
	private float Ypoint, Xpoint;
	/**
	 * The screen's direction field is only ever cleared; each ball carries its own direction code.
	 */
	private int nextBlock, nextObject, direction;
	/**
	 * directionSet stays true until a new ball is pressed, so one release plans one move.
	 * setNextObject is the stop flag of the getXObject scans. setNextBall gates findNextBall.
	 */
	private boolean directionSet, setNextBall, setNextObject;

	// Movement Variables

	private float speedH, speedW, ballZoom;
	/**
	 * Board edges in world units. A pushed ball that leaves the board travels one box past a
	 * b*Limit before removal, and the wrong-move ghost slides until it reaches one. LeftLimit only
	 * widens the drawing cutoff for moving balls.
	 */
	private float delta, bLeftLimit, LeftLimit, bRightLimit, bUpLimit,
			bDownLimit;
	/**
	 * Index of the ball last pressed. It is 0 before any press, so the first unlocked release
	 * frame runs setDirection on object 0 with zero differences and takes its cancel branch.
	 */
	private int touchedBall;
	/**
	 * Live ball count. move lowers it once per removal, and gameRunningRender treats a count of
	 * one as a solved puzzle.
	 */
	private int totalBalls;
	/**
	 * Half-transparent copy spawned when a move is refused. render slides it each frame until
	 * wrongMove(Ball) clears the screen's wrongMove flag.
	 */
	private Ball wrongBall;
	private BoardObjects dummy;

	/**
	 * gameEnd is set only after the last tutorial puzzle and switches the running state to
	 * gameEndRender. removeArrow hides the tutorial arrow after the first planned swipe.
	 */
	private boolean gameEnd, turorial, removeArrow;

	/**
	 * Base ball size, read from the last ball found by the constructor's scan and applied to every
	 * ball. A pressed ball is drawn two wOne and two hOne larger for 0.3 s.
	 */
	private float ballWidth, ballHeight;

	/**
	 * isTurorial selects the tutorial levels from pack two. Otherwise a levelNum of 1 means the
	 * first puzzle of box levelBox and starts a fresh run through that box, and any other levelNum
	 * is an absolute level that continues the run.
	 */
	public GameScreen4(QuashBoard quashGame, int levelBox, int levelNum,
			boolean isTurorial) {
		game = quashGame;// allocate game

		turorial = isTurorial;

		// Centres the camera on the assumed virtual resolution, so drawing positions and
		// unprojected touches share the same assumed units.
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		// common static objects

		gameBG = AssetsHelper.allTexture.findRegion("game-bg");
		pauseBG = AssetsHelper.allTexture.findRegion("message box");
		border = AssetsHelper.allTexture.findRegion("border");

		gametop = AssetsHelper.allTexture.findRegion("game top");

		frame = AssetsHelper.allTexture.findRegion("frame");

		arrowR = AssetsHelper.allTexture.findRegion("arrow");
		arrowU = AssetsHelper.allTexture.findRegion("arrow3");
		arrowD = AssetsHelper.allTexture.findRegion("arrow2");

		menu = new FakeButton(AssetsHelper.allTexture.findRegion("menu Btn"),
				AssetsHelper.allTexture.findRegion("menu Btn2"));
		menu.setPosition(width * 2 - (wTwenty + wOne), height
				- (hTwenty + hFive + hOne + hOne));

		help = new FakeButton(AssetsHelper.allTexture.findRegion("gameHelp"),
				AssetsHelper.allTexture.findRegion("gameHelpOver"));
		help.setPosition(width * 3 - wTen, height - (hTwenty + hFive));

		// soundoff and soundon occupy one spot. render draws only the one matching
		// Settings.soundEnabled, and the press chain in gameRunningRender keeps their hit tests
		// apart.
		soundoff = new FakeButton(AssetsHelper.allTexture.findRegion("gameSnd1"),
				AssetsHelper.allTexture.findRegion("gameSnd1Over"));
		soundoff.setPosition(width - (wFive + wOne), height - (hTwenty + hFive));

		soundon = new FakeButton(AssetsHelper.allTexture.findRegion("gameSnd2"),
				AssetsHelper.allTexture.findRegion("gameSnd2Over"));
		soundon.setPosition(width - (wFive + wOne), height - (hTwenty + hFive));

		undo = new FakeButton(AssetsHelper.allTexture.findRegion("game undo Btn"),
				AssetsHelper.allTexture.findRegion("game undo Btn2"));
		undo.setPosition(width * 2 - (wTen), height * 2 - (hTen));

		menuPause = new FakeButton(AssetsHelper.allTexture.findRegion("menu Btn"),
				AssetsHelper.allTexture.findRegion("menu Btn2"));
		menuPause.setPosition(width * 2 + wOne, height * 2
				+ AssetsHelper.convertHeight(23));

		play = new FakeButton(AssetsHelper.allTexture.findRegion("play1"),
				AssetsHelper.allTexture.findRegion("play2"));
		play.setPosition(width * 7 - AssetsHelper.convertWidth(19), height * 2
				+ AssetsHelper.convertHeight(23));

		// Gives menuPause the hit box size of play, so both pause buttons and their frames line
		// up.
		menuPause.setSize(play.getWidth(), play.getHeight());

		// text positions
		levelX = AssetsHelper.convertWidth(76);
		levelY = height * 8 - AssetsHelper.convertHeight(13);
		puzzleX = AssetsHelper.convertWidth(76);
		puzzleY = height * 6 + AssetsHelper.convertHeight(9);
		scoreX = AssetsHelper.convertWidth(76);
		scoreY = height * 5 - (hOne);
		blink = 0;
		endTime = 0;
		currentScore = 0;

		currentLevelBox = levelBox;

		currentLevel = levelNum;
		dummyLevel = levelNum;

		if (!turorial) {

			// First puzzle of a box: box 3 gives 3*5-4 = 11, so box b covers levels 5b-4 through
			// 5b. Later puzzles arrive with currentLevel+1 (12, 13, ...), which never equals 1 and
			// skips this reset.
			if (currentLevel == 1) {
				currentLevel = (currentLevelBox * 5) - 4;

				// Rebuilds the running total from stored bests: all 16 entries of highscores plus
				// the pack-two boxes before this one. For box 3 that adds highscoresPackTwo[0] and
				// [1].
				Settings.score = 0;

				for (i = 0; i < 16; i++) {
					Settings.score += Settings.highscores[i];
				}

				for (i = 0; i < (currentLevelBox - 1); i++) {
					Settings.score += Settings.highscoresPackTwo[i];
				}

				// score grows during play but reaches Settings.score only when the puzzle is
				// solved. A restart through undo or the menu therefore drops points earned in the
				// unfinished puzzle.
				score = Settings.score;
				Settings.puzzlesLeft = 5;
				Settings.levelScore = 0;

			} else
				score = Settings.score;

			// Level data comes from pack 1 until Settings.packOneFinished is set, and from pack 2
			// afterwards.
			if (!Settings.packOneFinished) {

				level = new LevelLoader(currentLevel, 1, false);
			} else {
				level = new LevelLoader(currentLevel, 2, false);
			}
		} else {
			// The first tutorial puzzle clears the run counters but leaves the stored highscores
			// untouched.
			if (dummyLevel == 1) {
				Settings.score = 0;
				Settings.puzzlesLeft = 5;
				Settings.levelScore = 0;
			}
			level = new LevelLoader(dummyLevel, 2, true);
			score = Settings.score;
		}
		// GameBoard turns the loaded level into the board objects whose X and Y drive drawing and
		// movement; level.gridArray stays the grid the rules read.
		newBoard = new GameBoard(level); // sets the board

		helpscreen = new HelpScreen(game, 2);

		moveReset = false;
		wrongMove = false;
		touch = false;
		canTakeTouch = true;

		absoluteY = 0;
		absoluteX = 0;

		diffX = 0;
		diffY = 0;
		YpointFinal = 0;
		XpointFinal = 0;

		Ypoint = 0;
		Xpoint = 0;

		nextBlock = 0;
		nextObject = 0;

		direction = 0;
		directionSet = false;
		setNextObject = false;

		// Travel speed per second for balls and the ghost. A frame with delta 1/60 moves them one
		// sixtieth of convertWidth(180) horizontally or convertHeight(180) vertically.
		speedH = AssetsHelper.convertHeight(180);
		speedW = AssetsHelper.convertWidth(180);

		ballZoom = 0;
		delta = 0;

		// bLeftLimit sits wTwenty left of the screen centre and bRightLimit wForty plus wFive
		// short of the right edge, so the playfield spans from just left of centre to near the
		// right side.
		bLeftLimit = (AssetsHelper.assumedWidth / 2) - (wTwenty);
		LeftLimit = bLeftLimit - (wTen) + (wFive);

		bRightLimit = AssetsHelper.assumedWidth - (wForty) - (wFive);
		bUpLimit = AssetsHelper.assumedHeight - (hForty) - (hFive);
		bDownLimit = 0 + (hTen) + (hOne) + hOne;

		totalBalls = 0;

		// Only non-block objects count as balls.
		for (i = 0; i < newBoard.boardObjects.size(); i++) {
			if (!newBoard.boardObjects.get(i).isblock) {
				totalBalls++;

				ballWidth = newBoard.boardObjects.get(i).ball.getWidth();
				ballHeight = newBoard.boardObjects.get(i).ball.getHeight();
			}
		}

		dummy = new BoardObjects(1, 1, 0, 0, 0, 0, false);

		// ///////////////////////////////////////////
		// ***** Game Specific *****//////////////////
		// ///////////////////////////////////////////

		gameState = GAME_RUNNING;


		// Catches the platform back key so it reaches render's back handling instead of leaving
		// the application.
		Gdx.input.setCatchBackKey(true);

		gameEnd = false;
		removeArrow = false;
		// Clears backPressed so a back press carried over from the previous screen is not read as
		// a release here.
		backPressed = false;

	}

	/**
	 * Per-frame entry. Layers background, buttons, HUD text, tutorial hints, blocks, balls, the
	 * ghost ball and the border in one batch, then handles the back key and dispatches on
	 * gameState. The order matters: the border is drawn after the balls so balls leaving the board
	 * disappear under it.
	 */
	@Override
	public void render(float deltaTime) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Kept in a field so move, wrongMove and the state renders advance by this frame's time
		// without taking it as a parameter.
		delta = deltaTime;
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		// ///////////////////////////////////////////
		// ***** Render Background *****//////////////
		// ///////////////////////////////////////////

		batch.disableBlending();
		// The background is drawn with blending off, then blending is turned back on for
		// everything layered over it.
		batch.draw(gameBG, 0, 0);

		batch.enableBlending();

		menu.draw(batch);
		help.draw(batch);

		// soundoff is shown while sound is enabled and soundon while it is disabled; both sit at
		// the same spot.
		if (Settings.soundEnabled) {
			soundoff.draw(batch);
		} else {
			soundon.draw(batch);
		}

		batch.enableBlending();
		batch.draw(gametop, 0, 0);

		batch.enableBlending();
		undo.draw(batch);
		// Text ////////

		AssetsHelper.fontSmall.setColor(Color.ORANGE);

		// The shared font is scaled for the labels and set back to 1 afterwards, because later
		// draws in this frame expect scale 1.
		AssetsHelper.fontSmall.setScale(.7f);

		AssetsHelper.fontSmall.draw(batch, "LEVEL", levelX, levelY);
		AssetsHelper.fontSmall.draw(batch, "PUZZLES LEFT", puzzleX, puzzleY);
		AssetsHelper.fontSmall.draw(batch, "SCORE", scoreX, scoreY);

		AssetsHelper.fontSmall.setScale(1);
		AssetsHelper.fontSmall.drawWrapped(batch, "TIME", width + wFive, height * 9
				- ((hTen) - hOne), width * 2,
				BitmapFont.HAlignment.CENTER);
		// The timer is shown truncated to whole seconds, the same truncation the time bonus uses.
		AssetsHelper.fontSmall.drawWrapped(batch, "" + (int) Settings.time,
				width + wFive, height * 9 - (hTwenty + hOne + hOne),
				width * 2, BitmapFont.HAlignment.CENTER);

		if (!turorial) {
			AssetsHelper.fontSmall.drawWrapped(batch, "" + (currentLevelBox), width + wFive,
					height * 7 - (hOne), width * 2,
					BitmapFont.HAlignment.CENTER);
		} else {
			AssetsHelper.fontSmall.setScale(0.8f);
			AssetsHelper.fontSmall.drawWrapped(batch, "Tutorial", width + wOne + wOne + wOne,
					height * 7 - (hOne * 3), width * 2,
					BitmapFont.HAlignment.CENTER);
			AssetsHelper.fontSmall.setScale(1f);
		}
		AssetsHelper.fontSmall.drawWrapped(batch, "" + Settings.puzzlesLeft, width + wFive,
				height * 6 - (hTen + hOne + hOne), width * 2,
				BitmapFont.HAlignment.CENTER);
		AssetsHelper.fontSmall.drawWrapped(batch, "" + score, width + wFive, height * 4
				+ (hTen) + (hOne), width * 2,
				BitmapFont.HAlignment.CENTER);
		AssetsHelper.fontSmall.setScale(1f);

		// Rest Controls

		if (!removeArrow) {
			if (turorial) {
				if (currentLevel == 1) {
					blink += delta;

					if (blink < 0.5f) {
						batch.draw(arrowR, width * 6 - (wTen), height * 5
								+ (hFive));
					} else if (blink > 1f) {
						blink = 0;
					}

				} else if (currentLevel == 2) {
					blink += delta;

					if (blink < 0.5f) {
						batch.draw(arrowD, width * 5, height * 7 + (hFive));
					} else if (blink > 1f) {
						blink = 0;
					}

				} else if (currentLevel == 3) {
					blink += delta;

					if (blink < 0.5f) {
						batch.draw(arrowR, width * 7, height * 3);
					} else if (blink > 1f) {
						blink = 0;
					}

				} else if (currentLevel == 4) {
					blink += delta;

					if (blink < 0.5f) {
						batch.draw(arrowD, width * 8 - (wTen + wFive),
								height * 7 + (hTen));
					} else if (blink > 1f) {
						blink = 0;
					}

				} else if (currentLevel == 5) {
					blink += delta;

					if (blink < 0.5f) {
						batch.draw(arrowU, width * 7, height * 4);
					} else if (blink > 1f) {
						blink = 0;
					}

				}
			}
		}

		// The caption for each tutorial level is drawn every frame with no dismissal.
		if (turorial) {
			AssetsHelper.fontSmall.setColor(Color.ORANGE);

			if (currentLevel == 1) {
				AssetsHelper.fontSmall.drawWrapped(batch,
						"These blocks stop all balls coming towards it",

						width * 6, height * 7 + (hTen), width * 3,
						HAlignment.CENTER);

			} else if (currentLevel == 2) {

				AssetsHelper.fontSmall
						.drawWrapped(
								batch,
								"Direction changers change the direction of moving balls to the direction pointed by the arrow",

								width * 5, height * 2 + (hTen), width * 5
										- wTwenty, HAlignment.CENTER);

			} else if (currentLevel == 3) {
				AssetsHelper.fontSmall
						.drawWrapped(
								batch,
								"Direction changers reverse the direction of the balls",

								width * 6, height * 7 + (hTen), width * 3,
								HAlignment.CENTER);

			} else if (currentLevel == 4) {
				AssetsHelper.fontSmall
						.drawWrapped(
								batch,
								"Single direction blocks allow movement only in one direction",

								width * 5 - wTen, height + (hTen), width * 5,
								HAlignment.CENTER);

			} else if (currentLevel == 5) {

				AssetsHelper.fontSmall.drawWrapped(batch,
						"Black hole swallows all balls coming towards it",

						width * 5 - wTen, height + hTen, width * 5,
						HAlignment.CENTER);

			}

		}

		// Blocks are repositioned from their X and Y every frame. Objects with code 17 are always
		// drawn as static sprites; other blocks appear only while their startAnim flag is set,
		// looping their animation by looptime.
		for (i = 0; i < newBoard.boardObjects.size(); i++) {

			if (newBoard.boardObjects.get(i).isblock) {
				newBoard.boardObjects.get(i).block
						.setX(newBoard.boardObjects.get(i).X);
				newBoard.boardObjects.get(i).block
						.setY(newBoard.boardObjects.get(i).Y);

				if (newBoard.boardObjects.get(i).bnum == 17) {
					newBoard.boardObjects.get(i).block.draw(batch);
				} else {
					if (newBoard.boardObjects.get(i).startAnim) {
						newBoard.boardObjects.get(i).looptime += delta;

						// getKeyFrame is called with looping on, and the frame is cast to Sprite
						// so it can be positioned and drawn directly.
						newBoard.boardObjects.get(i).currentFrame = (Sprite) newBoard.boardObjects
								.get(i).animation.getKeyFrame(
										newBoard.boardObjects.get(i).looptime,
										true);
						newBoard.boardObjects.get(i).currentFrame
								.setPosition(newBoard.boardObjects.get(i).X,
										newBoard.boardObjects.get(i).Y);
						newBoard.boardObjects.get(i).currentFrame.draw(batch);
					}
				}
			}

		}

		for (i = 0; i < newBoard.boardObjects.size(); i++) {

			if (!newBoard.boardObjects.get(i).isblock
					&& !newBoard.boardObjects.get(i).remove) {
				// ballZoom is a single timer shared by all balls. 0.3 s after a press the scale
				// flag clears and the ball drops back to base size.
				if (newBoard.boardObjects.get(i).scale) {
					newBoard.boardObjects.get(i).ball.setSize(ballWidth + wOne
							+ wOne, ballHeight + hOne + hOne);
					ballZoom += delta;

					if (ballZoom > 0.3f) {
						newBoard.boardObjects.get(i).scale = false;
						ballZoom = 0;
					}

				} else {
					newBoard.boardObjects.get(i).ball
							.setSize(ballWidth, ballHeight);
				}

				// A resting ball is drawn at its logical X and Y. Its wrongMove flag, set during
				// planning, is moved to the screen's wrongMove here so the ghost starts sliding
				// later in this same frame.
				if (!newBoard.boardObjects.get(i).move) {

					newBoard.boardObjects.get(i).ball
							.setX(newBoard.boardObjects.get(i).X);
					newBoard.boardObjects.get(i).ball
							.setY(newBoard.boardObjects.get(i).Y);

					if (newBoard.boardObjects.get(i).wrongMove) {
						wrongMove = true;
						newBoard.boardObjects.get(i).wrongMove = false;
					}

					// Restarting looptime makes the next movement animation begin from its first
					// frame.
					newBoard.boardObjects.get(i).looptime = 0;

					newBoard.boardObjects.get(i).ball.draw(batch);

				} else {
					// move updates X and Y before the draw below, so a moving ball is drawn at
					// this frame's position.
					move(newBoard.boardObjects.get(i));

					// Moving balls are drawn only inside a box slightly wider than the board. A
					// ball flying off is hidden once it crosses that box, though it keeps
					// travelling until its limit removes it.
					if (newBoard.boardObjects.get(i).X > LeftLimit
							& newBoard.boardObjects.get(i).X < bRightLimit
									+ wTen
							& newBoard.boardObjects.get(i).Y < bUpLimit
									+ (hFive)
							& newBoard.boardObjects.get(i).Y > bDownLimit
									- (hTen)) {
						newBoard.boardObjects.get(i).ball.draw(batch);

						if (newBoard.boardObjects.get(i).startAnim) {
							newBoard.boardObjects.get(i).looptime += delta;

							newBoard.boardObjects.get(i).currentFrame = (Sprite) newBoard.boardObjects
									.get(i).animation.getKeyFrame(
											newBoard.boardObjects.get(i).looptime,
											true);
							newBoard.boardObjects
									.get(i)
									.currentFrame
									.setPosition(
											newBoard.boardObjects.get(i).X,
											newBoard.boardObjects.get(i).Y);
							newBoard.boardObjects.get(i).currentFrame
									.draw(batch);
						}
					}
				}
			}

		}
		// The refused move is shown as a half-alpha ghost advancing from the ball's position while
		// the real ball stays put.
		if (wrongMove) {
			wrongMove(wrongBall);
			wrongBall.ball.setX(wrongBall.X);
			wrongBall.ball.setY(wrongBall.Y);
			wrongBall.ball.draw(batch, 0.5f);
		}

		// Game Border over the balls

		batch.draw(border, 0, 0);

		batch.enableBlending();

		if (gameState == GAME_RUNNING) {

			// check back press

			if (Gdx.input.isKeyPressed(Keys.BACKSPACE)
					|| Gdx.input.isKeyPressed(Keys.BACK)) {
				backPressed = true;

				if (Settings.soundEnabled) {
					AssetsHelper.music.pause();
				}

			} else if (backPressed) {
				backPressed = false;
				gameState = GAME_PAUSED;
			}

			if (!gameEnd) {
				gameRunningRender();
			} else {
				gameEndRender();
			}

		} else if (gameState == GAME_PAUSED) {
			// check back press

			if (Gdx.input.isKeyPressed(Keys.BACKSPACE)
					|| Gdx.input.isKeyPressed(Keys.BACK)) {
				backPressed = true;

				if (Settings.soundEnabled) {
					AssetsHelper.music.play();
				}

			} else if (backPressed) {
				backPressed = false;
				gameState = GAME_RUNNING;
			}

			gamePausedRender();

		} else if (gameState == HELP_SCREEN) {
			// check back press

			if (Gdx.input.isKeyPressed(Keys.BACKSPACE)
					|| Gdx.input.isKeyPressed(Keys.BACK)) {
				backPressed = true;

				if (Settings.soundEnabled) {
					AssetsHelper.music.play();
				}

			} else if (backPressed) {
				backPressed = false;
				gameState = GAME_RUNNING;
			}

			if (gameState == GAME_RUNNING) {
				helpscreen.helpRender(false);
			} else {
				helpscreen.helpRender(true);
			}

		}
	}

	/**
	 * Shown after the last tutorial puzzle. endTime counts frame time under the message; after
	 * more than 2 s Settings.turorial is cleared and the pack-two level screen replaces this one.
	 */
	private void gameEndRender() {
		batch.enableBlending();

		batch.draw(pauseBG, 0, 0);

		batch.enableBlending();

		AssetsHelper.fontLarge.setScale(1);
		AssetsHelper.fontLarge.setColor(Color.ORANGE);
		AssetsHelper.fontLarge.drawWrapped(batch, "Finished Tutorial", 0, height * 6
				- (hTen), pauseBG.getRegionWidth(), HAlignment.CENTER);

		endTime += delta;

		if (endTime > 2) {
			Settings.turorial = false;
			game.setScreen(new LevelScreenPackTwo(game));

		}

		batch.end();

	}

	/**
	 * Pause overlay with play and menu buttons. An ad is requested while none is visible.
	 * Releasing over play resumes the game and its music, and releasing over menu opens
	 * MenuScreen.
	 */
	private void gamePausedRender() {

		if (!adVisible) {
			loadAd();
		}

		batch.enableBlending();

		batch.draw(pauseBG, 0, 0);

		batch.enableBlending();

		menuPause.draw(batch);
		play.draw(batch);

		batch.draw(frame, width * 2, height * 2 + (hTwenty));
		batch.draw(frame, width * 7 - (wTwenty), height * 2 + (hTwenty));

		batch.enableBlending();

		AssetsHelper.fontLarge.setScale(1);
		AssetsHelper.fontLarge.setColor(Color.ORANGE);
		AssetsHelper.fontLarge.drawWrapped(batch, "GAME PAUSED", 0, height * 6,
				pauseBG.getRegionWidth(), HAlignment.CENTER);

		// While held, only the button under the finger is switched to its pressed texture. Sliding
		// off switches a pressed button back, so it does not act on release.
		if (Gdx.input.isTouched()) {

			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			if (OverlapTester.pointInRectangle(play.getBounds(), touchPoint.x,
					touchPoint.y)) {
				if (!play.touched) {
					play.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(menuPause.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!menuPause.touched) {
					menuPause.switchTexture();
				}

			} else {
				if (play.touched) {
					play.switchTexture();

				}
				if (menuPause.touched) {
					menuPause.switchTexture();

				}
			}

		} else {
			if (play.touched) {
				play.switchTexture();
				if (Settings.soundEnabled) {
					AssetsHelper.music.play();

				}
				gameState = GAME_RUNNING;
			}

			if (menuPause.touched) {
				menuPause.switchTexture();
				if (Settings.soundEnabled) {
					AssetsHelper.music.play();
				}

				game.setScreen(new MenuScreen(game));
			}

		}

		batch.end();

	}

	/**
	 * Running-state logic: clock and scoring, puzzle completion and screen changes, then swipe and
	 * button input. Hides any visible ad first.
	 */
	private void gameRunningRender() {

		if (adVisible) {
			resetAd();
		}

		// The clock advances only here, so pause and help freeze it. Settings.time carries across
		// puzzles and is reset only on a solve; an undo restart keeps it running.
		Settings.time += delta;

		// One ball left means the puzzle is solved. This is checked at the top of the frame, so
		// the decrement and screen change happen once.
		if (totalBalls == 1) {
			Settings.puzzlesLeft--;

			// Time bonus: solving at 12.7 s gives (int) 12 and adds 38; at 50 s or later there is
			// no bonus. currentScore already holds the removal points, so two removals plus that
			// bonus add 20 + 38 = 58 to levelScore.
			if ((int) Settings.time < 50) {

				score += 50 - (int) Settings.time;
				currentScore += 50 - (int) Settings.time;
				Settings.levelScore += currentScore;
				Settings.score = score;
			} else {
				Settings.score = score;
				Settings.levelScore += currentScore;
			}

			// Box finished: counters reset for the next box, and the best box score is kept in
			// highscoresPackTwo[box-1], so box 1 uses index 0.
			if (Settings.puzzlesLeft == 0) {

				Settings.puzzlesLeft = 5;
				Settings.time = 0;

				// The tutorial ends by setting gameEnd, so from the next frame the running state
				// draws gameEndRender instead of coming back here.
				if (!turorial) {
					if (Settings.highscoresPackTwo[currentLevelBox - 1] < Settings.levelScore) {
						Settings.highscoresPackTwo[currentLevelBox - 1] = Settings.levelScore;
					}

					// Boxes 1 through 11 lead to the level-up screen; finishing box 12 leads to
					// GameWonScreen.
					if (currentLevelBox < 12) {
						if (Settings.soundEnabled) {
							AssetsHelper.levelBoxUp.play();
						}
						game.setScreen(new LevelUpScreenPackTwo(game,
								currentLevelBox));

					}

					else {

						game.setScreen(new GameWonScreen(game, false));
					}
				} else
					gameEnd = true;

			} else {
				// More puzzles remain: the screen is rebuilt for currentLevel+1. Because that
				// number is not 1, the constructor keeps the running score instead of recomputing
				// it.
				if (Settings.soundEnabled) {
					AssetsHelper.levelUp.play();
				}
				Settings.level = currentLevel + 1;
				Settings.time = 0;

				if (!turorial) {
					game.setScreen(new GameScreen4(game, currentLevelBox,
							currentLevel + 1, false));
				} else
					game.setScreen(new GameScreen4(game, currentLevelBox,
							currentLevel + 1, true));
			}

		}

		// Input Section

		if (!Gdx.input.isTouched() || !canTakeTouch) {
			// Release branch, also taken every frame while input is locked. The swipe is measured
			// from the press start to the last unprojected point, since touchPoint is not updated
			// once the finger lifts.
			touch = false;

			XpointFinal = touchPoint.x;
			YpointFinal = touchPoint.y;

			// Differences are start minus end, so a negative diffX means the finger moved right
			// and a negative diffY means it moved up.
			diffY = Ypoint - YpointFinal;
			diffX = Xpoint - XpointFinal;

			absoluteX = Math.abs(diffX);
			absoluteY = Math.abs(diffY);

			// Runs only when input is unlocked and a new ball was pressed. A chosen direction is
			// planned with checkBallisMovable, and directionSet then blocks replanning until the
			// next press.
			if (canTakeTouch) {
				if (!directionSet) {
					setDirection();

					if (newBoard.boardObjects.get(touchedBall).direction > 0) {
						checkBallisMovable(
								newBoard.boardObjects.get(touchedBall),
								newBoard.boardObjects.get(touchedBall).row,
								newBoard.boardObjects.get(touchedBall).col);
						removeArrow = true;
					}
					directionSet = true;
				}
			}

			// Buttons act on release, like the pause buttons.
			if (menu.touched) {
				menu.switchTexture();
				game.setScreen(new MenuScreen(game));
			}

			if (help.touched) {
				help.switchTexture();
				helpscreen.BacktoMenuRgame = 2;
				gameState = HELP_SCREEN;
			}

			if (soundoff.touched) {
				soundoff.switchTexture();
				AssetsHelper.toggleSound();
			}
			if (soundon.touched) {
				soundon.switchTexture();
				// Re-enabling sound while both stored volumes are below 0.1 first raises them to 1
				// and applies them, so turning sound on is not silent.
				if (!Settings.soundEnabled && Settings.soundVol < 0.1f
						&& Settings.musicVol < 0.1f) {
					Settings.musicVol = 1;
					Settings.soundVol = 1;

					AssetsHelper.setMusicVolume(Settings.musicVol);
					AssetsHelper.setEffectsVolume(Settings.soundVol);

				}
				AssetsHelper.toggleSound();

			}

			// Restarts the same level. Score comes back from Settings.score and the clock keeps
			// running. On the first puzzle of box 1 (absolute level 1) or tutorial level 1, the
			// constructor's reset branch runs again and resets puzzlesLeft and the score total.
			if (undo.touched) {
				undo.switchTexture();

				if (!turorial) {
					game.setScreen(new GameScreen4(game, currentLevelBox,
							currentLevel, false));
				} else

					game.setScreen(new GameScreen4(game, currentLevelBox,
							currentLevel, true));

			}

		} else {
			// Press branch: grabs the first ball whose sprite rectangle holds the point. touch
			// stops another ball from being grabbed during the same press, scale starts the zoom,
			// and clearing directionSet arms the release handling.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));

			for (i = 0; i < newBoard.boardObjects.size(); i++) {
				if (!newBoard.boardObjects.get(i).isblock) {

					if (OverlapTester.pointInRectangle(
							newBoard.boardObjects.get(i).ball
									.getBoundingRectangle(), touchPoint.x,
							touchPoint.y)) {
						if (!touch) {
							Xpoint = touchPoint.x;
							Ypoint = touchPoint.y;

							touch = true;

							newBoard.boardObjects.get(i).touched = true;
							newBoard.boardObjects.get(i).scale = true;
							touchedBall = i;
							directionSet = false;
						}
					}
				}
			}

			// Only one button is highlighted at a time. soundoff counts only while sound is on,
			// because soundon shares its rectangle; the sound buttons also set their touched flag
			// here.
			if (OverlapTester.pointInRectangle(menu.getBounds(),
					touchPoint.x, touchPoint.y)) {

				if (!menu.touched) {
					menu.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(
					soundoff.getBounds(), touchPoint.x, touchPoint.y)
					&& Settings.soundEnabled) {
				if (!soundoff.touched) {
					soundoff.switchTexture();
					soundoff.touched = true;

				}
			} else if (OverlapTester.pointInRectangle(soundon.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!soundon.touched) {
					soundon.switchTexture();
					soundon.touched = true;

				}
			} else if (OverlapTester.pointInRectangle(help.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!help.touched) {
					help.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(undo.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!undo.touched) {
					undo.switchTexture();
				}
			} else {
				if (menu.touched) {
					menu.switchTexture();
				} else if (soundoff.touched) {
					soundoff.switchTexture();
					soundoff.touched = false;

				} else if (soundon.touched) {
					soundon.switchTexture();
					soundon.touched = false;

				} else if (help.touched) {
					help.switchTexture();
				} else if (undo.touched) {
					undo.switchTexture();
				}
			}
		}

		// Closes the batch that render opened.
		batch.end();

	}

	/**
	 * Turns the swipe into direction codes 1 right, 2 left, 3 up and 4 down. The longer axis wins
	 * and must exceed wTen: a press at (100,200) with last point (160,210) gives diffX -60 and
	 * diffY -10, so the result is right. Ties or short swipes clear the ball's touched and move
	 * flags, set dontMove and leave direction 0, which the caller skips.
	 */
	private void setDirection() {

		if (absoluteX > absoluteY && absoluteX > wTen) {
			if (diffX < 0) {

				newBoard.boardObjects.get(touchedBall).direction = 1;

			} else {
				newBoard.boardObjects.get(touchedBall).direction = 2;

			}
		} else if (absoluteX < absoluteY && absoluteY > wTen) {
			if (diffY < 0) {

				newBoard.boardObjects.get(touchedBall).direction = 3;
			} else {

				newBoard.boardObjects.get(touchedBall).direction = 4;
			}
		} else {
			newBoard.boardObjects.get(touchedBall).touched = false;
			newBoard.boardObjects.get(touchedBall).move = false;
			newBoard.boardObjects.get(touchedBall).dontMove = true;
			newBoard.boardObjects.get(touchedBall).direction = 0;
		}
	}

	/**
	 * Plans a move for one ball in its direction, scanning from the cell after (ROW, COL). It runs
	 * for the swiped ball, recursively through check for each ball that would be pushed, and again
	 * from move when a ball turns or reverses. It only sets flags, limits and cells; move performs
	 * the travel.
	 */
	private void checkBallisMovable(BoardObjects boardObjects, int ROW, int COL) {
		int[] array;

		switch (boardObjects.direction) {// 1 for right, 2 for left, 3 for up, 4
											// for down
		case 1:
			// The adjacent cell must admit the move; otherwise reset() is called and no travel is
			// planned.
			if (isMovableImidiate(boardObjects, boardObjects.direction)) {
				array = getRightObject(boardObjects, ROW + 1, COL);

				// Nothing ahead up to the edge. A pushed ball (touched false) gets a limit one box
				// past the board edge and canRemove, so it leaves and is removed. The swiped ball
				// cannot leave on its own, so its move is refused with a ghost and a sound.
				if (array[0] == 0) {
					if (!boardObjects.touched) {

						boardObjects.canMove = true;
						boardObjects.rightLimit = bRightLimit
								+ newBoard.widthBox;
						boardObjects.canRemove = true;

					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 1;

						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				} else if (array[0] == 15 || array[0] == 13) {
					array[0] = 10;
					check(array, boardObjects);
				} else {
					check(array, boardObjects);
				}

			} else {
				boardObjects.reset();
			}
			break;

		case 2:
			if (isMovableImidiate(boardObjects, boardObjects.direction)) {
				array = getLeftObject(boardObjects, ROW - 1, COL);

				// Same exit rule as rightward, with the limit one box left of bLeftLimit.
				if (array[0] == 0) {

					if (!boardObjects.touched) {

						boardObjects.canMove = true;
						boardObjects.leftLimit = bLeftLimit
								- newBoard.widthBox;
						boardObjects.canRemove = true;
					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 2;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				} else if (array[0] == 14 || array[0] == 16) {
					array[0] = 7;
					check(array, boardObjects);
				} else {
					check(array, boardObjects);
				}

			} else {
				boardObjects.reset();
			}

			break;

		case 3:
			if (isMovableImidiate(boardObjects, boardObjects.direction)) {
				array = getUpObject(boardObjects, ROW, COL + 1);

				// Same exit rule, with the limit one box above bUpLimit.
				if (array[0] == 0) {
					if (!boardObjects.touched) {

						boardObjects.canMove = true;
						boardObjects.upLimit = bUpLimit + newBoard.heightBox;
						boardObjects.canRemove = true;
					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 3;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				} else if (array[0] == 15 || array[0] == 16) {
					array[0] = 8;
					check(array, boardObjects);
				} else {
					check(array, boardObjects);
				}
			} else {
				boardObjects.reset();
			}
			break;

		case 4:
			if (isMovableImidiate(boardObjects, boardObjects.direction)) {
				array = getDownObject(boardObjects, ROW, COL - 1);

				// Same exit rule, with the limit one box below bDownLimit.
				if (array[0] == 0) {
					if (!boardObjects.touched) {

						boardObjects.canMove = true;
						boardObjects.downLimit = bDownLimit
								- newBoard.heightBox;
						boardObjects.canRemove = true;
					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 4;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				} else if (array[0] == 13 || array[0] == 14) {
					array[0] = 9;
					check(array, boardObjects);
				} else {
					check(array, boardObjects);
				}
			} else {
				boardObjects.reset();
			}
			break;

		}

	}

	/**
	 * Checks only the adjacent cell in dir. It refuses code 17 and the one-way codes that do not
	 * admit dir: 7, 8 and 9 rightward, 8, 9 and 10 leftward, 7, 9 and 10 upward, 7, 8 and 10
	 * downward. A ball (codes 1-5) next to the swiped ball moving that way also refuses, so a
	 * swipe needs a gap before the ball it hits, while pushed balls may move off adjacent ones. At
	 * the last row or col in dir the check is skipped and returns true.
	 */
	private boolean isMovableImidiate(BoardObjects boardObjects, int dir) {
		boolean move = true;

		if (dir == 1) {
			if (boardObjects.row < 6) {
				if (level.gridArray[boardObjects.row + 1][boardObjects.col] == 17
						|| level.gridArray[boardObjects.row + 1][boardObjects.col] == 8
						|| level.gridArray[boardObjects.row + 1][boardObjects.col] == 9
						|| level.gridArray[boardObjects.row + 1][boardObjects.col] == 7)
					move = false;

				else if (level.gridArray[boardObjects.row + 1][boardObjects.col] < 6
						&& level.gridArray[boardObjects.row + 1][boardObjects.col] > 0) {
					if (boardObjects.touched && boardObjects.direction == dir) {
						move = false;
					}
				}
			}
		} else if (dir == 2) {
			if (boardObjects.row > 0) {
				if (level.gridArray[boardObjects.row - 1][boardObjects.col] == 17
						|| level.gridArray[boardObjects.row - 1][boardObjects.col] == 8
						|| level.gridArray[boardObjects.row - 1][boardObjects.col] == 9
						|| level.gridArray[boardObjects.row - 1][boardObjects.col] == 10)
					move = false;

				else if (level.gridArray[boardObjects.row - 1][boardObjects.col] < 6
						&& level.gridArray[boardObjects.row - 1][boardObjects.col] > 0) {
					if (boardObjects.touched && boardObjects.direction == dir) {
						move = false;
					}
				}
			}
		} else if (dir == 3) {
			if (boardObjects.col < 7) {
				if (level.gridArray[boardObjects.row][boardObjects.col + 1] == 17
						|| level.gridArray[boardObjects.row][boardObjects.col + 1] == 10
						|| level.gridArray[boardObjects.row][boardObjects.col + 1] == 7
						|| level.gridArray[boardObjects.row][boardObjects.col + 1] == 9)
					move = false;

				else if (level.gridArray[boardObjects.row][boardObjects.col + 1] < 6
						&& level.gridArray[boardObjects.row][boardObjects.col + 1] > 0) {
					if (boardObjects.touched && boardObjects.direction == dir) {
						move = false;
					}
				}
			}
		} else if (dir == 4) {
			if (boardObjects.col > 0) {
				if (level.gridArray[boardObjects.row][boardObjects.col - 1] == 17
						|| level.gridArray[boardObjects.row][boardObjects.col - 1] == 7
						|| level.gridArray[boardObjects.row][boardObjects.col - 1] == 10
						|| level.gridArray[boardObjects.row][boardObjects.col - 1] == 8)
					move = false;

				else if (level.gridArray[boardObjects.row][boardObjects.col - 1] < 6
						&& level.gridArray[boardObjects.row][boardObjects.col - 1] > 0) {
					if (boardObjects.touched && boardObjects.direction == dir) {
						move = false;
					}
				}
			}
		}
		return move;
	}

	/**
	 * Resolves the scan result {code, row, col}. Codes under 6 are balls, planned by recursion;
	 * larger codes are board pieces handled in the switch. An accepted outcome sets canMove and a
	 * limit coordinate for move and sets row and col to the cell where the ball will rest. For the
	 * swiped ball it also sets move and clears the old grid cell, unless deleteArray shows that
	 * cell was already cleared.
	 */
	private void check(int[] array, BoardObjects boardObjects) {

		if (array[0] < 6) {

			switch (boardObjects.direction) {
			case 1:
				// Chain push: the ball ahead gets the same direction and is planned first, so the
				// far end of a line is decided before nearer balls. For example, swiped ball A at
				// row 1 and ball B at row 3 with nothing beyond: B gets canRemove and a limit past
				// the edge, then A's rightLimit becomes B's X and A takes row 3.
				boardObjects.nextBall = findNextBall(array[1], array[2]);
				newBoard.boardObjects.get(boardObjects.nextBall).direction = boardObjects.direction;
				checkBallisMovable(
						newBoard.boardObjects.get(boardObjects.nextBall),
						newBoard.boardObjects.get(boardObjects.nextBall).row,
						newBoard.boardObjects.get(boardObjects.nextBall).col);

				// Only if the ball ahead can move does this ball follow. It stops where that ball
				// currently is, and move hands motion to it when this ball comes within one box.
				if (newBoard.boardObjects.get(boardObjects.nextBall).canMove) {

					boardObjects.rightLimit = newBoard.boardObjects
							.get(boardObjects.nextBall).X;
					boardObjects.setNextBall = true;
					boardObjects.canMove = true;

					if (boardObjects.touched) {
						boardObjects.move = true;

						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					boardObjects.row = array[1];
					boardObjects.col = array[2];

				} else {
					// A pushed ball whose follower cannot move is left without flags, so it stays
					// where it is.
					if (!boardObjects.touched) {

					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 1;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				}
				break;
			case 2:

				// Leftward chain, the same as rightward with leftLimit taken from the next ball's
				// X.
				boardObjects.nextBall = findNextBall(array[1], array[2]);
				newBoard.boardObjects.get(boardObjects.nextBall).direction = boardObjects.direction;
				checkBallisMovable(
						newBoard.boardObjects.get(boardObjects.nextBall),
						newBoard.boardObjects.get(boardObjects.nextBall).row,
						newBoard.boardObjects.get(boardObjects.nextBall).col);

				if (newBoard.boardObjects.get(boardObjects.nextBall).canMove) {

					boardObjects.leftLimit = newBoard.boardObjects
							.get(boardObjects.nextBall).X;
					boardObjects.setNextBall = true;
					boardObjects.canMove = true;

					if (boardObjects.touched) {
						boardObjects.move = true;

						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					boardObjects.row = array[1];
					boardObjects.col = array[2];

				} else {
					if (!boardObjects.touched) {

					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 2;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				}
				break;

			case 3:
				// Upward chain, with upLimit taken from the next ball's Y.
				boardObjects.nextBall = findNextBall(array[1], array[2]);
				newBoard.boardObjects.get(boardObjects.nextBall).direction = boardObjects.direction;
				checkBallisMovable(
						newBoard.boardObjects.get(boardObjects.nextBall),
						newBoard.boardObjects.get(boardObjects.nextBall).row,
						newBoard.boardObjects.get(boardObjects.nextBall).col);

				if (newBoard.boardObjects.get(boardObjects.nextBall).canMove) {

					boardObjects.upLimit = newBoard.boardObjects
							.get(boardObjects.nextBall).Y;
					boardObjects.setNextBall = true;
					boardObjects.canMove = true;

					if (boardObjects.touched) {
						boardObjects.move = true;

						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					boardObjects.row = array[1];
					boardObjects.col = array[2];

				} else {
					if (!boardObjects.touched) {

					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 3;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				}
				break;

			case 4:
				// Downward chain, with downLimit taken from the next ball's Y.
				boardObjects.nextBall = findNextBall(array[1], array[2]);
				newBoard.boardObjects.get(boardObjects.nextBall).direction = boardObjects.direction;
				checkBallisMovable(
						newBoard.boardObjects.get(boardObjects.nextBall),
						newBoard.boardObjects.get(boardObjects.nextBall).row,
						newBoard.boardObjects.get(boardObjects.nextBall).col);

				if (newBoard.boardObjects.get(boardObjects.nextBall).canMove) {

					boardObjects.downLimit = newBoard.boardObjects
							.get(boardObjects.nextBall).Y;
					boardObjects.setNextBall = true;
					boardObjects.canMove = true;

					if (boardObjects.touched) {
						boardObjects.move = true;

						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					boardObjects.row = array[1];
					boardObjects.col = array[2];

				} else {
					if (!boardObjects.touched) {

					} else {
						boardObjects.wrongMove = true;
						wrongBall = new Ball(boardObjects.bnum,
								boardObjects.X, boardObjects.Y,
								boardObjects.row, boardObjects.col, false);
						wrongBall.direction = 4;
						if (Settings.soundEnabled) {
							AssetsHelper.wrongMove.play();
						}
					}
				}
				break;
			}

		} else {
			// Code 18 from the scanners matches no case here, so a blocker right after the scan
			// start leaves the ball unplanned.
			switch (array[0]) {
			// A pushed ball travels onto this piece's position, and delete makes move remove it on
			// arrival and score it. A swiped ball meeting the piece directly is refused.
			case 6:
				if (!boardObjects.touched) {
					boardObjects.canMove = true;
					boardObjects.delete = true;

					switch (boardObjects.direction) {
					case 1:
						boardObjects.rightLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X;

						break;
					case 2:
						boardObjects.leftLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X;

						break;
					case 3:
						boardObjects.upLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y;

						break;
					case 4:
						boardObjects.downLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y;

						break;
					}
				} else {
					boardObjects.wrongMove = true;
					wrongBall = new Ball(boardObjects.bnum, boardObjects.X,
							boardObjects.Y, boardObjects.row, boardObjects.col,
							false);
					wrongBall.direction = boardObjects.direction;
					if (Settings.soundEnabled) {
						AssetsHelper.wrongMove.play();
					}
				}
				break;
			// One-way piece admitting leftward travel: a leftward ball rescans from the piece's
			// row and goes past it. Other directions stop one box short and set blocked, so move
			// writes the ball's code into its new cell. For example, rightward with the piece at
			// row 5, the ball ends at row 4 with rightLimit at the piece's X minus (wFive+wOne)
			// minus one box width.
			case 7:

				if (boardObjects.direction == 2) {
					checkBallisMovable(boardObjects, array[1], boardObjects.col);
				} else {
					boardObjects.canMove = true;
					boardObjects.blocked = true;

					if (boardObjects.touched) {
						boardObjects.move = true;
						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					if (boardObjects.direction == 1) {
						boardObjects.rightLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X
								- (wFive + wOne) - newBoard.widthBox;
						boardObjects.row = array[1] - 1;
						boardObjects.col = array[2];
					} else if (boardObjects.direction == 3) {
						boardObjects.upLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y
								- (hFive) - newBoard.heightBox;
						boardObjects.row = array[1];
						boardObjects.col = array[2] - 1;
					} else if (boardObjects.direction == 4) {
						boardObjects.downLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y
								- (hFive) + newBoard.heightBox;
						boardObjects.row = array[1];
						boardObjects.col = array[2] + 1;

					}
				}
				break;

			// One-way piece admitting upward travel; other directions stop one box before it, as
			// for code 7.
			case 8:

				if (boardObjects.direction == 3) {
					checkBallisMovable(boardObjects, boardObjects.row, array[2]);
				} else {
					boardObjects.canMove = true;
					boardObjects.blocked = true;

					if (boardObjects.touched) {
						boardObjects.move = true;
						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					if (boardObjects.direction == 1) {
						boardObjects.rightLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X
								- (wFive + wOne) - newBoard.widthBox;
						boardObjects.row = array[1] - 1;
						boardObjects.col = array[2];
					} else if (boardObjects.direction == 2) {
						boardObjects.leftLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X
								- (wFive - wOne) + newBoard.widthBox;
						boardObjects.row = array[1] + 1;
						boardObjects.col = array[2];
					} else if (boardObjects.direction == 4) {
						boardObjects.downLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y
								- (hFive) + newBoard.heightBox;
						boardObjects.row = array[1];
						boardObjects.col = array[2] + 1;

					}
				}
				break;
			// One-way piece admitting downward travel; other directions stop one box before it.
			case 9:

				if (boardObjects.direction == 4) {
					checkBallisMovable(boardObjects, boardObjects.row, array[2]);
				} else {
					boardObjects.canMove = true;
					boardObjects.blocked = true;

					if (boardObjects.touched) {
						boardObjects.move = true;
						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					if (boardObjects.direction == 1) {
						boardObjects.rightLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X
								- (wFive + wOne) - newBoard.widthBox;
						boardObjects.row = array[1] - 1;
						boardObjects.col = array[2];
					} else if (boardObjects.direction == 2) {
						boardObjects.leftLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X
								- (wFive - wOne) + newBoard.widthBox;
						boardObjects.row = array[1] + 1;
						boardObjects.col = array[2];
					} else if (boardObjects.direction == 3) {
						boardObjects.upLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y
								- (hFive) - newBoard.heightBox;
						boardObjects.row = array[1];
						boardObjects.col = array[2] - 1;

					}
				}
				break;

			// One-way piece admitting rightward travel; other directions stop one box before it.
			case 10:

				if (boardObjects.direction == 1) {
					checkBallisMovable(boardObjects, array[1], boardObjects.col);
				} else {
					boardObjects.canMove = true;
					boardObjects.blocked = true;

					if (boardObjects.touched) {
						boardObjects.move = true;
						if (!boardObjects.deleteArray) {
							level.gridArray[boardObjects.row][boardObjects.col] = 0;
						}
					}

					if (boardObjects.direction == 4) {
						boardObjects.downLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y
								- (hFive) + newBoard.heightBox;
						boardObjects.row = array[1];
						boardObjects.col = array[2] + 1;
					} else if (boardObjects.direction == 2) {
						boardObjects.leftLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).X
								- (wFive - wOne) + newBoard.widthBox;
						boardObjects.row = array[1] + 1;
						boardObjects.col = array[2];
					} else if (boardObjects.direction == 3) {
						boardObjects.upLimit = newBoard.boardObjects
								.get(findNextObject(array[1], array[2])).Y
								- (hFive) - newBoard.heightBox;
						boardObjects.row = array[1];
						boardObjects.col = array[2] - 1;

					}
				}
				break;

			// Changers/////////////////////////

			case 11:
				// Horizontal reverser. checkifCanMove first tests the return path from the piece's
				// cell. The ball then travels onto the piece with reverse set, and move flips its
				// direction on arrival and plans again from there. deleteArray records that the
				// old cell is already cleared. Vertical balls never stop here because the up and
				// down scans skip code 11.
				if (boardObjects.direction == 1) {

					if (boardObjects.touched) {

						if (checkifCanMove(boardObjects, 2, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.move = true;
							boardObjects.rightLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							boardObjects.wrongMove = true;
							wrongBall = new Ball(boardObjects.bnum,
									boardObjects.X, boardObjects.Y,
									boardObjects.row, boardObjects.col, false);
							wrongBall.direction = 1;
							if (Settings.soundEnabled) {
								AssetsHelper.wrongMove.play();
							}

						}

					} else {
						if (checkifCanMove(boardObjects, 2, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.canMove = true;
							boardObjects.rightLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}
					}

				} else if (boardObjects.direction == 2) {

					if (boardObjects.touched) {

						if (checkifCanMove(boardObjects, 1, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.move = true;
							boardObjects.leftLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}
							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							boardObjects.wrongMove = true;
							wrongBall = new Ball(boardObjects.bnum,
									boardObjects.X, boardObjects.Y,
									boardObjects.row, boardObjects.col, false);
							wrongBall.direction = 2;
							if (Settings.soundEnabled) {
								AssetsHelper.wrongMove.play();
							}

						}

					} else {
						if (checkifCanMove(boardObjects, 1, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.canMove = true;
							boardObjects.leftLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}
					}

				}

				break;

			// Vertical reverser, mirroring code 11. Horizontal scans skip code 12, so only up and
			// down travel reaches this case.
			case 12:
				if (boardObjects.direction == 3) {

					if (boardObjects.touched) {

						if (checkifCanMove(boardObjects, 4, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.move = true;
							boardObjects.upLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							boardObjects.wrongMove = true;
							wrongBall = new Ball(boardObjects.bnum,
									boardObjects.X, boardObjects.Y,
									boardObjects.row, boardObjects.col, false);
							wrongBall.direction = 3;
							if (Settings.soundEnabled) {
								AssetsHelper.wrongMove.play();
							}

						}

					} else {

						if (checkifCanMove(boardObjects, 4, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.canMove = true;
							boardObjects.upLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}
					}

				} else if (boardObjects.direction == 4) {
					if (boardObjects.touched) {

						if (checkifCanMove(boardObjects, 3, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.move = true;
							boardObjects.downLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							boardObjects.wrongMove = true;
							wrongBall = new Ball(boardObjects.bnum,
									boardObjects.X, boardObjects.Y,
									boardObjects.row, boardObjects.col, false);
							wrongBall.direction = 4;
							if (Settings.soundEnabled) {
								AssetsHelper.wrongMove.play();
							}

						}

					} else {
						if (checkifCanMove(boardObjects, 3, array[1], array[2])) {
							boardObjects.reverse = true;
							boardObjects.canMove = true;
							boardObjects.downLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}
					}
				}
				break;

			// Changers/////////////////////////

			// Turn Changers/////////////////////////

			case 13:
				// Turn piece: an upward ball turns right and a leftward ball turns down, after
				// checkifCanMove approves the new path from the piece's cell. The flag set here is
				// acted on by move when the ball reaches the piece.
				if (boardObjects.direction == 3) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 1, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.right = true;
							boardObjects.upLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 3);
						}
					} else {
						if (checkifCanMove(boardObjects, 1, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.right = true;
							boardObjects.upLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				} else if (boardObjects.direction == 2) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 4, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.down = true;
							boardObjects.leftLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 2);
						}
					} else {
						if (checkifCanMove(boardObjects, 4, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.down = true;
							boardObjects.leftLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				}

				break;

			case 14:
				// Turn piece: upward turns left and rightward turns down.
				if (boardObjects.direction == 3) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 2, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.left = true;
							boardObjects.upLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 3);
						}
					} else {
						if (checkifCanMove(boardObjects, 2, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.left = true;
							boardObjects.upLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				} else if (boardObjects.direction == 1) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 4, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.down = true;
							boardObjects.rightLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 1);
						}
					} else {
						if (checkifCanMove(boardObjects, 4, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.down = true;
							boardObjects.rightLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				}

				break;

			case 15:
				// Turn piece: leftward turns up and downward turns right.
				if (boardObjects.direction == 2) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 3, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.up = true;
							boardObjects.leftLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 2);
						}
					} else {
						if (checkifCanMove(boardObjects, 3, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.up = true;
							boardObjects.leftLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				} else if (boardObjects.direction == 4) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 1, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.right = true;
							boardObjects.downLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 4);
						}
					} else {
						if (checkifCanMove(boardObjects, 1, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.right = true;
							boardObjects.downLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				}

				break;

			case 16:
				// Turn piece: rightward turns up and downward turns left.
				if (boardObjects.direction == 1) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 3, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.up = true;
							boardObjects.rightLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 1);
						}
					} else {
						if (checkifCanMove(boardObjects, 3, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.up = true;
							boardObjects.rightLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).X
									- (wFive - wOne);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				} else if (boardObjects.direction == 4) {

					if (boardObjects.touched) {
						if (checkifCanMove(boardObjects, 2, array[1], array[2])) {
							boardObjects.move = true;
							boardObjects.left = true;
							boardObjects.downLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							if (!boardObjects.deleteArray) {
								level.gridArray[boardObjects.row][boardObjects.col] = 0;
							}

							boardObjects.deleteArray = true;

							boardObjects.row = array[1];
							boardObjects.col = array[2];
						} else {

							WrongMoveStart(boardObjects, 4);
						}
					} else {
						if (checkifCanMove(boardObjects, 2, array[1], array[2])) {
							boardObjects.canMove = true;
							boardObjects.left = true;
							boardObjects.downLimit = newBoard.boardObjects
									.get(findNextObject(array[1], array[2])).Y
									- (hFive);
							boardObjects.row = array[1];
							boardObjects.col = array[2];
						}

					}

				}

				break;

			// Turn Changers/////////////////////////

			// Blockers /////////////

			case 17:

				// Solid block: every direction stops one box before it. Only the index along the
				// line of travel changes, since the ball stays in its row or col.
				if (boardObjects.touched) {
					boardObjects.move = true;
					if (!boardObjects.deleteArray) {
						level.gridArray[boardObjects.row][boardObjects.col] = 0;
					}
					boardObjects.deleteArray = true;
				}

				switch (boardObjects.direction) {
				case 1:
					boardObjects.rightLimit = newBoard.boardObjects.get(findNextObject(array[1],
							array[2])).X
							- (wFive + wOne) - newBoard.widthBox;
					boardObjects.row = array[1] - 1;
					break;
				case 2:

					boardObjects.leftLimit = newBoard.boardObjects.get(findNextObject(array[1],
							array[2])).X
							- (wFive - wOne) + newBoard.widthBox;
					boardObjects.row = array[1] + 1;
					break;

				case 3:

					boardObjects.upLimit = newBoard.boardObjects.get(findNextObject(array[1],
							array[2])).Y
							- (hFive) - newBoard.heightBox;
					boardObjects.col = array[2] - 1;
					break;

				case 4:

					boardObjects.downLimit = newBoard.boardObjects.get(findNextObject(array[1],
							array[2])).Y
							- (hFive) + newBoard.heightBox;
					boardObjects.col = array[2] + 1;
					break;

				}
				// blocked makes move write the ball's code into its final cell once it arrives.
				boardObjects.canMove = true;
				boardObjects.blocked = true;

				break;

				// Blockers /////////////

			}

		}
	}

	/**
	 * Shared refusal used by the turn pieces: flags the ball so render starts the ghost, spawns
	 * the ghost at the ball's position heading dir, and plays the wrong-move sound.
	 */
	private void WrongMoveStart(BoardObjects boardObjects, int dir) {

		boardObjects.wrongMove = true;
		wrongBall = new Ball(boardObjects.bnum, boardObjects.X, boardObjects.Y,
				boardObjects.row, boardObjects.col, false);
		wrongBall.direction = dir;
		if (Settings.soundEnabled) {
			AssetsHelper.wrongMove.play();
		}
	}

	/**
	 * Dry run of a path leaving (ROW, COL) in dir; it sets no movement flags, only the scanners'
	 * hasBall and setNextObject. Turns and reversers recurse in their new direction, and
	 * pass-through codes recurse in the same direction from their cell. Codes that block dir
	 * return true because the ball stops before them. An open end or code 6 returns true only for
	 * a pushed ball or one whose scans met a ball, and 18 returns false.
	 */
	private boolean checkifCanMove(BoardObjects boardObjects, int dir,
			int ROW, int COL) {
		boolean move = false;

		int[] array;

		if (dir == 1) {
			array = getRightObject(boardObjects, ROW + 1, COL);

			// A ball ahead: recurse from that ball's cell if it can step away, otherwise fail.
			if (array[0] < 6 && array[0] > 0) {
				if (isMovableImidiate(
						newBoard.boardObjects.get(findNextBall(array[1],
								array[2])), dir)) {
					move = checkifCanMove(
							newBoard.boardObjects.get(findNextBall(array[1],
									array[2])), dir, array[1], array[2]);

				} else {
					move = false;
				}
			} else if (array[0] == 17 || array[0] == 7 || array[0] == 9
					|| array[0] == 8) {
				move = true;
			} else if (array[0] == 16) {
				move = checkifCanMove(boardObjects, 3, array[1], array[2]);
			} else if (array[0] == 14) {
				move = checkifCanMove(boardObjects, 4, array[1], array[2]);
			} else if (array[0] == 11) {
				if (!boardObjects.touched) {
					move = checkifCanMove(boardObjects, 2, array[1], array[2]);
				} else {
					move = checkifCanMove(boardObjects, 2, array[1], array[2]);
				}
			} else if (array[0] == 0 || array[0] == 6) {
				if (!boardObjects.touched || boardObjects.hasBall) {
					move = true;
				}
			} else if (array[0] == 10 || array[0] == 13 || array[0] == 15) {
				move = checkifCanMove(boardObjects, 1, array[1], array[2]);
			} else if (array[0] == 18) {
				move = false;
			}

		} else if (dir == 2) {
			array = getLeftObject(boardObjects, ROW - 1, COL);

			if (array[0] < 6 && array[0] > 0) {
				if (isMovableImidiate(
						newBoard.boardObjects.get(findNextBall(array[1],
								array[2])), dir)) {
					move = checkifCanMove(
							newBoard.boardObjects.get(findNextBall(array[1],
									array[2])), dir, array[1], array[2]);

				} else {
					move = false;
				}
			} else if (array[0] == 17 || array[0] == 10 || array[0] == 9
					|| array[0] == 8) {
				move = true;
				System.out.println(" shitttt");
			} else if (array[0] == 15) {
				move = checkifCanMove(boardObjects, 3, array[1], array[2]);
			} else if (array[0] == 13) {
				move = checkifCanMove(boardObjects, 4, array[1], array[2]);
			} else if (array[0] == 11) {
				if (!boardObjects.touched) {
					move = checkifCanMove(boardObjects, 1, array[1], array[2]);
				} else {
					move = checkifCanMove(boardObjects, 1, array[1], array[2]);
				}
			} else if (array[0] == 0 || array[0] == 6) {
				if (!boardObjects.touched || boardObjects.hasBall) {
					move = true;
				}
			} else if (array[0] == 7 || array[0] == 14 || array[0] == 16) {
				move = checkifCanMove(boardObjects, 2, array[1], array[2]);
			} else if (array[0] == 18) {
				move = false;
			}

		} else if (dir == 3) {
			array = getUpObject(boardObjects, ROW, COL + 1);

			if (array[0] < 6 && array[0] > 0) {
				if (isMovableImidiate(
						newBoard.boardObjects.get(findNextBall(array[1],
								array[2])), dir)) {
					move = checkifCanMove(
							newBoard.boardObjects.get(findNextBall(array[1],
									array[2])), dir, array[1], array[2]);

				} else {
					move = false;
				}
			} else if (array[0] == 17 || array[0] == 10 || array[0] == 9
					|| array[0] == 7) {
				move = true;
			} else if (array[0] == 14) {
				move = checkifCanMove(boardObjects, 2, array[1], array[2]);
			} else if (array[0] == 13) {
				move = checkifCanMove(boardObjects, 1, array[1], array[2]);
			} else if (array[0] == 12) {
				if (!boardObjects.touched) {
					move = checkifCanMove(boardObjects, 4, array[1], array[2]);
				} else {
					move = checkifCanMove(boardObjects, 4, array[1], array[2]);
				}
			} else if (array[0] == 0 || array[0] == 6) {
				if (!boardObjects.touched || boardObjects.hasBall) {
					move = true;
				}
			} else if (array[0] == 16 || array[0] == 15 || array[0] == 8) {
				move = checkifCanMove(boardObjects, 3, array[1], array[2]);
			} else if (array[0] == 18) {
				move = false;
			}
		} else if (dir == 4) {
			array = getDownObject(boardObjects, ROW, COL - 1);

			if (array[0] < 6 && array[0] > 0) {
				if (isMovableImidiate(
						newBoard.boardObjects.get(findNextBall(array[1],
								array[2])), dir)) {
					move = checkifCanMove(
							newBoard.boardObjects.get(findNextBall(array[1],
									array[2])), dir, array[1], array[2]);

				} else {
					move = false;
				}

			} else if (array[0] == 17 || array[0] == 10 || array[0] == 8
					|| array[0] == 7) {
				move = true;
			} else if (array[0] == 16) {
				move = checkifCanMove(boardObjects, 2, array[1], array[2]);
			} else if (array[0] == 15) {
				move = checkifCanMove(boardObjects, 1, array[1], array[2]);
			} else if (array[0] == 12) {
				if (!boardObjects.touched) {
					move = checkifCanMove(boardObjects, 3, array[1], array[2]);
				} else {
					move = checkifCanMove(boardObjects, 3, array[1], array[2]);

				}
			} else if (array[0] == 0 || array[0] == 6) {
				if (!boardObjects.touched || boardObjects.hasBall) {
					move = true;
				}
			} else if (array[0] == 9 || array[0] == 13 || array[0] == 14) {
				move = checkifCanMove(boardObjects, 4, array[1], array[2]);
			} else if (array[0] == 18) {
				move = false;
			}
		}

		return move;
	}

	/**
	 * Advances one ball per frame toward its limit on the axis of its direction, then on arrival
	 * settles, removes or re-plans it. Input stays locked by canTakeTouch while any ball is
	 * travelling.
	 */
	private void move(BoardObjects boardObjects) {
		switch (boardObjects.direction) { // 1-right, 2-left
		case 1:

			// Still travelling: moves by delta*speedW and keeps the travel animation on.
			if (boardObjects.X < boardObjects.rightLimit) {
				canTakeTouch = false;
				boardObjects.X += delta * speedW;
				boardObjects.ball.setX(boardObjects.X);
				boardObjects.startAnim = true;

				if (!boardObjects.reverse) {

					// Within one box of its limit, the ball hands motion to the ball it pushes.
					// That ball's move flag starts it next frame, and the hit sound switches to
					// hit2 while hit is still playing, so back-to-back collisions both sound. This
					// is skipped on a reversing leg.
					if (boardObjects.setNextBall
							&& boardObjects.X >= boardObjects.rightLimit
									- newBoard.widthBox) {
						if (!newBoard.boardObjects.get(boardObjects.nextBall).move) {
							if (!newBoard.boardObjects.get(
									boardObjects.nextBall).move) {
								if (Settings.soundEnabled) {
									if (AssetsHelper.hit.isPlaying()) {
										AssetsHelper.hit2.play();
									} else {
										AssetsHelper.hit.play();
									}
								}
							}
							newBoard.boardObjects.get(boardObjects.nextBall).move = true;
							setNextBall = false;
							boardObjects.setNextBall = false;
							boardObjects.touched = false;
						}
					}

				}

			} else {
				// Arrival. A ball about to reverse keeps its animation and skips reset() so its
				// reverse flag survives until it is read below.
				boardObjects.moving = false;
				boardObjects.move = false;
				if (!boardObjects.reverse) {
					boardObjects.startAnim = false;
					boardObjects.reset();
				}

				// A ball planned onto a removing piece becomes removable and marks moveReset
				// pending.
				if (boardObjects.delete) {
					boardObjects.canRemove = true;
					moveReset = true;
				}

				// Removal scores 10 and lowers totalBalls; gameRunningRender sees the solved state
				// once one ball is left.
				if (boardObjects.canRemove) {
					boardObjects.remove = true;
					totalBalls--;
					score += 10;
					currentScore += 10;
					moveReset();
				} else {
					// Snaps to the exact limit, since the last frame step can overshoot it.
					boardObjects.X = boardObjects.rightLimit;
					if (moveReset) {
						if (!boardObjects.delete) {
							moveReset();
							moveReset = false;
						}
					}
				}

				// Queued turn: the direction changes and the move is planned again from the cell
				// check recorded. deleteArray is cleared so the next leg clears its cell again.
				if (boardObjects.down && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 4;
					boardObjects.down = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.up && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 3;
					boardObjects.up = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.reverse && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 2;
					boardObjects.reverse = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				// A ball stopped before a blocker writes its code into the grid at its final cell,
				// so later scans see it there.
				if (boardObjects.blocked && !boardObjects.moving) {
					boardObjects.moving = true;
					moveReset();
					boardObjects.blocked = false;
					boardObjects.deleteArray = false;
					level.gridArray[boardObjects.row][boardObjects.col] = boardObjects.bnum;
				}
			}

			break;

		case 2:

			// Leftward mirror of case 1: travel decreases X toward leftLimit, and a reverse here
			// turns the ball right.
			if (boardObjects.X > boardObjects.leftLimit) {
				canTakeTouch = false;
				boardObjects.X -= delta * speedW;

				boardObjects.ball.setX(boardObjects.X);
				boardObjects.startAnim = true;

				if (!boardObjects.reverse) {
					if (boardObjects.setNextBall
							&& boardObjects.X <= boardObjects.leftLimit
									+ newBoard.widthBox) {
						if (!newBoard.boardObjects.get(boardObjects.nextBall).move) {
							if (!newBoard.boardObjects.get(
									boardObjects.nextBall).move) {
								if (Settings.soundEnabled) {
									if (AssetsHelper.hit.isPlaying()) {
										AssetsHelper.hit2.play();
									} else {
										AssetsHelper.hit.play();
									}
								}
							}
							newBoard.boardObjects.get(boardObjects.nextBall).move = true;
							setNextBall = false;
							boardObjects.setNextBall = false;
							boardObjects.touched = false;
						}
					}
				}

			} else {
				boardObjects.moving = false;
				boardObjects.move = false;
				if (!boardObjects.reverse) {
					boardObjects.startAnim = false;
					boardObjects.reset();
				}

				if (boardObjects.delete) {
					boardObjects.canRemove = true;
					moveReset = true;
				}

				if (boardObjects.canRemove) {
					boardObjects.remove = true;
					totalBalls--;
					score += 10;
					currentScore += 10;
					moveReset();
				} else {
					boardObjects.X = boardObjects.leftLimit;
					if (moveReset) {
						if (!boardObjects.delete) {
							moveReset();

							moveReset = false;
						}
					}
				}

				if (boardObjects.down && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 4;
					boardObjects.down = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.up && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 3;
					boardObjects.up = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.reverse && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 1;
					boardObjects.reverse = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.blocked && !boardObjects.moving) {
					boardObjects.moving = true;
					moveReset();
					boardObjects.blocked = false;
					boardObjects.deleteArray = false;
					level.gridArray[boardObjects.row][boardObjects.col] = boardObjects.bnum;
				}
			}
			break;

		case 3:

			// Upward mirror using Y, speedH and upLimit. Queued right and left turns apply, and a
			// reverse turns the ball down.
			if (boardObjects.Y < boardObjects.upLimit) {
				canTakeTouch = false;
				boardObjects.Y += delta * speedH;
				boardObjects.ball.setY(boardObjects.Y);
				boardObjects.startAnim = true;

				if (!boardObjects.reverse) {
					if (boardObjects.setNextBall
							&& boardObjects.Y >= boardObjects.upLimit
									- newBoard.heightBox) {
						if (!newBoard.boardObjects.get(boardObjects.nextBall).move) {
							if (!newBoard.boardObjects.get(
									boardObjects.nextBall).move) {
								if (Settings.soundEnabled) {
									if (AssetsHelper.hit.isPlaying()) {
										AssetsHelper.hit2.play();
									} else {
										AssetsHelper.hit.play();
									}
								}
							}
							newBoard.boardObjects.get(boardObjects.nextBall).move = true;
							setNextBall = false;
							boardObjects.setNextBall = false;
							boardObjects.touched = false;
						}
					}
				}
			} else {
				boardObjects.moving = false;
				boardObjects.move = false;
				if (!boardObjects.reverse) {
					boardObjects.startAnim = false;
					boardObjects.reset();
				}

				if (boardObjects.delete) {
					boardObjects.canRemove = true;
					moveReset = true;
				}

				if (boardObjects.canRemove) {
					boardObjects.remove = true;
					totalBalls--;
					score += 10;
					currentScore += 10;
					moveReset();
				} else {
					boardObjects.Y = boardObjects.upLimit;
					if (moveReset) {
						if (!boardObjects.delete) {
							moveReset();

							moveReset = false;
						}
					}
				}

				if (boardObjects.right && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 1;
					boardObjects.right = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.left && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 2;
					boardObjects.left = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.reverse && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 4;
					boardObjects.reverse = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.blocked && !boardObjects.moving) {
					boardObjects.moving = true;
					moveReset();
					boardObjects.blocked = false;
					boardObjects.deleteArray = false;
					level.gridArray[boardObjects.row][boardObjects.col] = boardObjects.bnum;
				}
			}

			break;

		case 4:

			// Downward mirror using Y, speedH and downLimit. A reverse turns the ball up.
			if (boardObjects.Y > boardObjects.downLimit) {
				canTakeTouch = false;
				boardObjects.Y -= delta * speedH;
				boardObjects.ball.setY(boardObjects.Y);
				boardObjects.startAnim = true;

				if (!boardObjects.reverse) {
					if (boardObjects.setNextBall
							&& boardObjects.Y <= boardObjects.downLimit
									+ newBoard.heightBox) {
						if (!newBoard.boardObjects.get(boardObjects.nextBall).move) {
							if (!newBoard.boardObjects.get(
									boardObjects.nextBall).move) {
								if (Settings.soundEnabled) {
									if (AssetsHelper.hit.isPlaying()) {
										AssetsHelper.hit2.play();
									} else {
										AssetsHelper.hit.play();
									}
								}
							}
							newBoard.boardObjects.get(boardObjects.nextBall).move = true;
							setNextBall = false;
							boardObjects.setNextBall = false;
							boardObjects.touched = false;
						}
					}
				}
			} else {
				boardObjects.moving = false;
				boardObjects.move = false;
				if (!boardObjects.reverse) {
					boardObjects.startAnim = false;
					boardObjects.reset();
				}

				if (boardObjects.delete) {
					boardObjects.canRemove = true;
					moveReset = true;
				}

				if (boardObjects.canRemove) {
					boardObjects.remove = true;
					totalBalls--;
					score += 10;
					currentScore += 10;
					moveReset();
				} else {
					boardObjects.Y = boardObjects.downLimit;
					if (moveReset) {
						if (!boardObjects.delete) {
							moveReset();
							moveReset = false;
						}
					}
				}

				if (boardObjects.right && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 1;
					boardObjects.right = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.left && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 2;
					boardObjects.left = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.reverse && !boardObjects.moving) {
					boardObjects.moving = true;
					boardObjects.move = true;
					boardObjects.direction = 3;
					boardObjects.reverse = false;
					checkBallisMovable(boardObjects, boardObjects.row,
							boardObjects.col);
					boardObjects.deleteArray = false;
				}

				if (boardObjects.blocked && !boardObjects.moving) {
					boardObjects.moving = true;
					moveReset();
					boardObjects.blocked = false;
					boardObjects.deleteArray = false;
					level.gridArray[boardObjects.row][boardObjects.col] = boardObjects.bnum;
				}
			}

			break;

		}

		// A ball that came to rest unlocks input once no ball of the move is still travelling,
		// whichever of them arrives last.
		if (!boardObjects.move) {
			boolean resting = true;
			for (BoardObjects other : newBoard.boardObjects) resting &= !other.move;
			if (resting) moveReset();
		}
	}

	/**
	 * Index of the last non-removed ball in the given cell. The result is 0 when none matches or
	 * while the screen's setNextBall is true.
	 */
	private int findNextBall(int row, int col) {
		int ball = 0;

		for (k = 0; k < newBoard.boardObjects.size(); k++) {
			if (!newBoard.boardObjects.get(k).remove
					&& !newBoard.boardObjects.get(k).isblock) {

				if (newBoard.boardObjects.get(k).row == row) {
					if (newBoard.boardObjects.get(k).col == col) {
						if (!setNextBall) {
							ball = k;
						}
					}
				}
			}
		}

		return ball;
	}

	/**
	 * Index of the last object of any kind, removed ones included, in the given cell. When nothing
	 * matches, it returns the index from the previous call.
	 */
	private int findNextObject(int row, int col) {

		for (k = 0; k < newBoard.boardObjects.size(); k++) {
			if (newBoard.boardObjects.get(k).row == row) {
				if (newBoard.boardObjects.get(k).col == col) {
					nextObject = k;
				}
			}
		}

		return nextObject;
	}

	/**
	 * Scans rightward in column COL from row ROW to 6 and returns {code, row, col} of the first
	 * occupied cell, or {0,0,0} if the scan finds nothing or starts past the edge. It skips the
	 * touched ball's own cell and code 12, and sets hasBall on finding a ball. When the starting
	 * cell is occupied and the find is a rightward blocker (17, 7, 8, 9), the code becomes 18. For
	 * example, a reverser at row 3 sending a ball right, with 17 at row 4, yields 18.
	 */
	private int[] getRightObject(BoardObjects boardObjects, int ROW, int COL) {
		int array[] = new int[3];

		setNextObject = false;

		for (int r = ROW; r <= 6; r++) {
			if (!setNextObject) {
				if (level.gridArray[r][COL] > 0) {

					if ((r != boardObjects.row || COL != boardObjects.col || !boardObjects.touched)
							&& level.gridArray[r][COL] != 12) {

						array[0] = level.gridArray[r][COL];
						setNextObject = true;
						array[1] = r;
						array[2] = COL;

						if (array[0] < 6) {
							boardObjects.hasBall = true;
						}

					}
					if (level.gridArray[ROW][COL] > 0) {
						if (array[0] == 17 || array[0] == 7 || array[0] == 9
								|| array[0] == 8) {
							array[0] = 18;
						}

					}
				}
			}

		}

		return array;
	}

	/**
	 * Leftward scan from ROW down to 0, skipping code 12. Leftward blockers 17, 8, 9 and 10 become
	 * 18 when the starting cell is occupied.
	 */
	private int[] getLeftObject(BoardObjects boardObjects, int ROW, int COL) {
		int array[] = new int[3];

		setNextObject = false;

		// left from current,col from current
		for (int r = ROW; r >= 0; r--) {

			if (!setNextObject) {

				if (level.gridArray[r][COL] > 0) {

					if ((r != boardObjects.row || COL != boardObjects.col || !boardObjects.touched)
							&& level.gridArray[r][COL] != 12) {

						array[0] = level.gridArray[r][COL];
						setNextObject = true;
						array[1] = r;
						array[2] = COL;

						if (array[0] < 6) {
							boardObjects.hasBall = true;
						}

					}

					if (level.gridArray[ROW][COL] > 0) {
						if (array[0] == 17 || array[0] == 10 || array[0] == 9
								|| array[0] == 8) {
							array[0] = 18;
						}
					}
				}

			}

		}

		return array;
	}

	/**
	 * Upward scan along row ROW from COL to 7, skipping code 11. Upward blockers 17, 7, 9 and 10
	 * become 18 under the same rule.
	 */
	private int[] getUpObject(BoardObjects boardObjects, int ROW, int COL) {
		int array[] = new int[3];

		setNextObject = false;

		for (int c = COL; c <= 7; c++) {

			if (!setNextObject) {

				if (level.gridArray[ROW][c] > 0) {
					if ((ROW != boardObjects.row || c != boardObjects.col || !boardObjects.touched)
							&& level.gridArray[ROW][c] != 11) {
						array[0] = level.gridArray[ROW][c];
						setNextObject = true;
						array[1] = ROW;
						array[2] = c;

						if (array[0] < 6) {
							boardObjects.hasBall = true;
						}
					}
					if (level.gridArray[ROW][COL] > 0) {
						if (array[0] == 17 || array[0] == 10 || array[0] == 9
								|| array[0] == 7) {
							array[0] = 18;
						}

					}

				}
			}

		}

		return array;
	}

	/**
	 * Downward scan from COL to 0, skipping code 11. Downward blockers 17, 7, 8 and 10 become 18.
	 */
	private int[] getDownObject(BoardObjects boardObjects, int ROW, int COL) {
		int array[] = new int[3];

		setNextObject = false;

		for (int c = COL; c >= 0; c--) {
			if (!setNextObject) {

				if (level.gridArray[ROW][c] > 0) {
					if ((ROW != boardObjects.row || c != boardObjects.col || !boardObjects.touched)
							&& level.gridArray[ROW][c] != 11) {
						array[0] = level.gridArray[ROW][c];

						setNextObject = true;
						array[1] = ROW;
						array[2] = c;

						if (array[0] < 6) {
							boardObjects.hasBall = true;
						}

					}
					if (level.gridArray[ROW][COL] > 0) {
						if (array[0] == 17 || array[0] == 10 || array[0] == 8
								|| array[0] == 7) {
							array[0] = 18;
						}

					}
				}
			}

		}

		return array;
	}

	/**
	 * Slides the ghost toward the board edge in its direction while input stays locked. At the
	 * edge it clears the screen flag, unlocks input and resets the pressed ball, found through
	 * touchedBall.
	 */
	private void wrongMove(Ball wrongBall) {

		switch (wrongBall.direction) {
		case 1:
			if (wrongBall.X < bRightLimit) {
				wrongBall.X += delta * speedW;
				canTakeTouch = false;

			} else {
				wrongMove = false;
				newBoard.boardObjects.get(touchedBall).touched = false;
				canTakeTouch = true;
				direction = 0;
				newBoard.boardObjects.get(touchedBall).reset();
			}
			break;

		case 2:

			if (wrongBall.X > bLeftLimit) {
				wrongBall.X -= delta * speedW;
				canTakeTouch = false;
			} else {
				wrongMove = false;

				newBoard.boardObjects.get(touchedBall).touched = false;
				canTakeTouch = true;
				direction = 0;
				newBoard.boardObjects.get(touchedBall).reset();
			}

			break;

		case 3:

			if (wrongBall.Y < bUpLimit) {
				wrongBall.Y += delta * speedH;
				canTakeTouch = false;
			} else {
				wrongMove = false;
				newBoard.boardObjects.get(touchedBall).touched = false;
				canTakeTouch = true;
				direction = 0;
				newBoard.boardObjects.get(touchedBall).reset();
			}

			break;

		case 4:
			if (wrongBall.Y > bDownLimit) {
				wrongBall.Y -= delta * speedH;
				canTakeTouch = false;
			} else {
				wrongMove = false;
				newBoard.boardObjects.get(touchedBall).touched = false;
				canTakeTouch = true;
				direction = 0;
				newBoard.boardObjects.get(touchedBall).reset();

			}

			break;

		}

	}

	/**
	 * Unlocks input. Setting directionSet keeps the next release from replanning until a new ball
	 * is pressed.
	 */
	private void moveReset() {
		canTakeTouch = true;
		directionSet = true;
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

	/**
	 * Lifecycle pause: pausing from the running state pauses the music and shows the pause
	 * overlay; the other states are left as they are.
	 */
	@Override
	public void pause() {
		if (gameState == GAME_RUNNING) {
			if (Settings.soundEnabled) {
				AssetsHelper.music.pause();
			}
			gameState = GAME_PAUSED;
		}

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
