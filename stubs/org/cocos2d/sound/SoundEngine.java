// Stand-in for the cocos2d-android engine's sound engine: keeps which sound plays and whether it is
// paused, and logs it; no sound is played.
package org.cocos2d.sound;

import android.content.Context;
import android.util.Log;

public class SoundEngine {
	private static final String TAG = "SoundEngine";
	private static final SoundEngine engine = new SoundEngine();
	public Integer playing;
	public boolean paused;

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void playSound(Context context, int resId, boolean loop) {
		playing = resId;
		paused = false;
		Log.d(TAG, "play " + resId + " loop " + loop);
	}

	public void pauseSound() {
		paused = true;
		Log.d(TAG, "pause");
	}

	public void resumeSound() {
		paused = false;
		Log.d(TAG, "resume");
	}

	public void realesAllSounds() {
		playing = null;
		Log.d(TAG, "release");
	}
}
