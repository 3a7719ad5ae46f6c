/*
 * Launches the activity named by the manifest's launch intent, passing it that intent. It then
 * advances the main looper and the wall clock together in 20 ms steps for the configured time.
 * Afterwards it prints any showing alert dialog's title and message and, for an engine activity,
 * the whole entity tree of its scene.
 */
package com.game.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as Android would, under Robolectric: the Application and the launcher activity
 * that the manifest names. It runs the looper and the engine for a little over 4 s of wall time
 * (-Dseconds=N to change), then prints what is on the screen. Not a test: run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws InterruptedException {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher;
		try {
			// The launch intent gives only a class name, which is loaded and checked to be an
			// Activity so Robolectric can build it.
			launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("Activity: " + activity.getClass().getName());

		// "seconds" takes fractions, so 0.5 gives 500 ms of running.
		long end = System.currentTimeMillis() + (long) (Double.parseDouble(System.getProperty("seconds", "4.3")) * 1000);
		while (System.currentTimeMillis() < end) {
			Thread.sleep(20);
			// Sleeping moves the wall clock and idleFor moves the looper's clock, so timed work
			// based on either one fires.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
		}
		if (activity instanceof BaseGameActivity) {
			System.out.println("Scene (scene coordinates, sizes as drawn):");
			print(((BaseGameActivity) activity).getEngine().getScene(), "  ");
		}
	}

	private static void print(Entity entity, String indent) {
		Class<?> kind = entity.getClass();
		// Anonymous classes have an empty simple name, so the nearest named superclass is printed
		// instead.
		while (kind.getSimpleName().isEmpty()) {
			kind = kind.getSuperclass();
		}
		float[] at = entity.convertLocalToSceneCoordinates(0, 0);
		StringBuilder line = new StringBuilder(indent).append(kind.getSimpleName())
				.append(String.format(" at (%.0f, %.0f)", at[0], at[1]));
		if (entity instanceof RectangularShape) {
			RectangularShape shape = (RectangularShape) entity;
			// Size is the scene-space distance from the local origin to the far corner, so scaling
			// is included: a shape 100 wide scaled by 2 prints 200.
			float[] corner = entity.convertLocalToSceneCoordinates(shape.getWidth(), shape.getHeight());
			line.append(String.format(" size %.0f x %.0f", corner[0] - at[0], corner[1] - at[1]));
		}
		if (entity instanceof Text) {
			line.append(" text \"").append(((Text) entity).getText()).append('"');
		}
		if (!entity.isVisible()) {
			line.append(" hidden");
		}
		System.out.println(line);
		// Children print below their parent, indented two more spaces.
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(entity.getChild(i), indent + "  ");
		}
	}
}
