package com.game.truck;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's stored progress: the best time of each completed level, under "level" and the
 * level's one-based id.
 */
public class GameData {

	private final SharedPreferences progress;

	public GameData(Context context) {
		progress = context.getSharedPreferences("GameData", Context.MODE_PRIVATE);
	}

	/**
	 * @param level
	 *            zero-based level
	 */
	public boolean completedLevel(int level) {
		return progress.contains("level" + (level + 1));
	}

	/**
	 * Level 0 and below are always open; any other opens once the level before it is completed.
	 * 
	 * @param level
	 *            zero-based level
	 */
	public boolean unlockedLevel(int level) {
		return level <= 0 || completedLevel(level - 1);
	}

	/**
	 * @param id
	 *            one-based level id
	 * @return the best time, in seconds, stored for that level
	 */
	public float getLevelData(int id) {
		return progress.getFloat("level" + id, 0);
	}
}
