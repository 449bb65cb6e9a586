// Stand-in for the cocos2d-android engine's director: keeps the running scene, the window size and the
// paused state, and logs what it is told; it draws nothing and dispatches no touch.
package org.cocos2d.nodes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;

import android.util.DisplayMetrics;
import android.util.Log;

public class CCDirector {
	private static final String TAG = "CCDirector";
	private static final CCDirector director = new CCDirector();
	private CGSize winSize = new CGSize(0, 0);
	private CCScene runningScene;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(CCGLSurfaceView view) {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		winSize = new CGSize(metrics.widthPixels, metrics.heightPixels);
	}

	public void setDeviceOrientation(int orientation) {
		Log.d(TAG, "orientation " + orientation);
	}

	public CGSize winSize() {
		return winSize;
	}

	public void setScreenSize(float width, float height) {
		winSize = new CGSize(width, height);
	}

	public void setAnimationInterval(double interval) {
		Log.d(TAG, "animation interval " + interval);
	}

	public void setDisplayFPS(boolean display) {
		Log.d(TAG, "display FPS " + display);
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void onPause() {
		Log.d(TAG, "paused");
	}

	public void onResume() {
		Log.d(TAG, "resumed");
	}

	public void end() {
		runningScene = null;
		Log.d(TAG, "ended");
	}
}
