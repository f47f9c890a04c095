/*
 * Runs Settings against real desktop preferences files: before each test Gdx.app is replaced by a
 * proxy whose getPreferences opens a file of that name in a new temporary folder, and whose other
 * methods return null. Each folder starts empty, so the load at the start of each test returns the
 * stored fields to their defaults even when the other test changed them.
 */
package com.cydavio.quashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.files.FileHandle;

public class SettingsTest {

	@Before
	public void preferencesInATemporaryFolder() throws Exception {
		Gdx.files = new LwjglFiles();
		File folder = Files.createTempDirectory("prefs").toFile();
		// The desktop backend's preferences, kept in a file of their own for this test.
		Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { Application.class }, (proxy, method, args) -> method.getName().equals("getPreferences")
						? new LwjglPreferences(new FileHandle(new File(folder, (String) args[0])))
						: null);
	}

	@Test
	public void progressAndSoundSurviveARestart() {
		Settings.load();
		assertTrue(Settings.soundEnabled);
		assertEquals(1, Settings.levelUnlocked);
		assertTrue(Settings.turorial);
		Settings.levelUnlocked = 4;
		Settings.musicVol = 0.3f;
		Settings.packOneFinished = true;
		Settings.highscores[2] = 90;
		Settings.save();
		// The in-memory values are changed back first, so the asserts can only pass if load reads
		// them from the file.
		Settings.levelUnlocked = 1;
		Settings.musicVol = 1;
		Settings.packOneFinished = false;
		Settings.highscores[2] = 0;
		Settings.load();
		assertEquals(4, Settings.levelUnlocked);
		assertEquals(0.3f, Settings.musicVol, 0);
		assertTrue(Settings.packOneFinished);
		assertEquals(90, Settings.highscores[2]);
	}

	@Test
	public void resetReturnsProgressToANewPlayersAndSavesIt() {
		Settings.load();
		Settings.levelUnlocked = 9;
		Settings.levelUnlockedPackTwo = 3;
		Settings.highscoresPackTwo[0] = 50;
		Settings.turorial = false;
		Settings.packOneFinished = true;
		// soundEnabled is set false here and is still false after reset and load, showing that
		// reset keeps the sound settings and writes them too.
		Settings.soundEnabled = false;
		Settings.reset();
		Settings.load();
		assertEquals(1, Settings.levelUnlocked);
		assertEquals(1, Settings.levelUnlockedPackTwo);
		assertEquals(0, Settings.highscoresPackTwo[0]);
		assertTrue(Settings.turorial);
		assertFalse(Settings.packOneFinished);
		assertFalse(Settings.soundEnabled);
	}

}
