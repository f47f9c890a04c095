package com.cydavio.quashboard;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cydavio.data.AssetsHelper;

/**
 * The numbered ball of one level box on a level screen: four to a line, pack one's sixteen in four
 * lines, pack two's twelve in three.
 */
public class LevelBall {

	public Sprite ball;
	public boolean levelUnlocked, touched, scaled;

	public LevelBall(int number, boolean packTwo) {
		ball = AssetsHelper.allTexture.createSprite(packTwo ? "levelball2" : "levelball", number);
		int line = (number - 1) / 4;
		float x = 150 + ((number - 1) % 4) * 45;
		float y = packTwo ? 150 - line * 45 : 150 - line * 36;
		ball.setPosition(AssetsHelper.convertWidth(x), AssetsHelper.convertHeight(y));
	}

}
