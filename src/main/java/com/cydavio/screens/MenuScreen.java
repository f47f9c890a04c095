/*
 * Runs the main menu: each frame, render draws the background, the four menu buttons, the logo and
 * a slide-out panel of share, rate and pack buttons, then handles touch input for whichever layer
 * is open. Buttons work by press and release: while a finger is down, the button under it is
 * switched to its pressed texture, and the button still marked touched fires its action on the
 * first frame with no touch. The exitScreen flag means an overlay covers the menu. With
 * optionScreen also set, that overlay is the options panel, with volume sliders and a reset
 * dialog; otherwise it is the quit dialog. Volumes and the sound switch are kept in Settings and
 * pushed to AssetsHelper as the sliders move.
 */
package com.cydavio.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.FakeButton;
import com.cydavio.data.GlobalData;
import com.cydavio.data.OverlapTester;
import com.cydavio.quashboard.QuashBoard;
import com.cydavio.quashboard.Settings;

/**
 * Draws through batch, guiCam and touchPoint and lays out with width, height and the wN/hN steps,
 * none of which are declared here, so they come through GlobalData.
 */
public class MenuScreen extends GlobalData implements Screen {
	
	private TextureRegion menuBG;
	private TextureRegion bg;
	private TextureRegion quashboard;
	private TextureRegion slideBtnBorder;
	private FakeButton logo;
	private FakeButton play;
	private FakeButton help;
	private FakeButton options;
	private FakeButton leaderboard;
	private FakeButton slideLeft;
	private FakeButton slideRight;
	private Sprite slideBar;
	/**
	 * Left edge of the slide panel. It starts at initial (panel closed) and moves toward width*5
	 * while slide is true, carrying slideBar, share, rate and pack with it.
	 */
	private float slideX;
	private float initial;
	/**
	 * Pixels per second. Each frame moves by speed*delta, so at 60 frames per second one step is
	 * speed/60.
	 */
	private float speed;
	private float initialY;
	/**
	 * Current y of btnSlider, fb and twitter. It climbs toward height + initialY + hOne while
	 * btnSlideUp is set and sinks back to initialY otherwise.
	 */
	private float btnSliderY;
	private Sprite btnSlider;
	private FakeButton share;
	private FakeButton fb;
	private FakeButton twitter;
	private FakeButton rate;
	private FakeButton pack;
	
	//STUFF FOR THE EXIT SCREEN
	private TextureRegion messageBg;
	private TextureRegion yesNoFrame;
	private FakeButton yes;
	private FakeButton no;
	private String txt;
	
	//STUFF FOR THE OPTIONS SCREEN
	private TextureRegion optionsTxt;
	private TextureRegion soundTxt;
	private TextureRegion musicTxt;
	private TextureRegion slider1;
	private TextureRegion slider2;
	private TextureRegion frame;
	private TextureRegion resetBox;
	private TextureRegion yesNoFrameOSrn;
	private Sprite soundNob;
	private Sprite musicNob;
	private FakeButton back;
	private FakeButton reset;
	private FakeButton yesOsrn;
	private FakeButton noOsrn;
	
	/**
	 * Both volume tracks span leftLimit to rightLimit, and a knob x maps linearly onto a volume
	 * from 0 to 1 across nobWidth.
	 */
	private float leftLimit;
	private float rightLimit;
	private float nobWidth;
	/**
	 * Knob x positions hold the raw touch x, so a knob can sit slightly off the stored volume,
	 * which is rounded to tenths.
	 */
	private float musicX;
	private float soundX;
	private float musicY;
	private float soundY;

	/**
	 * Read only when exitScreen is true; it picks the options panel over the quit dialog.
	 */
	private Boolean optionScreen;
	private Boolean touchSound;
	/**
	 * True while the reset confirmation dialog is shown inside the options panel.
	 */
	private Boolean resetPress;
	/**
	 * Set when a touch lands on a knob and kept while the finger stays down, even off the knob; it
	 * is cleared on release.
	 */
	private Boolean touchMusic;
	/**
	 * True once the panel has fully reached width*5; the five panel buttons take touches only
	 * then.
	 */
	private Boolean slideBarset;
	private Boolean exitScreen;
	/**
	 * Toggled by share; it decides whether btnSlider, fb and twitter rise or sink.
	 */
	private Boolean btnSlideUp;
	/**
	 * True opens the slide panel and false closes it. slideLeft sets it and slideRight clears it.
	 */
	private Boolean slide;
	
