package com.cydavio.quashboard;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.cydavio.data.AssetsHelper;

/**
 * A ball (bnum 1 to 5) or a board piece (6 to 17) of GameScreen4's board, with the state of the
 * move that GameScreen4 runs on it.
 */
public class BoardObjects {

	public Sprite ball;
	public Sprite block;
	public Animation animation;
	public Sprite currentFrame;

	public float X, Y;
	public int bnum, id, row, col, direction, nextBall;
	public boolean isblock;
	public boolean move, remove, scale, touched, dontMove, wrongMove, startAnim;
	public boolean canMove, hasBall, setNextBall, canRemove, delete, deleteArray, blocked;
	public boolean reverse, right, left, up, down, moving;
	public float looptime;
	public float rightLimit, leftLimit, upLimit, downLimit;

	/**
	 * A piece stands at X, Y as given; GameBoard places it inset in its cell. rolling gives a ball
	 * the animation drawn while it moves.
	 */
	public BoardObjects(int bnum, int id, float X, float Y, int row, int col, boolean rolling) {
		this.bnum = bnum;
		this.id = id;
		this.X = X;
		this.Y = Y;
		this.row = row;
		this.col = col;
		isblock = bnum > 5;
		if (!isblock) {
			ball = AssetsHelper.allTexture.createSprite("ball" + bnum);
			ball.setPosition(X, Y);
			if (rolling) {
				animation = new Animation(0.1f, AssetsHelper.allTexture.createSprite("roll1"),
						AssetsHelper.allTexture.createSprite("roll2"));
			}
		} else {
			block = AssetsHelper.allTexture.createSprite("piece" + bnum);
			block.setPosition(X, Y);
			animation = new Animation(0.3f, block, AssetsHelper.allTexture.createSprite("piece" + bnum + "b"));
			// Pieces other than the block are drawn only through their animation.
			startAnim = true;
		}
	}

	/**
	 * Clears what one move set up, touched included, so that the next move (a push by another
	 * ball, or a relaunch from a turning piece) starts afresh. The flags that tell how the move
	 * ends (canRemove, delete, blocked, reverse and the turns) and the limits stay.
	 */
	public void reset() {
		canMove = false;
		hasBall = false;
		setNextBall = false;
		dontMove = false;
		touched = false;
	}

}
