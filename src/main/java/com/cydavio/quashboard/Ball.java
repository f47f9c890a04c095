package com.cydavio.quashboard;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cydavio.data.AssetsHelper;

/**
 * A ball of pack one's board: its sprite, its cell (row along x, col along y) and the state of the
 * move that GameScreen runs on it.
 */
public class Ball {

	public Sprite ball;
	public Animation animation;
	public Sprite currentFrame;

	public float X, Y;
	public int row, col, num, id, direction;
	public boolean move, remove, scale, touched, dontMove, wrongMove, startAnim;
	public boolean setDestination, setNextBall, canRemove;
	public float looptime;
	public float rightLimit, leftLimit, upLimit, downLimit;

	/** num is the colour, 1 to 5; rolling gives the ball the animation drawn while it moves. */
	public Ball(int num, float X, float Y, int row, int col, boolean rolling) {
		this.num = num;
		this.X = X;
		this.Y = Y;
		this.row = row;
		this.col = col;
		ball = AssetsHelper.allTexture.createSprite("ball" + num);
		ball.setPosition(X, Y);
		if (rolling) {
			animation = new Animation(0.1f, AssetsHelper.allTexture.createSprite("roll1"),
					AssetsHelper.allTexture.createSprite("roll2"));
		}
	}

	/** Clears what one move set up, so that the next move starts afresh. */
	public void reset() {
		setDestination = false;
		setNextBall = false;
		dontMove = false;
	}

}
