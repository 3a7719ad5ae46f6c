/*
 * Checks the crash handler that the app's Application installs as the JVM default. An exception
 * thrown on a worker thread must be written as a report in the "crash" directory under external
 * files. It must then be passed to the handler that was the default before init.
 */
package com.garrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	@After
	public void restoreDefaultHandler() {
		// The JVM starts with none; the next Application installs a fresh CrashHandler over it.
		Thread.setDefaultUncaughtExceptionHandler(null);
	}

	@Test
	public void uncaughtExceptionIsReportedThenHandedOn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof YueApplication);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);

		List<Throwable> handedOn = new ArrayList<>();
		// A recording handler is made the default before init, so init takes it as the handler to
		// pass exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		CrashHandler.getInstance().init(app);
		RuntimeException boom = new IllegalStateException("boom in a worker");
		Thread worker = new Thread(() -> {
			throw boom;
		});
		worker.start();
		worker.join();

		assertEquals(List.of(boom), handedOn);
		File[] reports = new File(app.getExternalFilesDir(null), "crash").listFiles();
		assertEquals(1, reports.length);
		String report = new String(Files.readAllBytes(reports[0].toPath()), "UTF-8");
		assertTrue(report, report.contains("IllegalStateException: boom in a worker"));
		// The worker's lambda lives in this test class, so its stack frames must appear in the
		// report.
		assertTrue(report, report.contains("at " + getClass().getName()));
	}
}
