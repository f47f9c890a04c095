package com.cydavio.quashboard;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/** The desktop start: an 800x480 window, which picks the hdpi assets. */
public class Main {

	public static void main(String[] args) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Quash Board";
		config.width = 800;
		config.height = 480;
		config.useGL20 = false;
		new LwjglApplication(new QuashBoard(new DesktopRequestHandler(), false), config);
	}

}
