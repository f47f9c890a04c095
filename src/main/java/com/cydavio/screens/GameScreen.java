/*
 * Runs one puzzle of a sliding-ball board game as a libGDX screen. The constructor loads artwork,
 * places the buttons, picks up the running score from Settings and builds the board from a
 * LevelLoader. Each render frame draws the HUD and every ball, advances moving balls through move
 * and the failed-move ghost through wrongMove, then branches on gameState to the running, paused
 * or help rendering. While running, a touch grabs a ball; on release the drag picks a direction in
 * setDirection, checkIfBallNext blocks a push into an adjacent occupied cell, and move slides the
 * ball until it strikes another ball (which is then launched the same way) or leaves the board and
 * is removed. The fields direction, touchedBall, nextBall, canTakeTouch and directionSet carry
 * this state across frames.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;
import com.cydavio.quashboard.Ball;
import com.cydavio.quashboard.GameBoard;
import com.cydavio.quashboard.LevelLoader;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

public class GameScreen extends GlobalData implements Screen {	
	/**
	 * Values of gameState; render branches on them each frame.
	 */
	static final int GAME_RUNNING = 1;
	static final int GAME_PAUSED = 2;
	static final int HELP_SCREEN = 3;
	 
	/**
	 * row and col are the scan cursors used by move, and k is the loop cursor of findNextBall.
	 */
	private int col,row,j,k;		
	/**
	 * Ghost copy made by move when a touched ball has nothing ahead to strike; render draws it at
	 * half alpha while wrongMove slides it to the board edge.
	 */
	private Ball wrongBall;	
	private TextureRegion gameBG,pauseBG,border,gametop,frame;
	private FakeButton menu,help,soundoff,soundon,undo,play,menuPause;
	private float levelX,levelY,puzzleX,puzzleY,scoreX,scoreY;
	private int currentScore;
	/**
	 * currentLevelBox is the group of five puzzles, and currentLevel is the puzzle's number across
	 * all groups.
	 */
	private int currentLevelBox,currentLevel;
	private int i,score; 
	private LevelLoader level;
	private GameBoard newBoard;
	private HelpScreen helpscreen;
	/**
	 * touch stops a second ball from being grabbed during the same press; canTakeTouch is false
	 * while a ball or ghost is in motion, and touches are ignored until it is true again.
	 */
	private boolean touch,canTakeTouch;
	/**
	 * Xpoint/Ypoint hold where the grab started and the Final values where the finger was last
	 * seen; diff is start minus end, so a negative diffX means a drag to the right.
	 */
	private float absoluteY,absoluteX,diffX,diffY,YpointFinal,XpointFinal,Ypoint,Xpoint;
	/**
	 * nextBall is the index of the ball about to be struck; direction 0 means none, 1 is
	 * increasing X, 2 decreasing X, 3 increasing Y and 4 decreasing Y.
	 */
	private int nextBall,direction;	
	/**
	 * directionSet is true once a move has resolved, so later setDirection calls zero direction
	 * until a new grab clears it; setNextBall makes findNextBall keep only its first match.
	 */
	private boolean directionSet,setNextBall;	
	private float speedH,speedW,ballZoom,delta;	
	/**
	 * The b limits are the board edges that sliding balls and ghosts run to; LeftLimit is only the
	 * left clip for drawing moving balls.
	 */
	private float bLeftLimit,LeftLimit,bRightLimit,bUpLimit,bDownLimit;
	/**
	 * Count of balls still on the board; the puzzle is solved when it reaches one.
	 */
	private int totalBalls;
	private float ballWidth, ballHeight;
	private int touchedBall;
		
	public GameScreen(QuashBoard quashGame,int levelBox,int levelNum) {
		game = quashGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight/2, 0);
		gameBG = AssetsHelper.allTexture.findRegion("game-bg");
		pauseBG = AssetsHelper.allTexture.findRegion("message box");
		border = AssetsHelper.allTexture.findRegion("border");
		gametop = AssetsHelper.allTexture.findRegion("game top");
		frame = AssetsHelper.allTexture.findRegion("frame");
		menu = new FakeButton(AssetsHelper.allTexture.findRegion("menu Btn"), AssetsHelper.allTexture.findRegion("menu Btn2"));
		menu.setPosition(width*2 - (wTwenty+wOne), height - (hTwenty+hFive+hOne+hOne));
		help = new FakeButton(AssetsHelper.allTexture.findRegion("gameHelp"), AssetsHelper.allTexture.findRegion("gameHelpOver"));
		help.setPosition(width*3 - wTen, height - (hTwenty+hFive));
		soundoff = new FakeButton(AssetsHelper.allTexture.findRegion("gameSnd1"), AssetsHelper.allTexture.findRegion("gameSnd1Over"));
		soundoff.setPosition(width - (wFive+wOne), height - (hTwenty+hFive));	
		soundon = new FakeButton(AssetsHelper.allTexture.findRegion("gameSnd2"), AssetsHelper.allTexture.findRegion("gameSnd2Over"));
		soundon.setPosition(width - (wFive+wOne), height - (hTwenty+hFive));	
		undo = new FakeButton(AssetsHelper.allTexture.findRegion("game undo Btn"), AssetsHelper.allTexture.findRegion("game undo Btn2"));
		undo.setPosition(width*2 - wTen, height*2 - hTen);		
		menuPause = new FakeButton(AssetsHelper.allTexture.findRegion("menu Btn"), AssetsHelper.allTexture.findRegion("menu Btn2"));
		menuPause.setPosition(width*2 + wOne, height*2 + AssetsHelper.convertHeight(23) );
		play = new FakeButton(AssetsHelper.allTexture.findRegion("play1"), AssetsHelper.allTexture.findRegion("play2"));
		play.setPosition(width*7 - AssetsHelper.convertWidth(19), height*2 + AssetsHelper.convertHeight(23) );
		menuPause.setSize(play.getWidth(),play.getHeight());
		levelX = AssetsHelper.convertWidth(76);
		levelY = height*8 - AssetsHelper.convertHeight(13);
		puzzleX = AssetsHelper.convertWidth(76);
		puzzleY = height*6 + AssetsHelper.convertHeight(9);
		scoreX = AssetsHelper.convertWidth(76);
		scoreY = height*5 - hOne;
		currentScore = 0;
		currentLevelBox = levelBox;
		currentLevel = levelNum;
		// On a group's first puzzle, levelNum 1 becomes the global number and the score is rebuilt
		// from earlier groups' high scores. For group 3: currentLevel = 3*5-4 = 11 and
		// Settings.score = highscores[0] + highscores[1].
		if(currentLevel == 1){
			currentLevel = currentLevelBox*5-4;
			Settings.score = 0;
			for(i=0;i<currentLevelBox-1;i++){							
				Settings.score += Settings.highscores[i];
				// Prints each earlier group's high score to standard output while summing.
				System.out.println(" Level "+(i+1) +"  Score :"+ Settings.highscores[i]);
			}
			score = Settings.score;
			Settings.puzzlesLeft = 5;
			Settings.levelScore = 0;
		}
		else{
			// Later puzzles carry on from the total saved when the previous puzzle was solved.
			score = Settings.score;
		}		
		// level.gridArray is used as the occupancy grid, where a value above zero marks a filled
		// cell.
		level = new LevelLoader(currentLevel, 1,false);
		newBoard = new GameBoard(level);
		helpscreen = new HelpScreen(game, 2);
		touch = false;canTakeTouch = true;
		absoluteY= 0;absoluteX= 0;diffX=0;diffY=0;
		YpointFinal=0;XpointFinal=0;Ypoint=0;Xpoint=0;
		nextBall = 0; direction = 0;
		directionSet = false; setNextBall = false;
		
		// Speeds are per second; move and wrongMove multiply them by the frame delta.
		speedH = AssetsHelper.convertHeight(180);
		speedW = AssetsHelper.convertWidth(180);
		ballZoom = 0;delta = 0;
		bLeftLimit = AssetsHelper.assumedWidth/2 - wTwenty;
		LeftLimit = bLeftLimit - wTen + wFive;
		bRightLimit = AssetsHelper.assumedWidth - wForty - wFive;
		bUpLimit = AssetsHelper.assumedHeight - hForty - hFive;
		bDownLimit = hTen + 0 + hOne+hOne;
		totalBalls = newBoard.ball.size();
		// All balls are drawn at the first ball's size, so the board must hold at least one ball.
		ballWidth=newBoard.ball.get(0).ball.getWidth();
		ballHeight=newBoard.ball.get(0).ball.getHeight();
		gameState = GAME_RUNNING;
		// Catching Back keeps the Android key from leaving the app, so render can use it to pause
		// and resume.
		Gdx.input.setCatchBackKey(true);
		backPressed =false;
	}
	
	@Override
	public void render(float deltat) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		this.delta = deltat;
		guiCam.update();		
		batch.setProjectionMatrix(guiCam.combined);	
		
		batch.begin();			
		//Background
		batch.disableBlending();
		// The full-screen background is drawn with blending off; blending is turned back on for
		// everything drawn over it.
		batch.draw(gameBG, 0, 0);		
		//Menu
		batch.enableBlending();
		menu.draw(batch);
		help.draw(batch);
		// The two sound buttons share one position; the one for the current sound setting is
		// drawn.
		if(Settings.soundEnabled)
			soundoff.draw(batch);
		else
			soundon.draw(batch);
		batch.enableBlending();						
		batch.draw(gametop,0,0);		
		batch.enableBlending();
		undo.draw(batch);
		//Game Information
		AssetsHelper.fontSmall.setColor(Color.ORANGE);
		// Labels are drawn at 0.7 scale and the values below them at full scale.
		AssetsHelper.fontSmall.setScale(.7f);
		AssetsHelper.fontSmall.draw(batch,"LEVEL", levelX,levelY);
		AssetsHelper.fontSmall.draw(batch, "PUZZLES LEFT", puzzleX,puzzleY);
		AssetsHelper.fontSmall.draw(batch,"SCORE", scoreX,scoreY);
		AssetsHelper.fontSmall.setScale(1);		
		// Display information on the screen
		AssetsHelper.fontSmall.drawWrapped(batch,"TIME",width+wFive,height*9-(hTen-hOne),width *2,HAlignment.CENTER);
		// Elapsed time is shown truncated to whole seconds.
		AssetsHelper.fontSmall.drawWrapped(batch,""+(int)Settings.time,width+wFive,height*9-(hTwenty+hOne+hOne),width *2,HAlignment.CENTER);
		
		AssetsHelper.fontSmall.drawWrapped(batch,""+currentLevelBox,width+wFive,height*7-hOne,width *2,HAlignment.CENTER);
		AssetsHelper.fontSmall.drawWrapped(batch,""+Settings.puzzlesLeft,width+wFive,height*6-(hTen+hOne+hOne),width *2,HAlignment.CENTER);
		
		AssetsHelper.fontSmall.drawWrapped(batch,""+score,width+wFive,height*4+hTen+hOne,width *2,HAlignment.CENTER);
		AssetsHelper.fontSmall.setScale(1);
		
		for(i=0;i<newBoard.ball.size();i++){			
			if(!newBoard.ball.get(i).remove){						
				// A just-grabbed ball is drawn two wOne/hOne units larger until ballZoom has
				// collected more than 0.3 s of frame time. ballZoom is one field shared by all
				// balls.
				if(newBoard.ball.get(i).scale){
					Ball temporary = newBoard.ball.get(i);
					temporary.ball.setSize(ballWidth+wOne+wOne, (ballHeight+hOne+hOne));
					this.ballZoom += delta;					
					if(this.ballZoom > 0.3f){
						temporary.scale = false;
						this.ballZoom = 0f;
					}
				}
				else{
					newBoard.ball.get(i).ball.setSize(ballWidth, ballHeight);
				}
				// Resting balls have their sprite snapped back to their logical X/Y every frame.
				if(!newBoard.ball.get(i).move){
					newBoard.ball.get(i).ball.setX(newBoard.ball.get(i).X);
					newBoard.ball.get(i).ball.setY(newBoard.ball.get(i).Y);
					// While a resting ball has wrongMove set, the ghost is advanced by wrongMove
					// and drawn at half alpha; wrongMove clears the flag when the ghost reaches
					// the edge.
					if(newBoard.ball.get(i).wrongMove){
						wrongMove(wrongBall);
						wrongBall.ball.setX(wrongBall.X);
						wrongBall.ball.setY(wrongBall.Y);
						wrongBall.ball.draw(batch, 0.5f);
					}
					// Resets the animation clock so the next slide starts from its first key
					// frame.
					newBoard.ball.get(i).looptime = 0;
					newBoard.ball.get(i).ball.draw(batch);
				}				
				else
				{	
					// Moving balls are advanced by move and drawn only inside a box slightly
					// larger than the board, so a ball leaving the board disappears past the edge.
					move(newBoard.ball.get(i));						
					if(newBoard.ball.get(i).X > LeftLimit && newBoard.ball.get(i).X < (bRightLimit+wTen) && newBoard.ball.get(i).Y < (bUpLimit+hFive) && newBoard.ball.get(i).Y > (bDownLimit-hTen)){
						newBoard.ball.get(i).ball.draw(batch);
						// While sliding, the animation frame for the accumulated looptime is drawn
						// over the ball, looping.
						if(newBoard.ball.get(i).startAnim){
							newBoard.ball.get(i).looptime += delta;	
							newBoard.ball.get(i).currentFrame = (Sprite) newBoard.ball.get(i).animation.getKeyFrame(newBoard.ball.get(i).looptime,true);
							newBoard.ball.get(i).currentFrame.setPosition(newBoard.ball.get(i).X, newBoard.ball.get(i).Y);
					        newBoard.ball.get(i).currentFrame.draw(batch);
						}
					}					
				}
			}	
			// Each ball's id is rewritten to its list index every frame.
			newBoard.ball.get(i).id = i;
		}	
		batch.draw(border, 0, 0);
		batch.enableBlending();
		// Back and DEL act on release: holding the key only sets backPressed, and the state
		// changes on the first frame the key is up, so a held key toggles once. Pressing pauses
		// the music when running and resumes it when paused or in help.
		if(gameState == GAME_RUNNING){
			if(Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.DEL)){
				backPressed = true;
				if(Settings.soundEnabled)AssetsHelper.music.pause();
			}
			else if (backPressed == true){
				backPressed = false;
				gameState = GAME_PAUSED;
			}
			gameRunningRender();
		}
		else if(gameState == GAME_PAUSED){
			if(Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.DEL)){
				backPressed = true;
				if(Settings.soundEnabled)AssetsHelper.music.play();
			}
			else if (backPressed == true){
				backPressed = false;
				gameState = GAME_RUNNING;
			}
			gamePausedRender();
		}
		else if(gameState == HELP_SCREEN){
			if(Gdx.input.isKeyPressed(Keys.BACK)||Gdx.input.isKeyPressed(Keys.DEL)){
				backPressed = true;
				if(Settings.soundEnabled)AssetsHelper.music.play();
			}
			else if (backPressed == true){
				backPressed = false;
				gameState = GAME_RUNNING;
			}
			// helpRender gets false on the frame Back returns to the game and true while help
			// stays open.
			if(gameState == GAME_RUNNING){
				helpscreen.helpRender(false);
			}
			else{
				helpscreen.helpRender(true);
			}
		}
	}
	
	/**
	 * Pause overlay. Buttons highlight while the finger is over them and act on release. A
	 * highlighted play resumes the game, a highlighted menuPause opens the menu, and moving off
	 * both clears the highlight.
	 */
	private void gamePausedRender() {
		// Loads an ad while paused; gameRunningRender hides it again.
		if(!adVisible){
			loadAd();
		}	
		batch.enableBlending();
        batch.draw(pauseBG, 0, 0);
		batch.enableBlending();
		menuPause.draw(batch);
		play.draw(batch);
		batch.draw(frame, width*2,height*2 + hTwenty);
		batch.draw(frame, width*7 -wTwenty,height*2 + hTwenty);
		batch.enableBlending();
		AssetsHelper.fontLarge.setScale(1);
		AssetsHelper.fontLarge.setColor(Color.ORANGE);
		AssetsHelper.fontLarge.drawWrapped(batch, "GAME PAUSED",0,height*6,pauseBG.getRegionWidth(),HAlignment.CENTER);	
		if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));					
				if (OverlapTester.pointInRectangle(play.getBounds(),touchPoint.x, touchPoint.y)) {
					if(!play.touched)
						play.switchTexture();
				}
				else if (OverlapTester.pointInRectangle(menuPause.getBounds(),touchPoint.x, touchPoint.y)){
					if(!menuPause.touched)
						menuPause.switchTexture();
				}
				else{
					if(play.touched)
						play.switchTexture();
					if(menuPause.touched)
						menuPause.switchTexture();
				}
		}
		else{
			if(play.touched){
				play.switchTexture();
				if(Settings.soundEnabled)AssetsHelper.music.play();
				gameState = GAME_RUNNING;
			}
			if(menuPause.touched){
				menuPause.switchTexture();
				if(Settings.soundEnabled)AssetsHelper.music.play();
				game.setScreen(new MenuScreen(game));
			}
		}
		// Ends the batch begun in render.
		batch.end();		
	}

	private void gameRunningRender(){
		if(adVisible){
			resetAd();
		}
				
		// Time accumulates only in the running state, so paused and help time does not count
		// against the bonus.
		Settings.time += delta;
		
		// One ball left means solved. The time bonus is 50 minus whole seconds: solved at 12.7 s
		// gives 50 - 12 = 38, added to score and currentScore. currentScore, which also holds the
		// 10 points per removal, is then added to levelScore.
		if(totalBalls == 1){
			Settings.puzzlesLeft --;	
			if((int)Settings.time < 50){
				score += (50 - (int)Settings.time);
				currentScore += (50 - (int)Settings.time);
				Settings.levelScore+=currentScore;
				Settings.score = score;
			}
			else{
				Settings.score = score;
				Settings.levelScore+=currentScore;
			}
			
			// After the fifth puzzle of a group, the group's high score is updated if beaten.
			// Groups below 16 go to LevelUpScreen; group 16 goes to GameWonScreen.
			if(Settings.puzzlesLeft == 0){	
				Settings.puzzlesLeft = 5;				
				Settings.time = 0;
				if(Settings.highscores[currentLevelBox-1] < Settings.levelScore){
					Settings.highscores[currentLevelBox-1] = Settings.levelScore;
				}
				if(currentLevelBox < 16){	
					if(Settings.soundEnabled) AssetsHelper.levelBoxUp.play();
					game.setScreen(new LevelUpScreen(game, currentLevelBox));	
				}
				else{
					game.setScreen(new GameWonScreen(game, true));
				}
			}

			else{
				// Otherwise the next puzzle of the same group starts in a fresh GameScreen, which
				// reads the total from Settings.score.
				if(Settings.soundEnabled) AssetsHelper.levelUp.play();
				Settings.level = currentLevel + 1;
				Settings.time = 0;
				game.setScreen(new GameScreen(game,currentLevelBox,currentLevel + 1));
			}
		}
		
		// Touches are only taken while no ball or ghost is moving.
		if (Gdx.input.isTouched() && canTakeTouch) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));
				for(i=0;i<newBoard.ball.size();i++){
					
						// Grabs the first ball under the finger. Setting direction to 0 makes
						// move's switch match nothing, so the ball stays put while held; clearing
						// directionSet allows one new direction on release.
						if (OverlapTester.pointInRectangle(newBoard.ball.get(i).ball.getBoundingRectangle(),touchPoint.x, touchPoint.y) && !touch) {							
							Xpoint = touchPoint.x;
							Ypoint = touchPoint.y;
							touch = true;
							newBoard.ball.get(i).move = true;
							newBoard.ball.get(i).touched = true;
							newBoard.ball.get(i).dontMove = false;
							newBoard.ball.get(i).scale = true;
							touchedBall = i;
							directionSet = false;
							direction = 0;					
						}	
				}
				// At most one button highlights per frame, in this order; soundoff only counts
				// while sound is on, so with sound off the same spot reaches soundon.
				if (OverlapTester.pointInRectangle(menu.getBounds(),touchPoint.x, touchPoint.y)) {
					if(!menu.touched)
						menu.switchTexture();
				}
				else if (OverlapTester.pointInRectangle(soundoff.getBounds(),touchPoint.x, touchPoint.y) && Settings.soundEnabled) {
					if(!soundoff.touched){
						soundoff.switchTexture();
						soundoff.touched = true;
					}
				}
				else if (OverlapTester.pointInRectangle(soundon.getBounds(),touchPoint.x, touchPoint.y)) {
					if(!soundon.touched){
						soundon.switchTexture();
						soundon.touched = true;
					}
				}
				else if (OverlapTester.pointInRectangle(help.getBounds(),touchPoint.x, touchPoint.y)) {
					if(!help.touched){
						help.switchTexture();
					}
				}
				else if (OverlapTester.pointInRectangle(undo.getBounds(),touchPoint.x, touchPoint.y)) {
					if(!undo.touched){
						undo.switchTexture();
					}
				}

				else{
					// When the finger is on no button, the first highlighted one found is cleared.
					if(menu.touched){
						menu.switchTexture();
					}
					else if(soundoff.touched){
						soundoff.switchTexture();
						soundoff.touched = false;
					}
					else if(soundon.touched){
						soundon.switchTexture();
						soundon.touched = false;
					}
					else if(help.touched){
						help.switchTexture();
					}
					else if(undo.touched){
						undo.switchTexture();
					}
				}
			}
	else {				
		// Runs on every frame without an accepted touch. touchPoint still holds the last
		// unprojected finger position, so it serves as the drag end.
		touch = false;		
		XpointFinal = touchPoint.x;
		YpointFinal = touchPoint.y;
		diffY = Ypoint - YpointFinal;
		diffX = Xpoint-XpointFinal;	
		absoluteX = Math.abs(diffX);
		absoluteY = Math.abs(diffY);		
		// Because setDirection is called every idle frame, directionSet is what stops the same
		// drag from being applied twice.
		setDirection();		
		// Releasing on a highlighted button triggers its action.
		if(menu.touched){
				menu.switchTexture();
				game.setScreen(new MenuScreen(game));
			}
		if(help.touched){
				help.switchTexture();	
				helpscreen.BacktoMenuRgame = 2;
				gameState = HELP_SCREEN;
			}
		if(soundoff.touched){
				soundoff.switchTexture();
				AssetsHelper.toggleSound();
			}
		if(soundon.touched){
			soundon.switchTexture();
				// Turning sound on while both volumes are under 0.1 resets them to full, so the
				// sound is audible.
				if(!Settings.soundEnabled){
					if((Settings.soundVol < 0.1f) && (Settings.musicVol < 0.1f)){						
						Settings.musicVol = 1.0f;						
						Settings.soundVol = 1.0f;
						AssetsHelper.setMusicVolume(Settings.musicVol);
						AssetsHelper.setEffectsVolume(Settings.soundVol);
					}					
				}
				AssetsHelper.toggleSound();				
			}
		if(undo.touched){
			undo.switchTexture();
			// Restarts the puzzle. Settings.score is only written when a puzzle is solved, so
			// points from removals in the abandoned attempt are dropped.
			game.setScreen(new GameScreen(game, currentLevelBox, currentLevel));
		}
	}	
		batch.end();
	}
	/**
	 * The drag must be longer on one axis than the other and longer than wTen on that axis. A drag
	 * from (100,200) to (160,210) gives diffX -60 and diffY -10, so direction 1 if wTen is under
	 * 60. Short or exactly diagonal drags release the ball and mark it dontMove.
	 */
	private void setDirection(){		
		if(absoluteX > absoluteY && absoluteX > wTen){
			if(diffX < 0){
				if(!directionSet){
					direction = 1;
					checkIfBallNext(newBoard.ball.get(touchedBall));
				}
				else if(directionSet)
					direction = 0;				
			}
			else{
				if(!directionSet){
					direction = 2;
					checkIfBallNext(newBoard.ball.get(touchedBall));
				}
				else if(directionSet){
					direction = 0;
				}
			}
		}
		else if(absoluteX < absoluteY && absoluteY > wTen){			
			if(diffY < 0){
				if(!directionSet){
					direction = 3;
					checkIfBallNext(newBoard.ball.get(touchedBall));					
				}
				else if(directionSet)
					direction = 0;	
			}
			else{
				if(!directionSet){
					direction = 4;
					checkIfBallNext(newBoard.ball.get(touchedBall));
				}
				else if(directionSet){
					direction = 0;
				}
			}
		}
		else{
			newBoard.ball.get(touchedBall).touched = false;
			newBoard.ball.get(touchedBall).move = false;
			newBoard.ball.get(touchedBall).dontMove = true;
		}
	}
	
	/**
	 * Sets dontMove if the cell right next to the ball in the chosen direction is filled, because
	 * a ball cannot push a neighbour it touches. An index past the grid's edge throws, and the
	 * catch also sets dontMove.
	 */
	private void checkIfBallNext(Ball temp){
		try{
		switch(direction){
		case 1: if(level.gridArray[temp.row+1][temp.col] > 0){
			temp.dontMove = true;
		} break;
		case 2: if(level.gridArray[temp.row-1][temp.col] > 0){			
			temp.dontMove = true;
		} break;
		case 3: if(level.gridArray[temp.row][temp.col+1] > 0){			
			temp.dontMove = true;
		} break;
		case 4: if(level.gridArray[temp.row][temp.col-1] > 0){	
			temp.dontMove = true;
		} break;
		}
		}
		catch(Exception e){
			temp.dontMove = true;
		}
	}

	/**
	 * Drives one ball for one frame in the shared direction. The first call plans: it scans the
	 * line ahead for the first filled cell. If one is found, the destination is the struck ball's
	 * X/Y and the mover takes over that ball's row or column. If none is found, a touched ball
	 * fails with a ghost, and a ball that was struck instead aims one box past the board edge and
	 * is marked for removal. Later calls slide the ball until it passes the destination.
	 */
	private void move(Ball ball){
		
		switch(direction){
		//for move right, set row and find a number..
		case 1: if(!ball.setDestination){
					if(!ball.dontMove){					
						// Scans rows row+1 up to 6 in the ball's column; the !setDestination test
						// keeps only the first filled cell.
						for(row=ball.row;row<6;row++){	//"row" col constant		
							if(level.gridArray[row+1][ball.col] > 0 && !ball.setDestination){								
								
								findNextBall(row+1, ball.col);								
								ball.setNextBall = true;									
								ball.rightLimit = newBoard.ball.get(nextBall).X;
								ball.setDestination = true;
								// Only the dragged ball still marked touched empties its old grid
								// cell; balls launched by a hit do not.
								if(ball.touched)
									level.gridArray[ball.row][ball.col] = 0;
								ball.row = row+1;
							}
						}
					}
					if(!ball.setDestination){
						if(ball.touched){
							ball.move = false;
							directionSet = true;
								// The ghost and wrong-move sound come only when the ball was not
								// blocked by checkIfBallNext; either way the ball stops and
								// directionSet ends the move.
								if(!ball.dontMove){
									ball.wrongMove = true;
									wrongBall = new Ball(ball.num, ball.X, ball.Y , ball.row, ball.col, false);
									wrongBall.direction = 1;
									if(Settings.soundEnabled)AssetsHelper.wrongMove.play();
								}
							break;
						}
						ball.rightLimit = bRightLimit + newBoard.widthBox;
						ball.canRemove = true;
						ball.setDestination = true;
					}
				}
				else{
					if(ball.X < (ball.rightLimit)){
						canTakeTouch = false;
						// Advances by speed times frame time: if speedW works out to 180, a 1/60 s
						// frame moves the ball 3 units.
						ball.X += delta*speedW;
						ball.ball.setX(ball.X);
						ball.startAnim = true;
					if(ball.setNextBall)
						if(ball.X >= (ball.rightLimit - newBoard.widthBox) && !newBoard.ball.get(nextBall).move){
							if(!newBoard.ball.get(nextBall).move && Settings.soundEnabled)
								if(AssetsHelper.hit.isPlaying())
									AssetsHelper.hit2.play();
								else
									AssetsHelper.hit.play();
							newBoard.ball.get(nextBall).move = true;
							setNextBall = false;
							ball.setNextBall = false;
							ball.touched = false;
						}
					}
					else
					{
						// On arrival, a ball marked for removal is taken off the board and scores
						// 10, and only moveReset then reopens touch input. Otherwise X is snapped
						// back to the destination to undo any overshoot.
						ball.move = false;	
						ball.startAnim = false;
						ball.reset();
						if(ball.canRemove){
							ball.remove = true;
							totalBalls--;
							score += 10;	// + score for removing ball
							currentScore += 10;
							moveReset();
						}
						else{
							ball.X = ball.rightLimit;
						}
					}
				} break;
		
		// Mirror of case 1 toward smaller X, scanning rows down to 1 and checking row-1.
		case 2: if(!ball.setDestination){
					if(!ball.dontMove){	
						for(row=ball.row;row>0;row--){	//"row" col constant
								if(level.gridArray[row-1][ball.col] > 0 && !ball.setDestination){														
									findNextBall(row-1, ball.col);	
									ball.setNextBall = true;									
									ball.leftLimit = newBoard.ball.get(nextBall).X;
									ball.setDestination = true;
									if(ball.touched)
										level.gridArray[ball.row][ball.col] = 0;
									ball.row = row-1;
								}	
							}		
						}
					if(!ball.setDestination){
						if(ball.touched){
							ball.move = false;	
							directionSet = true;
								if(!ball.dontMove){
									ball.wrongMove = true;
									wrongBall = new Ball(ball.num, ball.X, ball.Y , ball.row, ball.col, false);
									wrongBall.direction = 2;
									if(Settings.soundEnabled)AssetsHelper.wrongMove.play();
								}
							break;
						}
						ball.leftLimit = bLeftLimit - newBoard.widthBox;
						ball.canRemove = true;
						ball.setDestination = true;		
					}
				}
				else{
						if(ball.X > ball.leftLimit){
							canTakeTouch = false;
							ball.X -= delta*speedW;
							ball.ball.setX(ball.X);		
							ball.startAnim = true;
						if(ball.setNextBall)
							if(ball.X <= (ball.leftLimit + newBoard.widthBox) && !newBoard.ball.get(nextBall).move){
								if(!newBoard.ball.get(nextBall).move && Settings.soundEnabled)
									if(AssetsHelper.hit.isPlaying())
										AssetsHelper.hit2.play();
									else
										AssetsHelper.hit.play();
								newBoard.ball.get(nextBall).move = true;
								setNextBall = false;
								ball.setNextBall = false;
								ball.touched = false;
							}
						}
						else
						{
							ball.move = false;
							ball.startAnim = false;
							ball.reset();
							if(ball.canRemove){
								ball.remove = true;
								totalBalls--;
								score += 10;	// + score for removing ball
								currentScore += 10;
								moveReset();
							}
							else{
							ball.X = ball.leftLimit;}
						}
					} break;
		
		// Same scheme on the Y axis, scanning columns up to 6 and checking col+1.
		case 3: if(!ball.setDestination){
					if(!ball.dontMove){	
						for(col=ball.col;col<7;col++)	{ //"col" row constant
								if(level.gridArray[ball.row][col+1] > 0 && !ball.setDestination){
									findNextBall(ball.row, col+1);
									ball.setNextBall = true;									
									ball.upLimit = newBoard.ball.get(nextBall).Y;
									ball.setDestination = true;
									if(ball.touched)
										level.gridArray[ball.row][ball.col] = 0;
									ball.col = col+1;// Updated colum No;
								}
							}													
						}
					if(!ball.setDestination){
						if(ball.touched){
							ball.move = false;	
							directionSet = true;
								if(!ball.dontMove){
									ball.wrongMove = true;
									wrongBall = new Ball(ball.num, ball.X, ball.Y , ball.row, ball.col, false);
									wrongBall.direction = 3;
									if(Settings.soundEnabled)AssetsHelper.wrongMove.play();
								}
								break;
							}
					else{
						ball.upLimit = bUpLimit + newBoard.heightBox;
						ball.canRemove = true;
						ball.setDestination = true;
					}
					}
				}
				else{					
					if(ball.Y < (ball.upLimit)){
						canTakeTouch = false;
						ball.Y += delta*speedH;
						ball.ball.setY(ball.Y);		
						ball.startAnim = true;
						if(ball.setNextBall)	
							
							if(ball.Y >= (ball.upLimit - newBoard.heightBox) && !newBoard.ball.get(nextBall).move){
								if(!newBoard.ball.get(nextBall).move && Settings.soundEnabled)
									if(AssetsHelper.hit.isPlaying())
										AssetsHelper.hit2.play();
									else
										AssetsHelper.hit.play();
								newBoard.ball.get(nextBall).move = true;
								setNextBall = false;
								ball.setNextBall = false;
								ball.touched = false;
							}
					}
					else
					{
						ball.move = false;	
						ball.startAnim = false;
						ball.reset();
						if(ball.canRemove){
							ball.remove = true;
							totalBalls--;
							score += 10;	// + score for removing ball
							currentScore += 10;
							moveReset();
						}
						else{
							ball.Y = ball.upLimit;
						}
					}
				}break;
		
		// Same scheme toward smaller Y, scanning columns down to 1 and checking col-1.
		case 4: if(!ball.setDestination){
					if(!ball.dontMove){	
							for(col=ball.col;col>0;col--)	{//"col" row constant
								if(level.gridArray[ball.row][col-1] > 0 && !ball.setDestination){		
									findNextBall(ball.row, col-1);
									ball.setNextBall = true;									
									ball.downLimit = newBoard.ball.get(nextBall).Y;
									ball.setDestination = true;
									if(ball.touched)
										level.gridArray[ball.row][ball.col] = 0;
									ball.col = col-1;
								}
							}														
						}
					if(!ball.setDestination){
						if(ball.touched){
							ball.move = false;
							directionSet = true;
							if(!ball.dontMove){					
								ball.wrongMove = true;
								wrongBall = new Ball(ball.num, ball.X, ball.Y , ball.row, ball.col, false);
								wrongBall.direction = 4;		
								if(Settings.soundEnabled)AssetsHelper.wrongMove.play();
							}
							break;
					}
					else
					{
						ball.downLimit = bDownLimit - newBoard.heightBox;
						ball.canRemove = true;
						ball.setDestination = true;
					}
					}
				}
				else{					
					if(ball.Y > (ball.downLimit)){
						canTakeTouch = false;
						ball.Y -= delta*speedH;
						ball.ball.setY(ball.Y);
						ball.startAnim = true;
						if(ball.setNextBall)
							if(ball.Y <= (ball.downLimit + newBoard.heightBox) && !newBoard.ball.get(nextBall).move){
								if(!newBoard.ball.get(nextBall).move && Settings.soundEnabled)
									if(AssetsHelper.hit.isPlaying())
										AssetsHelper.hit2.play();
									else
										AssetsHelper.hit.play();
								newBoard.ball.get(nextBall).move = true;
								setNextBall = false;
								ball.setNextBall = false;
								ball.touched = false;
							}
					}
					else
					{
						ball.startAnim = false;
						ball.move = false;
						ball.reset();
						if(ball.canRemove){
							ball.remove = true;
							totalBalls--;
							score += 10;	// + score for removing ball
							currentScore += 10;
							moveReset();
						}
						else{
							ball.Y = ball.downLimit;
						}
					}
				}break;
		}			
	}


	/**
	 * Slides the ghost toward the board edge in its stored direction, holding off input meanwhile.
	 * At the edge it clears wrongMove and touched on the grabbed ball, reopens input and zeroes
	 * direction; the ghost stops there instead of leaving the board.
	 */
	private void wrongMove(Ball wrongBall){

		switch(wrongBall.direction){
		
		case 1: if(wrongBall.X < bRightLimit){
					wrongBall.X += delta*speedW;
					canTakeTouch = false;						
					}
						else{
							newBoard.ball.get(touchedBall).wrongMove = false;
							newBoard.ball.get(touchedBall).touched = false;
							canTakeTouch = true;
							direction = 0;
						}
					break;
		
		case 2: if(wrongBall.X > bLeftLimit){
					wrongBall.X -= delta*speedW;
					canTakeTouch = false;						
					}
						else{
							newBoard.ball.get(touchedBall).wrongMove = false;
							newBoard.ball.get(touchedBall).touched = false;
							canTakeTouch = true;
							direction = 0;
						}
					break;
		
		case 3: if(wrongBall.Y < bUpLimit){
					wrongBall.Y+= delta*speedH;
					canTakeTouch = false;						
					}
						else{
							newBoard.ball.get(touchedBall).wrongMove = false;
							newBoard.ball.get(touchedBall).touched = false;
							canTakeTouch = true;
							direction = 0;
						}
					break;
		
		case 4: if(wrongBall.Y > bDownLimit){
					wrongBall.Y -= delta*speedH;
					canTakeTouch = false;						
						}
					else{
						newBoard.ball.get(touchedBall).wrongMove = false;
						newBoard.ball.get(touchedBall).touched = false;
						canTakeTouch = true;
						direction = 0;
					}
				break;
		
		}
		
	}


	/**
	 * Called after a ball leaves the board: input reopens, and directionSet keeps the finished
	 * drag from being applied again.
	 */
	private void moveReset(){
		canTakeTouch = true;
		directionSet = true;		
	}
	
	/**
	 * Finds the first non-removed ball at the given cell and prepares it to be launched.
	 * setNextBall blocks further matches until the mover launches that ball and clears it.
	 */
	private void findNextBall(int row, int col){
		for(k=0;k<newBoard.ball.size();k++){
			if(!newBoard.ball.get(k).remove)
				if(newBoard.ball.get(k).row == row && newBoard.ball.get(k).col == col && !setNextBall){
				nextBall = k;				
				newBoard.ball.get(k).dontMove = false;
				newBoard.ball.get(k).touched = false;
				setNextBall = true;
			}
		}
	}
	
	@Override
	public void dispose() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		if(gameState == GAME_RUNNING){
			if(Settings.soundEnabled) AssetsHelper.music.pause();
			gameState = GAME_PAUSED;
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}
	
	@Override
	public void show() {
		
	}
	
}
