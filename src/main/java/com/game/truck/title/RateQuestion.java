package com.game.truck.title;

import org.anddev.andengine.entity.Entity;

/**
 * The question that asks the player to rate the game. While it is attached to a scene, the title
 * menu's buttons do nothing.
 */
public class RateQuestion extends Entity {
}
