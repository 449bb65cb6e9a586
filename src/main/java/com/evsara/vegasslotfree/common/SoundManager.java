/*
 * Holds a single instance, created when the class loads, that drives the shared SoundEngine.
 * initialize starts the background music, pauseMusic pauses it and stopMusic releases every sound.
 */
package com.evsara.vegasslotfree.common;

import org.cocos2d.sound.SoundEngine;

import com.evsara.vegasslotfree.VegasSlotsActivity;
import com.zallavel.redcarpetslots.R;

/**
 * Plays the game's background music
 */
public class SoundManager {
	private static SoundManager sharedManager = new SoundManager();

	public static SoundManager sharedSoundManager() {
		return sharedManager;
	}

	/**
	 * Start the background music loop
	 */
	public void initialize() {
		// The last argument loops the track, so it plays until it is paused or released.
		SoundEngine.sharedEngine().playSound(VegasSlotsActivity.s_activity,
				R.raw.background, true);
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		// Releases every sound, so the music does not resume afterwards; only a new initialize
		// call plays it again, from the start.
		SoundEngine.sharedEngine().realesAllSounds();
	}
}
