/*
 * Entry point that registers the game's screens with the shared ScreenManager under fixed slot
 * numbers and persists play state into SettingsStore on shutdown. The constructor fills the slots,
 * startApp shows slot 0, loads the string table and sets the lights, and exit runs destroyApp
 * before notifyDestroyed. Screens receive the midlet so they can call exit themselves, as
 * TopScoresScreen does on its end key.
 */
package com.torbetec.mage.em;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameController;
import unnamed.GameScreen;
import unnamed.HelpScreen;
import unnamed.MainMenuScreen;
import unnamed.ScreenManager;
import unnamed.SettingsStore;
import unnamed.SplashScreen;
import unnamed.TopScoresScreen;
import unnamed.Utils;

public class TSLEMMidlet extends MIDlet implements CommandListener {
	private Command exitCommand = new Command("Exit", Command.EXIT, 99);
	private MainMenuScreen mainScreen;
	private ScreenManager manager = ScreenManager.getInstance();

	public TSLEMMidlet() {
		// The manager gets the display here, before startApp asks it to show any screen.
		manager.setDisplay(Display.getDisplay(this));
		// Slots used: 0 splash, 1 main menu, 2 game, 7 help, 4 top scores; slots 3, 5 and 6 are
		// not filled here, and TopScoresScreen returns to slot 1.
		manager.setScreen(0, new SplashScreen());
		mainScreen = new MainMenuScreen(this);
		manager.setScreen(1, mainScreen);
		manager.setScreen(2, new GameScreen(this));
		manager.setScreen(7, new HelpScreen(this));
		manager.setScreen(4, new TopScoresScreen(this));
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == exitCommand) {
			exit();
		}
	}

	@Override
	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		manager.shutdown();
		// The active flag is written on every shutdown, while difficulty and score below are
		// written only for an active game.
		SettingsStore.getInstance().setActive(GameController.isActive());
		// Difficulty and total score are taken from the score counter only while a game is active;
		// otherwise the stored values are kept.
		if (GameController.isActive()) {
			SettingsStore.getInstance().setDifficulty(GameController.getScoreCounter().getMultiplier());
			SettingsStore.getInstance().setTotalScore(GameController.getScoreCounter().getTotalScore());
		}
		// Saving comes last so the values set just above are part of what is written.
		SettingsStore.getInstance().save();
	}

	public void exit() {
		try {
			// If destroyApp throws, notifyDestroyed is skipped and the exception is dropped, so
			// the MIDlet keeps running.
			destroyApp(false);
			notifyDestroyed();
		} catch (MIDletStateChangeException e) {

		}
	}

	@Override
	public void pauseApp() {

	}

	@Override
	public void startApp() throws MIDletStateChangeException {
		// The splash is shown before the string table loads; until then Utils.getLine returns an
		// empty string for every index.
		manager.showScreen(0);
		Utils.loadLines("resources.txt");
		DeviceControl.setLights(0, 100);
	}
}
