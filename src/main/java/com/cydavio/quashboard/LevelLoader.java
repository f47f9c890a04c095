package com.cydavio.quashboard;

import com.badlogic.gdx.Gdx;

/**
 * Reads one level into gridArray[row 0..6 along x][col 0..7 along y]. Pack one's levels are in
 * data/levels/pack1.txt, pack two's in pack2.txt and the tutorial's in tutorial.txt: one level a
 * block of eight lines, the top line col 7, each line rows 0 to 6, "." for an empty cell.
 */
public class LevelLoader {

	public int[][] gridArray = new int[7][8];

	public LevelLoader(int level, int pack, boolean tutorial) {
		String file = tutorial ? "tutorial" : "pack" + pack;
		String[] lines = Gdx.files.internal("data/levels/" + file + ".txt").readString().split("\r?\n");
		int found = 0;
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().equals("level " + level)) {
				for (int col = 7; col >= 0; col--) {
					String[] cells = lines[i + 8 - col].trim().split("\\s+");
					for (int row = 0; row < 7; row++) {
						gridArray[row][col] = cells[row].equals(".") ? 0 : Integer.parseInt(cells[row]);
					}
				}
				found++;
			}
		}
		if (found != 1) {
			throw new IllegalArgumentException(file + " has " + found + " levels numbered " + level);
		}
	}

}