	public MenuScreen(QuashBoard g){
		
		game = g;
		//Sets the position of the camera
		guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight / 2, 0);
		
		menuBG = AssetsHelper.allTexture.findRegion("menu top");
		bg = AssetsHelper.allTexture.findRegion("bg");
		quashboard = AssetsHelper.allTexture.findRegion("title");
		slideBtnBorder = AssetsHelper.allTexture.findRegion("slidebtn boder");
		
		logo = new FakeButton(AssetsHelper.allTexture.findRegion("cydavio"), 
				AssetsHelper.allTexture.findRegion("csharksh"));
		logo.setPosition(wTen, hFive);
		
		play = new FakeButton(AssetsHelper.allTexture.findRegion("play1"), 
							AssetsHelper.allTexture.findRegion("play2"));
		play.setPosition(AssetsHelper.convertWidth(44), AssetsHelper.convertHeight(146));
		
		help  = new FakeButton(AssetsHelper.allTexture.findRegion("help1"), 
				AssetsHelper.allTexture.findRegion("help2"));
		help.setPosition(AssetsHelper.convertWidth(59), AssetsHelper.convertHeight(106));
		
		options = new FakeButton(AssetsHelper.allTexture.findRegion("options1"), 
				AssetsHelper.allTexture.findRegion("options2"));
		options.setPosition(AssetsHelper.convertWidth(83), AssetsHelper.convertHeight(66));
		
		leaderboard = new FakeButton(AssetsHelper.allTexture.findRegion("leader1"), 
				AssetsHelper.allTexture.findRegion("leader2"));
		leaderboard.setPosition(AssetsHelper.convertWidth(130), AssetsHelper.convertHeight(32));
		
		// slideLeft and slideRight share one position; render draws only one of them, chosen by
		// slide.
		slideLeft = new FakeButton(AssetsHelper.allTexture.findRegion("slidebtn"), 
							AssetsHelper.allTexture.findRegion("slidebtnOver"));
		slideLeft.setPosition(width*9 - wTwenty + wOne + wOne, height-hTwenty);
		
		slideRight = new FakeButton(AssetsHelper.allTexture.findRegion("slidebtn2"), 
							AssetsHelper.allTexture.findRegion("slidebtn2Over"));
		slideRight.setPosition(width*9 - wTwenty + wOne + wOne, height-hTwenty);
		
		slideBar = new Sprite(AssetsHelper.allTexture.createSprite("slidebar"));
		slideBar.setPosition(width*9 - wTwenty + wFive, height-hTwenty);
		
		// Closed-panel x; render re-places slideBar at this value on every frame.
		slideX = width*9 - wTwenty + wFive + wTen;
		initial = slideX;
		speed = AssetsHelper.convertWidth(150);
		
		initialY = height-hTwenty + hFive;
		btnSliderY = initialY;

		btnSlider = new Sprite(AssetsHelper.allTexture.createSprite("btn slider 2"));
		btnSlider.setPosition(width*9 - wTwenty + wFive, btnSliderY);

		
		share = new FakeButton(AssetsHelper.allTexture.findRegion("connectbtn1"),
							   AssetsHelper.allTexture.findRegion("connectbtn2"));
		// These positions are overwritten every frame in render, which places the buttons relative
		// to slideX, initialY and btnSliderY.
		share.setPosition(initial, initialY);
		
		fb = new FakeButton(AssetsHelper.allTexture.findRegion("facebookbtn"),
							AssetsHelper.allTexture.findRegion("facebookbtnOver"));
		fb.setPosition(initial, initialY);
		
		twitter = new FakeButton(AssetsHelper.allTexture.findRegion("twitterBtn"));
		twitter.setPosition(initial, initialY);
	
