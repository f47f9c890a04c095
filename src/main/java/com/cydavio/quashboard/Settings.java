/*
 * Progress and sound state live in static fields that any code reads and writes directly; load
 * copies the stored values in, save writes them out and flushes, and reset clears progress before
 * saving. Fields without a key (score, level, levelScore, puzzlesLeft, time and the two view
 * flags) are never stored, so they start from their initial values on each run.
 */
package com.cydavio.quashboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Progress and sound settings, kept in libGDX preferences so that the desktop and Android share
 * this code.
 */
public class Settings {

	public static boolean soundEnabled = true;
	public static float musicVol = 1;
	public static float soundVol = 1;

	public static int score;
	public static int level = 1;
	public static int levelScore;
	public static int levelUnlocked = 1;
	public static int levelUnlockedPackTwo = 1;
	public static int puzzlesLeft = 5;
	public static boolean packOneFinished;
	public static boolean turorial = true;
	public static int[] highscores = new int[16];
	public static int[] highscoresPackTwo = new int[12];
	public static float time;

	public static boolean fullViewLoaded;
	public static boolean showView;

	/**
	 * Needs Gdx.app, so load, save and reset can run only once the libGDX application exists.
	 */
	private static Preferences prefs() {
		return Gdx.app.getPreferences("quashboard");
	}

	public static void load() {
		Preferences p = prefs();
		soundEnabled = p.getBoolean("soundEnabled", true);
		musicVol = p.getFloat("musicVol", 1);
		soundVol = p.getFloat("soundVol", 1);
		levelUnlocked = p.getInteger("levelUnlocked", 1);
		levelUnlockedPackTwo = p.getInteger("levelUnlockedPackTwo", 1);
		packOneFinished = p.getBoolean("packOneFinished", false);
		turorial = p.getBoolean("turorial", true);
		// Each score has its own key, highscore0 to highscore15, and an absent key reads as 0; the
		// arrays' lengths set how many keys there are.
		for (int i = 0; i < highscores.length; i++) {
			highscores[i] = p.getInteger("highscore" + i, 0);
		}
		for (int i = 0; i < highscoresPackTwo.length; i++) {
			highscoresPackTwo[i] = p.getInteger("highscorePackTwo" + i, 0);
		}
	}

	public static void save() {
		Preferences p = prefs();
		p.putBoolean("soundEnabled", soundEnabled);
		p.putFloat("musicVol", musicVol);
		p.putFloat("soundVol", soundVol);
		p.putInteger("levelUnlocked", levelUnlocked);
		p.putInteger("levelUnlockedPackTwo", levelUnlockedPackTwo);
		p.putBoolean("packOneFinished", packOneFinished);
		p.putBoolean("turorial", turorial);
		for (int i = 0; i < highscores.length; i++) {
			p.putInteger("highscore" + i, highscores[i]);
		}
		for (int i = 0; i < highscoresPackTwo.length; i++) {
			p.putInteger("highscorePackTwo" + i, highscoresPackTwo[i]);
		}
		// Without flush the puts stay in memory and are lost when the app ends.
		p.flush();
	}

	/** Returns progress to a new player's and saves it; the sound settings stay. */
	public static void reset() {
		levelUnlocked = 1;
		levelUnlockedPackTwo = 1;
		packOneFinished = false;
		turorial = true;
		highscores = new int[16];
		highscoresPackTwo = new int[12];
		save();
	}

}
