/*
 * After a level of the second pack is cleared, this screen unlocks the next level, shows the
 * score, and offers a grid of level balls plus buttons for next level, back, two store links and
 * two share targets. The constructor does the unlock and layout once. Each render call then
 * handles the back key, draws everything, pulses the share buttons and processes touch. Buttons
 * and balls both work in two phases: while the finger is down a flag is set, and the action runs
 * on a later frame once the finger is gone. Progress lives in the static Settings fields, which
 * are saved before leaving the screen.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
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

public class LevelUpScreenPackTwo extends GlobalData implements Screen{

	/**
	 * Twelve balls, numbered 1 to 12, for picking a level of this pack directly.
	 */
	private ArrayList<LevelBall> level=new ArrayList<LevelBall>();
	
	private int currentLevel;
	private TextureRegion bg,frame2,frame,levelUpTitle;
	private FakeButton nextLevel,back,JM,PG;
	/**
	 * Once true, the next frame starts the level in levelNumTouched.
	 */
	private boolean touchedBall;
	
	/**
	 * A shared loop counter used by both the constructor and render.
	 */
	private int i;
	private int levelNumTouched;
	private float ballWidth,ballHeight;
	
	private FakeButton facebook,twitter;

	private float fbWidth,fbHeight,twitterWidth,twitterHeight;
	/**
	 * The sent flags stop a share button from pulsing after a successful post; blink chooses which
	 * of the two is enlarged.
	 */
	private boolean tSend,fbSend,blink;
	private float delay;
	
	public LevelUpScreenPackTwo(QuashBoard quashGame,int levelNum) {
		
		this.game=quashGame;
		this.currentLevel=levelNum;
		guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight / 2, 0);		
		bg=AssetsHelper.allTexture.findRegion("pack 2");
		frame2=AssetsHelper.allTexture.findRegion("frame2");
		frame=AssetsHelper.allTexture.findRegion("frame");
		levelUpTitle=AssetsHelper.allTexture.findRegion("levelup title");
		nextLevel=new FakeButton(AssetsHelper.allTexture.findRegion("nextlevel"),AssetsHelper.allTexture.findRegion("nextlevel2"));
		nextLevel.setPosition(width*8-AssetsHelper.convertWidth(4),height*3-hOne-hOne-hOne);
		back=new FakeButton(AssetsHelper.allTexture.findRegion("back Btn"),AssetsHelper.allTexture.findRegion("back Btn2"));
		back.setPosition(wThirty, height*3-hOne-hOne-hOne);
		
		JM=new FakeButton(AssetsHelper.allTexture.findRegion("jewelMatch"),AssetsHelper.allTexture.findRegion("jewelMatch"));
		JM.setPosition(wThirty, height-hOne-hOne-hOne);
		PG=new FakeButton(AssetsHelper.allTexture.findRegion("platformGolf"),AssetsHelper.allTexture.findRegion("platformGolf"));
		PG.setPosition(width*8-AssetsHelper.convertWidth(25),height-hOne-hOne-hOne);
		
		touchedBall=false;
		// Only clearing the highest unlocked level unlocks another. With levelUnlockedPackTwo at
		// 5, finishing level 5 raises it to 6, while replaying level 3 leaves it at 5. The cap
		// keeps the value from growing past 13.
		if(Settings.levelUnlockedPackTwo<13)
			if(Settings.levelUnlockedPackTwo==currentLevel)
				Settings.levelUnlockedPackTwo++;
		
		// Ball index i is unlocked when i is less than the unlock count, so a count of 6 unlocks
		// balls 1 to 6.
		for(i=0;i<12;i++){
			level.add(new LevelBall(i+1,true));
			if(i<Settings.levelUnlockedPackTwo)	
				level.get(i).levelUnlocked=true;
		}
		
		levelNumTouched=0;
		// The base size comes from the first ball and is used to shrink each ball back after it
		// has been enlarged.
		ballWidth=level.get(0).ball.getWidth();
		ballHeight=level.get(0).ball.getHeight();
		
		facebook=new FakeButton(AssetsHelper.allTexture.findRegion("facebookbtn"));
		facebook.setPosition(width*8-wFive, height*6);
		twitter=new FakeButton(AssetsHelper.allTexture.findRegion("twitterBtn"));
		twitter.setPosition(width*8-wFive, height*4+hTwenty);
		
		fbWidth=facebook.getWidth();
		fbHeight=facebook.getHeight();
		twitterWidth=twitter.getWidth();
		twitterHeight=twitter.getHeight();
		
		tSend=false;
		fbSend=false;
		
		blink=false;
		delay=0;

		Settings.fullViewLoaded=false;
		Settings.showView=false;
		
		Gdx.input.setCatchBackKey(true);
		backPressed=false;
		
		// The score is submitted once, when the screen is built, and only on Android with a
		// signed-in player.
		if(game.isAndroid){
			if(game.myRequestHandler.isSignedIn()){
			game.myRequestHandler.submitScore(Settings.score);
			}
		}
		
	}

	@Override
	public void render(float delta) {
		// the back action fires once the key is released
		if(!Gdx.input.isKeyPressed(Input.Keys.BACK) && !Gdx.input.isKeyPressed(Input.Keys.DEL))
			{
			if(backPressed){
				backPressed=false;
				// Pressing back while a view is shown closes that view instead of leaving the
				// screen.
				if(Settings.showView){
					game.myRequestHandler.closeView();
					Settings.showView=false;
				}else{
				Settings.save();
				game.setScreen(new PackScreen(game));
				}
			}
			}	
		else 
		{
			 
			backPressed=true;
		}
		
		if(!adVisible)
			loadAd();
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		// The background is drawn with blending off, and blending is turned back on for everything
		// layered over it.
		batch.disableBlending();
		batch.draw(bg,0,0);
		batch.enableBlending();
		batch.draw(frame2,0,0);
		batch.enableBlending();
		batch.draw(levelUpTitle, width*3, height*7);
		
		nextLevel.draw(batch);
		back.draw(batch);
		PG.draw(batch);
		JM.draw(batch);
		
		batch.draw(frame,width-wTwenty,height*3-hFive);
		batch.draw(frame,width*8-wFive,height*3-hFive);
		
		batch.enableBlending();
		// The black copy is drawn slightly larger and two wOne units further left, then the
		// coloured copy is drawn over it.
		AssetsHelper.fontLarge.setScale(0.652f);
		AssetsHelper.fontLarge.setColor(Color.BLACK);
		AssetsHelper.fontLarge.draw(batch, "SCORE :", width*3-wTen-wOne-wOne, height*7-hTwenty);
		AssetsHelper.fontLarge.draw(batch,""+Settings.score, width*4+wThirty+wFive-wOne-wOne,height*7-hTwenty);
		AssetsHelper.fontLarge.setScale(0.65f);
		AssetsHelper.fontLarge.setColor(Color.toFloatBits(152, 34, 33, 255));
		AssetsHelper.fontLarge.draw(batch, "SCORE :", width*3-wTen, height*7-hTwenty);
		AssetsHelper.fontLarge.draw(batch,""+Settings.score, width*4+wThirty+wFive,height*7-hTwenty);
		
		AssetsHelper.fontNorm.setScale(1f);
		

		// The touch loop below sets touched again on every frame the ball is held, so the ball
		// stays enlarged. When the finger lifts or slides off, touched stays false, and because
		// scaled is already set, touchedBall fires on the next frame.
		for(i=0;i<level.size();i++){
			
			if(level.get(i).levelUnlocked){
				if(level.get(i).touched){
					level.get(i).ball.setSize(ballWidth+wFive, ballHeight+hFive);
					level.get(i).touched=false;
					level.get(i).scaled=true;
				
					}
				else{
				if(level.get(i).scaled){
					touchedBall=true;
				}

					level.get(i).ball.setSize(ballWidth, ballHeight);

				}
				level.get(i).ball.draw(batch);
				
			}
		}
		
		// levelNumTouched is 1-based, because the touch loop stores i+1.
		if(touchedBall){
			Settings.save();
			game.setScreen(new GameScreen4(game, levelNumTouched, 1, false));
		}

    	// Every 0.3 seconds the pulse alternates between twitter and facebook, growing the active
    	// one by two wOne/hOne units. A button whose post has already gone through stays at normal
    	// size.
    	delay+=delta;
		if(!blink)
			{
			
				facebook.setSize(fbWidth, fbHeight);
				if(!tSend)
					twitter.setSize(twitterWidth+wOne+wOne, twitterHeight+hOne+hOne);
				else
					twitter.setSize(twitterWidth, twitterHeight);
				if(delay>0.3f){
					blink=true;
					delay=0;
				}
			}
		else{
			if(!fbSend)
				facebook.setSize(fbWidth+wOne+wOne, fbHeight+hOne+hOne);
			else
				facebook.setSize(fbWidth, fbHeight);
			twitter.setSize(twitterWidth, twitterHeight);	
			if(delay>0.3f){
				blink=false;
				delay=0;
			}
		}
		facebook.draw(batch);	
		twitter.draw(batch);
		
	if(Gdx.input.isTouched())
		{
		// The screen coordinates are converted to the camera's assumed-size world, so the hit
		// tests match the drawn positions.
		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		for(i=0;i<level.size();i++){
			if(OverlapTester.pointInRectangle(level.get(i).ball.getBoundingRectangle(), touchPoint.x,touchPoint.y)){
				if(level.get(i).levelUnlocked){
					if(!level.get(i).touched)
						{
						
						// touched is cleared every frame, so scaled is what stops the click from
						// replaying while a ball is held.
						if(Settings.soundEnabled && !level.get(i).scaled)
							AssetsHelper.click.play();
						
						level.get(i).touched=true;
						}
					levelNumTouched=i+1;
					}
			}
		
				}
		// The else-if chain highlights at most one button per frame. A touch that lands on no
		// button reverts the first highlighted one in a fixed order, so sliding off a button
		// cancels it.
		if(OverlapTester.pointInRectangle(nextLevel.getBounds(), touchPoint.x, touchPoint.y))
		{
			if(!nextLevel.touched){
				nextLevel.switchTexture();
			}
		}
		else if(OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x, touchPoint.y))
		{
			if(!back.touched){
				back.switchTexture();
			}
		}
		else if(OverlapTester.pointInRectangle(JM.getBounds(), touchPoint.x, touchPoint.y))
		{
			if(!JM.touched){
				JM.switchTexture();
			}
		}
		else if(OverlapTester.pointInRectangle(PG.getBounds(), touchPoint.x, touchPoint.y))
		{
			if(!PG.touched){
				PG.switchTexture();
			}
		}
		else if(OverlapTester.pointInRectangle(facebook.getBounds(), touchPoint.x, touchPoint.y))
			{
			
				if(!facebook.touched) facebook.switchTexture();
		
			}
		else if(OverlapTester.pointInRectangle(twitter.getBounds(), touchPoint.x, touchPoint.y))
			{
			
				if(!twitter.touched) twitter.switchTexture();
		
			}
		else{
				if(nextLevel.touched)
					nextLevel.switchTexture();
				else if(back.touched)
					back.switchTexture();
				else if(PG.touched)
					PG.switchTexture();
				else if(JM.touched)
					JM.switchTexture();
				else if(facebook.touched)
					facebook.switchTexture();
				else if(twitter.touched)
					twitter.switchTexture();
					}
	
		}
	else{

		// With no finger down, any button still marked touched fires its action; switchTexture
		// first restores its normal texture.
		if(nextLevel.touched){
			nextLevel.switchTexture();
			Settings.save();
			
			game.setScreen(new GameScreen4(game,(currentLevel+1), 1, false));
		}
			
		if(back.touched){
			back.switchTexture();
			Settings.save();
			game.setScreen(new PackScreen(game));
			
		}
		// Pack number 2 is sent with the level and score. The sent flag is only set when a
		// connection exists, so a failed attempt keeps the button pulsing.
		if(facebook.touched){
			facebook.switchTexture();
			if(game.myRequestHandler.hasInternetConnection()){
				game.myRequestHandler.postToFB(currentLevel, 2, Settings.score);
				fbSend=true;				
			}else
				game.myRequestHandler.ShowMessage("No Internet Connection");
					
		}
		if(twitter.touched){
			twitter.switchTexture();
			
			if(game.myRequestHandler.hasInternetConnection()){
				game.myRequestHandler.postToTwitter(currentLevel, 2, Settings.score);
				tSend=true;				
			}else
				game.myRequestHandler.ShowMessage("No Internet Connection");
			
				
		}
		// The store-link buttons use the same texture in both states, so their highlight shows no
		// visible change.
		if(JM.touched){
			JM.switchTexture();
			
			game.myRequestHandler.goToGooglePlayJwelMatch();
	
		}
		if(PG.touched){
			PG.switchTexture();
			
			game.myRequestHandler.goToGooglePlayPlatformGolf();
		
		}

		
	}
		
		// This closes the batch opened above, and it also runs on frames where setScreen was
		// called.
		batch.end();
			
		
	}

	
	
	/**
	 * The texture regions all come from the shared AssetsHelper atlas, and none of these lifecycle
	 * hooks do anything.
	 */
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
