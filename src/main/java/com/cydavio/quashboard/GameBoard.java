package com.cydavio.quashboard;

import java.util.ArrayList;

import com.cydavio.data.AssetsHelper;

/**
 * Places a level's grid on the screen: row r along x from the board's left limit, col c along y
 * from its lower limit, one widthBox by heightBox apart, as GameScreen and GameScreen4 bound it.
 */
public class GameBoard {

	public ArrayList<Ball> ball = new ArrayList<Ball>();
	public ArrayList<BoardObjects> boardObjects = new ArrayList<BoardObjects>();
	public float widthBox = AssetsHelper.convertWidth(30);
	public float heightBox = AssetsHelper.convertHeight(32);

	public GameBoard(LevelLoader level) {
		float left = AssetsHelper.assumedWidth / 2 - AssetsHelper.convertWidth(20);
		float down = AssetsHelper.convertHeight(12);
		// Pieces are drawn inset in their cell; GameScreen4 stops balls against that inset.
		float insetX = AssetsHelper.convertWidth(5);
		float insetY = AssetsHelper.convertHeight(5);
		for (int row = 0; row < level.gridArray.length; row++) {
			for (int col = 0; col < level.gridArray[row].length; col++) {
				int value = level.gridArray[row][col];
				if (value > 0 && value < 6) {
					float x = left + row * widthBox;
					float y = down + col * heightBox;
					ball.add(new Ball(value, x, y, row, col, true));
					boardObjects.add(new BoardObjects(value, boardObjects.size(), x, y, row, col, true));
				}
			}
		}
		// Pieces come after the balls: GameScreen4 takes the last object found at a piece's cell.
		for (int row = 0; row < level.gridArray.length; row++) {
			for (int col = 0; col < level.gridArray[row].length; col++) {
				int value = level.gridArray[row][col];
				if (value >= 6) {
					boardObjects.add(new BoardObjects(value, boardObjects.size(), left + row * widthBox + insetX,
							down + col * heightBox + insetY, row, col, true));
				}
			}
		}
	}

}
