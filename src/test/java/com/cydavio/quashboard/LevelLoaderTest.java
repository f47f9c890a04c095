/*
 * Loads every level of both packs through LevelLoader, with the desktop backend's file access set
 * once before the tests, and checks pack one's levels by search: solvable tries each legal move on
 * a set of balls coded as row * 8 + col and recurses on the set left.
 */
package com.cydavio.quashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

public class LevelLoaderTest {

	@BeforeClass
	public static void files() {
		Gdx.files = new LwjglFiles();
	}

	/** Pack one's rule as GameScreen runs it: a free cell next to the ball, then a ball further on. */
	private static boolean solvable(Set<Integer> balls) {
		if (balls.size() == 1) {
			return true;
		}
		int[][] dirs = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		for (int ball : balls) {
			for (int[] d : dirs) {
				int row = ball / 8 + d[0], col = ball % 8 + d[1];
				if (row < 0 || row > 6 || col < 0 || col > 7 || balls.contains(row * 8 + col)) {
					continue;
				}
				// A move needs a free cell next to the ball and then a ball further along the same
				// line; the first ball met ends the scan, and the mover leaves the set. E.g. balls
				// at (0,0) and (0,2), coded 0 and 2: moving 0 along {0,1} passes free col 1, meets
				// 2 and leaves {2}, one ball, so the set is solvable.
				for (row += d[0], col += d[1]; row >= 0 && row <= 6 && col >= 0 && col <= 7; row += d[0], col += d[1]) {
					if (balls.contains(row * 8 + col)) {
						Set<Integer> next = new HashSet<Integer>(balls);
						next.remove(ball);
						if (solvable(next)) {
							return true;
						}
						break;
					}
				}
			}
		}
		return false;
	}

	@Test
	public void everyPackOneLevelIsSolvableWithMoreBallsInLaterBoxes() {
		for (int level = 1; level <= 80; level++) {
			Set<Integer> balls = new HashSet<Integer>();
			int[][] grid = new LevelLoader(level, 1, false).gridArray;
			for (int row = 0; row < 7; row++) {
				for (int col = 0; col < 8; col++) {
					if (grid[row][col] > 0) {
						assertTrue(grid[row][col] <= 5);
						balls.add(row * 8 + col);
					}
				}
			}
			assertTrue("level " + level, balls.size() >= 2 && solvable(balls));
			if (level <= 5) {
				assertTrue(balls.size() <= 3);
			}
			if (level > 75) {
				assertTrue(balls.size() >= 7);
			}
		}
	}

	@Test
	public void gridIsIndexedByRowAlongXAndColAlongY() {
		// Tutorial level 1: the block stands at the right end of the line of the ball it stops.
		int[][] grid = new LevelLoader(1, 2, true).gridArray;
		// With the tutorial flag the pack argument is ignored; the piece sits at row 6 and the
		// ball at row 3 of the same col 5.
		assertEquals(17, grid[6][5]);
		assertTrue(grid[3][5] > 0 && grid[3][5] < 6);
	}

	@Test
	public void everyPackTwoLevelLoadsWithAPiece() {
		for (int level = 1; level <= 60; level++) {
			int pieces = 0;
			for (int[] line : new LevelLoader(level, 2, false).gridArray) {
				for (int cell : line) {
					pieces += cell > 5 ? 1 : 0;
				}
			}
			assertTrue("level " + level, pieces > 0);
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void aMissingLevelIsRefused() {
		new LevelLoader(81, 1, false);
	}

}