		rate = new FakeButton(AssetsHelper.allTexture.findRegion("ratebtn"),
							  AssetsHelper.allTexture.findRegion("ratebtnOver"));
		rate.setPosition(initial, initialY);
			
		pack = new FakeButton(AssetsHelper.allTexture.findRegion("packBtn"),
				AssetsHelper.allTexture.findRegion("packBtnOver"));
		pack.setPosition(initial, initialY);
		
		
		//STUFF FOR THE EXIT SCREEN
		messageBg = AssetsHelper.allTexture.findRegion("message box");
		yesNoFrame = AssetsHelper.allTexture.findRegion("yesnoBtnframe");
		// yes and no also serve the reset dialog in optionScreen.
		yes = new FakeButton(AssetsHelper.allTexture.findRegion("yes"), 
								AssetsHelper.allTexture.findRegion("yesOver"));
		yes.setPosition(width*3, height*3 - hTwenty);
		
		no = new FakeButton(AssetsHelper.allTexture.findRegion("no"), 
				AssetsHelper.allTexture.findRegion("noOver"));
		no.setPosition(width*6, height*3 - hTwenty);
		
		txt = " Do you really want to quit? ";
		
		//STUFF FOR THE OPTIONS SCREEN
		optionsTxt = AssetsHelper.allTexture.findRegion("options txt");
		soundTxt = AssetsHelper.allTexture.findRegion("sound txt");
		musicTxt = AssetsHelper.allTexture.findRegion("music txt");
		
		slider1 = AssetsHelper.allTexture.findRegion("slider");
		slider2 = AssetsHelper.allTexture.findRegion("slider");
		
		frame = AssetsHelper.allTexture.findRegion("frame");
		resetBox = AssetsHelper.allTexture.findRegion("DIALOG BOX");
		yesNoFrameOSrn = AssetsHelper.allTexture.findRegion("yesnoBtnframe");
		
		soundNob = AssetsHelper.allTexture.createSprite("nob");
		musicNob = AssetsHelper.allTexture.createSprite("nob");
		
		back = new FakeButton(AssetsHelper.allTexture.findRegion("back Btn"),
				AssetsHelper.allTexture.findRegion("back Btn2"));
		back.setPosition(AssetsHelper.assumedWidth/2 - back.getWidth()/2f + wOne, height - hTwenty - hOne - hOne);
		
		reset = new FakeButton(AssetsHelper.allTexture.findRegion("reset"),
				AssetsHelper.allTexture.findRegion("resetOver"));
		reset.setPosition(AssetsHelper.assumedWidth/2 - reset.getWidth()/2f, height*2);
		
		yesOsrn = new FakeButton(AssetsHelper.allTexture.findRegion("yes"), 
				AssetsHelper.allTexture.findRegion("yesOver"));
		yesOsrn.setPosition(width*3, height*3 - hTwenty);
		
		noOsrn = new FakeButton(AssetsHelper.allTexture.findRegion("no"), 
				AssetsHelper.allTexture.findRegion("noOver"));
		noOsrn.setPosition(width*6, height*3 - hTwenty);
      	
      	// Example: with a stored volume of 0.5, the knob starts halfway along, at leftLimit +
      	// nobWidth/2.
      	leftLimit = width*4 - wTen;   
		rightLimit  = width * 8;
		
		nobWidth = rightLimit- leftLimit;
		
		musicX =nobWidth * Settings.musicVol + leftLimit;
		soundX =nobWidth * Settings.soundVol + leftLimit;
		musicY = height*4;
		soundY = height*5;
		
		// With sound off, both knobs go to the left end and both volumes to 0, so the panel
		// matches the muted state.
		if(Settings.soundEnabled == false){
			musicX = leftLimit;
			soundX = leftLimit;
			Settings.soundVol = 0;
			Settings.musicVol = 0;
		}

		
		else if(Settings.soundEnabled == true  && Settings.soundVol == 0 && Settings.musicVol == 0){
			// Sound is enabled but both volumes are 0, so both are set to 1 and the knobs are
			// moved to the right end, which keeps the sliders consistent with soundEnabled.
			Settings.soundVol = 1;
			Settings.musicVol = 1;
			musicX = rightLimit;
			soundX = rightLimit;
		}
		
