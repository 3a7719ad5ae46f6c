package com.game.truck;

/**
 * State that the screens share for as long as the process lives.
 */
public class Settings {
	/** Set once the title's preloader has been shown, or when another screen makes it unneeded. */
	public static boolean shownPreloader;
	/** The player's progress, loaded by whichever screen needs it first. */
	public static GameData gameData;
	/** The pack whose levels the level grid shows; 0 is the tutorials. */
	public static int currentLevelPack;
	/** Tells the pack screen, when it resumes, to go straight back to the pack list. */
	public static boolean skipLevelSelect;
}
