package com.cydavio.quashboard;

import com.badlogic.gdx.Game;
import com.cydavio.data.AssetsHelper;
import com.cydavio.data.IActivityRequestHandler;
import com.cydavio.screens.SplashScreen;

/**
 * The game shared by the desktop and Android starts; each start hands in its own request handler.
 */
public class QuashBoard extends Game {

	public IActivityRequestHandler myRequestHandler;
	public boolean isAndroid;

	public QuashBoard(IActivityRequestHandler handler, boolean isAndroid) {
		this.myRequestHandler = handler;
		this.isAndroid = isAndroid;
	}

	@Override
	public void create() {
		// GlobalData reads the assumed size when it first loads, so the sizes come first.
		AssetsHelper.load();
		AssetsHelper.loadSplash();
		setScreen(new SplashScreen(this));
	}

}