		optionScreen = false;
		touchSound = false;
		resetPress = false;
		touchMusic = false;
		slideBarset = false;
		
		// libGDX then passes the back key to the app instead of leaving it, which render relies on
		// to open and close overlays.
		Gdx.input.setCatchBackKey(true);

		exitScreen = false;
		btnSlideUp = false;
		slide = false;
		
		// Cleared so that the first release seen here comes from a press made on this screen.
		backPressed = false;
		
	}

	@Override
	public void render(float delta) {

		
		// Holding BACK or DEL only arms backPressed; the action waits for release, so one press
		// toggles once instead of on every frame.
		if(Gdx.input.isKeyPressed(Input.Keys.BACK) || Gdx.input.isKeyPressed(Input.Keys.DEL)){
			backPressed = true;
		}
		//Acts once the back key has been released
		
		else if(backPressed){
			backPressed = false;
			
			// The first release opens the quit dialog. A release while any overlay is open closes
			// it and also clears optionScreen, so back leaves the options panel too.
			if(exitScreen == false)
			exitScreen = true;
			else{
				exitScreen = false;
				optionScreen = false;
		
			}
		}
		// Called on every frame when running on Android.
		if(game.isAndroid)
			loadAd();
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);		
		batch.begin();
	
		// The opaque background is drawn without blending, and blending is turned back on for
		// everything drawn after it.
		batch.disableBlending();
		batch.draw(bg, 0, 0);
				
		batch.enableBlending();
		play.draw(batch);
		help.draw(batch);
		options.draw(batch);
		leaderboard.draw(batch);

		
		batch.enableBlending();
		// Drawn after the menu buttons, so it lies over them.
		batch.draw(menuBG, 0, 0);
		
		batch.enableBlending();
	
	
		// btnSlider, fb and twitter follow btnSliderY, so share can raise them, and they are drawn
		// before slideBar, which lies over them. share, rate and pack stay on the initialY row and
		// move only sideways with slideX.
		btnSlider.setY(btnSliderY);
		btnSlider.setX(slideX + wOne + wOne + wOne);
		btnSlider.draw(batch);
		
		fb.setPosition(slideX + wFive, btnSliderY + (hFive + hOne + hOne));
		fb.draw(batch);
		
	
		twitter.setPosition((slideX + wThirty + wFive + wOne + wOne), btnSliderY + hFive + hOne);
		twitter.draw(batch);
		
		slideBar.setX(slideX);
		slideBar.draw(batch);
		
		share.setPosition(slideX + wTwenty - wOne, initialY + hOne + hOne + hOne);
		share.draw(batch);
		
		rate.setPosition(slideX + width+ wTwenty, initialY + hOne + hOne + hOne);
		rate.draw(batch);
		
		pack.setPosition(slideX + width*2+ wTwenty, initialY + hOne + hOne + hOne);
		pack.draw(batch);
		
		logo.draw(batch);
		

	
		
		// Closing: slideX grows back to initial and the raised buttons sink. Each move stops on
		// the first frame at or past its target, so it can end up to one step beyond it.
		if(slide == false){

      		slideLeft.draw(batch);
			
	        if(slideX < initial){ 
	                slideX+=speed*delta; 
	        }
	        
	        if(btnSliderY > initialY){
	        	btnSliderY-=speed*delta;
	        	btnSlideUp = false;
	        }
	        
	        // Cleared as soon as closing starts, so the panel buttons stop taking touches.
	        slideBarset = false;
	    

		}
		
		else{
			
					
				// Opening: the panel moves left until slideX is at or below width*5, and only then
				// is slideBarset turned on.
				if(slideX > width * 5){
	       	           slideX-=speed*delta;           
	               }
				
				else{
					slideBarset = true;
				}
				
				slideRight.draw(batch);
	      
	              
	        	// btnSlideUp is read here on the frame after share toggles it, because this
	        	// animation runs before the input handling below.
	        	if(btnSlideUp){
	        		if(btnSliderY < height + initialY + hOne){
	        			btnSliderY+=speed*delta;
	        		}
	        	}
	        	
	        	else{
	        		if(btnSliderY > initialY){
	        			btnSliderY-=speed*delta;
	        		}
	        	}
	    
	       

		}
		
		
	
		// The border and the title are drawn last, on top of the panel.
		batch.draw(slideBtnBorder, AssetsHelper.assumedWidth - slideBtnBorder.getRegionWidth()
				+ wOne + wOne, height-hTwenty);
		
		batch.draw(quashboard, width*4, height*6 - hTen);  
		
		batch.enableBlending();
		
	
		
		// The menu itself takes input only when no overlay is open.
		if(exitScreen == false){
			if(Gdx.input.isTouched()){

			// Converts the screen touch, whose y grows downward, into camera coordinates, so it
			// can be compared with button bounds.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// Only the first button hit in this chain is handled on a frame. A button already
			// touched is left alone, so its texture is switched once per press rather than on
			// every frame.
			if(OverlapTester.pointInRectangle(play.getBounds(), touchPoint.x, touchPoint.y)){
				if(!play.touched){
					play.switchTexture();
				}
			}
			
			else if(OverlapTester.pointInRectangle(help.getBounds(), touchPoint.x, touchPoint.y)){
	    
				if(!help.touched){
					help.switchTexture();
				}
			}
			
			else if(OverlapTester.pointInRectangle(options.getBounds(), touchPoint.x, touchPoint.y)){
				if(!options.touched){
					options.switchTexture();
				}
			}

			else if(OverlapTester.pointInRectangle(leaderboard.getBounds(), touchPoint.x, touchPoint.y)){
				if(!leaderboard.touched){
					leaderboard.switchTexture();
				}
			}
		
			else if(OverlapTester.pointInRectangle(slideLeft.getBounds(), touchPoint.x, touchPoint.y) && slide == false){
				if(!slideLeft.touched)
					slideLeft.switchTexture();
			}
			
			else if(OverlapTester.pointInRectangle(slideRight.getBounds(), touchPoint.x, touchPoint.y)){
				if(!slideRight.touched){
					slideRight.switchTexture();
				}
			}
	
			else if(OverlapTester.pointInRectangle(logo.getBounds(), touchPoint.x, touchPoint.y)){
				if(!logo.touched){
					logo.switchTexture();
				}
			}
			
			
			
			else if(slideBarset == true && (OverlapTester.pointInRectangle(share.getBounds(), touchPoint.x, touchPoint.y)
					|| OverlapTester.pointInRectangle(fb.getBounds(), touchPoint.x, touchPoint.y)
					|| OverlapTester.pointInRectangle(twitter.getBounds(), touchPoint.x, touchPoint.y)
					|| OverlapTester.pointInRectangle(rate.getBounds(), touchPoint.x, touchPoint.y)
					|| OverlapTester.pointInRectangle(pack.getBounds(), touchPoint.x, touchPoint.y))){
				
					// Reached only while the panel is fully open and the finger is on one of the
					// five; the inner chain takes the first hit in the order share, fb, twitter,
					// rate, pack.
					if(OverlapTester.pointInRectangle(share.getBounds(), touchPoint.x, touchPoint.y)){
							if(!share.touched){
							share.switchTexture();
							}
							
					}
					else if(OverlapTester.pointInRectangle(fb.getBounds(), touchPoint.x, touchPoint.y)){
							if(!fb.touched){
							fb.switchTexture();
							}
						
					}

					else if(OverlapTester.pointInRectangle(twitter.getBounds(), touchPoint.x, touchPoint.y)){
							if(!twitter.touched){
							twitter.switchTexture();
							}
					
					
					}	
					
					else if(OverlapTester.pointInRectangle(rate.getBounds(), touchPoint.x, touchPoint.y)){
						if(!rate.touched){
							rate.switchTexture();
							}
						
					}	
					
					else if(OverlapTester.pointInRectangle(pack.getBounds(), touchPoint.x, touchPoint.y)){
					if(!pack.touched){
							pack.switchTexture();	
							}
						
					}	
			}

			else{
				
				// The finger has left every button, so the highlight is dropped and release fires
				// nothing.
				if(play.touched)
					play.switchTexture();
				else if(help.touched)
					help.switchTexture();
				else if(options.touched)
					options.switchTexture();
				else if(leaderboard.touched)
					leaderboard.switchTexture();
				else if(slideLeft.touched)
					slideLeft.switchTexture();
				else if(slideRight.touched)
					slideRight.switchTexture();
				else if(share.touched)
					share.switchTexture();
				else if(fb.touched)
					fb.switchTexture();
				else if(twitter.touched)
					twitter.switchTexture();
				else if(rate.touched)
					rate.switchTexture();
				else if(pack.touched)
					pack.switchTexture();
				
				else if(logo.touched)
					logo.switchTexture();
			}
						
		}
	
	
			
		else{ 
			
			
			// No touch this frame: the button still marked touched is switched back and its action
			// runs. play and pack both lead to PackScreen.
			if(play.touched){
			play.switchTexture();
			game.setScreen(new PackScreen(game));
			}
			
			else if(logo.touched){
				logo.switchTexture();
				game.myRequestHandler.goToCydavioSite();	
			}
			
			else if(help.touched){
					help.switchTexture();
					game.setScreen(new HelpScreen(game,1));
			}
			else if(options.touched){
				// Opening options sets both overlay flags and clears resetPress, so the panel
				// opens without the reset dialog.
				options.switchTexture();
				resetPress = false;
				optionScreen = true;
				exitScreen = true;
			}
			else if(leaderboard.touched){
				leaderboard.switchTexture();
				
				// Scores are shown straight away when signed in. Without a connection, only a
				// message is shown.
				if(game.myRequestHandler.isSignedIn() == true){ 
					game.myRequestHandler.getScores();
			
				} else  if(game.myRequestHandler.hasInternetConnection()){ 
					// After Login, isSignedIn is checked again, and scores are requested only if
					// it now reports true.
					game.myRequestHandler.Login();	
			        if(game.myRequestHandler.isSignedIn()){
			        	
			        	game.myRequestHandler.getScores();   
			        }  
				} else{
					game.myRequestHandler.ShowMessage("No Internet Connection");
				}
			} 	
			
			else if(slideLeft.touched ){
				slideLeft.switchTexture();
				slide = true;
			}
			
			else if(slideRight.touched ){
				slideRight.switchTexture();
				slide = false;
			}
			
			else if(share.touched){
				share.switchTexture();
				// Flips whether the social buttons rise; the movement itself happens in the
				// animation block on later frames.
				if(btnSlideUp == false){
					btnSlideUp = true;
				}
				else{
					btnSlideUp = false;
				}
				
			}
			
			else if(fb.touched){
				fb.switchTexture();
				game.myRequestHandler.postToFBfromMenu("Check out this game Quash Board in Google Play ");

			}

			else if(twitter.touched){
				twitter.switchTexture();
				game.myRequestHandler.postToTwitterfromMenu("Check out this game Quash Board in Google Play ");
	
		
			}	
			
			else if(rate.touched){
				rate.switchTexture();
				game.myRequestHandler.gotoGooglePlay();							       							
				
			}	
			
			else if(pack.touched){
				pack.switchTexture();
				game.setScreen(new PackScreen(game));					
			}	

		}

		}
		
		else if(optionScreen == true){
			// exitScreen is true here, so optionScreen alone decides between the options panel and
			// the quit dialog.
			optionScreen();
		}
		
		else{
			exitScreen();
		}
		
		
		// Every branch above draws between this end and the begin call earlier in render.
		batch.end();
		
	
	}

	/**
	 * Draws and runs the options overlay inside the batch opened by render: two volume sliders,
	 * back and reset buttons and, while resetPress is set, a yes/no confirmation.
	 */
	private void optionScreen() {
		
		// messageBg is drawn first so the panel covers the menu behind it.
		batch.draw(messageBg, 0, 0);
		batch.enableBlending();
		
		batch.draw(optionsTxt, AssetsHelper.assumedWidth / 2 - optionsTxt.getRegionWidth() / 2, height*7);
		batch.enableBlending();
		
		batch.draw(soundTxt, width*2, height*5);
		batch.enableBlending();
		
		batch.draw(musicTxt, width*2, height*4);
		batch.enableBlending();
		
		// Both tracks start at leftLimit, so knob x and track share one origin.
		batch.draw(slider1, leftLimit, height*5 + hFive + hOne + hOne);
		batch.enableBlending();
		
		batch.draw(slider2, leftLimit, height*4 + hFive + hOne + hOne);
		batch.enableBlending();
		
		reset.draw(batch);
		
		back.draw(batch);
	
		batch.draw(frame, width*4 + wTen + wFive, height - (hTwenty + hFive));
		batch.enableBlending();		
		
		// Dragging reads touchPoint as last unprojected: on an earlier frame, or earlier in this
		// call when the reset dialog is open. Only an x strictly inside leftLimit..rightLimit is
		// taken; outside that range the knob stays where it was.
		if(touchMusic == true){
			 if(touchPoint.x > leftLimit && touchPoint.x < rightLimit){
                  musicX = touchPoint.x;
                  Settings.musicVol =  (musicX- leftLimit) / nobWidth;
                  // Rounds to tenths: a touch at leftLimit + 0.46*nobWidth gives 0.46, times 10 is
                  // 4.6, which rounds to 5 and is stored as 0.5.
                  Settings.musicVol  =   Math.round(Settings.musicVol * 10.0) / 10.0f;
			AssetsHelper.setMusicVolume(Settings.musicVol);
		}
	}
	else if(touchSound == true){
		 if(touchPoint.x > leftLimit && touchPoint.x < rightLimit){	
			            soundX = touchPoint.x;
                        Settings.soundVol = (soundX- leftLimit) / nobWidth;
                        Settings.soundVol  =   Math.round(Settings.soundVol * 10.0) / 10.0f;
			AssetsHelper.setEffectsVolume(Settings.soundVol);
		}
	}
	
	// The volumes hold tenths, so below 0.1 means both are 0 and sound is switched off. Any
	// nonzero volume switches it on and starts the music if it is not already playing.
	if(Settings.soundVol < 0.1f && Settings.musicVol < 0.1f)
		Settings.soundEnabled = false;
	else if(Settings.soundVol > 0 || Settings.musicVol > 0){
		Settings.soundEnabled = true;
		if(Settings.soundEnabled == true && 
 			AssetsHelper.music.isPlaying() == false){
			AssetsHelper.music.play();
		}
	}
	
		// Knobs are drawn after the tracks so they sit on top of them.
		musicNob.setPosition(musicX, musicY);
		musicNob.draw(batch);
		
		soundNob.setPosition(soundX, soundY);
		soundNob.draw(batch);

		if(resetPress == true){
			batch.draw(resetBox, 0, 0 - hTen);
			yes.draw(batch);
			no.draw(batch);
			
				// The frames sit wTen + wOne + wOne/2 left of each button, and both use yes.getY()
				// because yes and no share one row.
				batch.draw(yesNoFrame, yes.getX() - (wTen + wOne + wOne / 2.0f)
						, yes.getY());
			
					batch.draw(yesNoFrame, no.getX() - (wTen + wOne + wOne / 2.0f)
							, yes.getY());
			batch.enableBlending();
			

			if(Gdx.input.isTouched()){

				guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

				if(OverlapTester.pointInRectangle(yes.getBounds(), touchPoint.x, touchPoint.y)){
					if(!yes.touched){
						yes.switchTexture();
					}
				}
				
				else if(OverlapTester.pointInRectangle(no.getBounds(), touchPoint.x, touchPoint.y)){
					if(!no.touched){
						no.switchTexture();
					}
				}
				
				else {
					if(yes.touched)
						yes.switchTexture();
					else if(no.touched)
						no.switchTexture();
				}
			}
			
			else{
				if(yes.touched){
					yes.switchTexture();
					// Settings.reset runs first, and then both volumes are forced to 1 and
					// applied, so both are at full after a reset whatever Settings.reset leaves.
					Settings.reset();	
					resetPress = false;	
					musicX = rightLimit;
					soundX = rightLimit;
					Settings.soundVol = 1;
					Settings.musicVol = 1;
					AssetsHelper.setMusicVolume(Settings.musicVol);
					AssetsHelper.setEffectsVolume(Settings.soundVol);
				}
				if(no.touched){
					no.switchTexture();
					resetPress = false;
				}
			}
		}

	// This handler runs even while the reset dialog is open, so back and reset still respond
	// behind it.
	if(Gdx.input.isTouched()){
		
		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
	
		if(OverlapTester.pointInRectangle(back.getBounds(), touchPoint.x, touchPoint.y)){
			if(!back.touched){
				back.switchTexture();
			}
		}
		
		else if(OverlapTester.pointInRectangle(reset.getBounds(), touchPoint.x, touchPoint.y)){
			if(!reset.touched){
				reset.switchTexture();
			}
		}
		
		else if(OverlapTester.pointInRectangle(musicNob.getBoundingRectangle(), touchPoint.x, touchPoint.y)){
                // The drag code tests touchMusic before touchSound, so if both flags were ever
                // set, only the music slider would move.
                touchMusic = true;
		}
		else if(OverlapTester.pointInRectangle(soundNob.getBoundingRectangle(), touchPoint.x, touchPoint.y)){
                touchSound = true;
		}
		
		else{
			// The finger has left back and reset, so a lingering highlight is dropped and release
			// fires nothing.
			if(back.touched)
				back.switchTexture();
			
			else if(reset.touched)
				reset.switchTexture();
	
			}		
		
	
	}
	
	else{
		
		
		// Clearing both flags returns render to the main menu on the next frame.
		if(back.touched ){
			back.switchTexture();
			optionScreen = false;
			exitScreen = false;
		}
		
		if(reset.touched ){
			reset.switchTexture();						
			// The dialog appears on the next call, when resetPress is read above.
			resetPress = true;
		}
		
		// Release always ends any knob drag.
		touchSound = false;
		touchMusic = false;
	}
}
	
