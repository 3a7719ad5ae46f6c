package com.game.truck;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** Drives a game screen as a player would: touches on its render view, and frames of time. */
public final class TouchDriver {

	private TouchDriver() {
	}

	public static Scene scene(BaseGameActivity screen) {
		return screen.getEngine().getScene();
	}

	/** Lets the engine run that many frames. */
	public static void frames(int count) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17L * count));
	}

	/** Touches the render view at a point given in scene (camera) coordinates. */
	public static void touch(BaseGameActivity screen, int action, float sceneX, float sceneY) {
		View view = renderView(screen.getWindow().getDecorView());
		float x = sceneX * view.getWidth() / screen.getEngine().getCamera().getWidth();
		float y = sceneY * view.getHeight() / screen.getEngine().getCamera().getHeight();
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public static void tap(BaseGameActivity screen, float sceneX, float sceneY) {
		touch(screen, MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(screen, MotionEvent.ACTION_UP, sceneX, sceneY);
	}

	/** A horizontal drag in four steps, then a few frames. */
	public static void drag(BaseGameActivity screen, float fromX, float toX, float sceneY) {
		touch(screen, MotionEvent.ACTION_DOWN, fromX, sceneY);
		for (int step = 1; step <= 4; step++) {
			touch(screen, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4, sceneY);
		}
		touch(screen, MotionEvent.ACTION_UP, toX, sceneY);
		frames(30);
	}

	private static RenderSurfaceView renderView(View view) {
		if (view instanceof RenderSurfaceView) {
			return (RenderSurfaceView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			RenderSurfaceView found = renderView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