/**
 * Draws the quit dialog over the menu and handles it with the same press-and-release pattern.
 * Confirming saves settings and ends the process; declining returns to the menu.
 */
private void exitScreen(){
		
	batch.draw(messageBg, 0, 0);
	batch.enableBlending();

	yes.draw(batch);
	no.draw(batch);
	
	batch.draw(yesNoFrame, yes.getX() - (wTen + wOne + wOne / 2.0f)
			, yes.getY());

	batch.draw(yesNoFrame, no.getX() - (wTen + wOne + wOne / 2.0f)
			, yes.getY());

	AssetsHelper.fontNorm.setColor(Color.ORANGE);
	// The prompt is centred across the background's width, starting at x 0.
	AssetsHelper.fontNorm.drawWrapped(batch, txt, 0, height*6, bg.getRegionWidth(), BitmapFont.HAlignment.CENTER);
	
	
	if(Gdx.input.isTouched()){

		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

		if(OverlapTester.pointInRectangle(yes.getBounds(), touchPoint.x, touchPoint.y)){
			if(!yes.touched){
				yes.switchTexture();
			}
		}
		
		else if(OverlapTester.pointInRectangle(no.getBounds(), touchPoint.x, touchPoint.y)){
			if(!no.touched){
				no.switchTexture();
			}
		}
		
		else {
			if(yes.touched)
				yes.switchTexture();
			else if(no.touched)
				no.switchTexture();
		}
	}
	
	else{
		if(yes.touched){
			yes.switchTexture();	
			// Settings are saved before the assets are disposed, and System.exit(0) comes last
			// because nothing after it runs.
			Settings.save();
			System.out.println("Freeing all the memory");
			AssetsHelper.dispose();
			System.gc();
			System.exit(0);
		}
		if(no.touched){
			no.switchTexture();
			// This path runs only when optionScreen is false, so clearing exitScreen alone returns
			// to the menu.
			exitScreen = false;
		}
	}
}

	/**
	 * These lifecycle callbacks do nothing: layout is fixed in the constructor, and this screen
	 * frees assets only through AssetsHelper.dispose on the quit path.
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
