package com.D.lite.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper, timers and network threads run until a condition holds (10 s at most). */
final class Wait {
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	/** Runs the action, lets the main looper, timers and threads run for the given time, and returns what a thread left uncaught meanwhile, or null. */
	static Throwable uncaughtAfter(Runnable action, long millis) throws InterruptedException {
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			action.run();
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(millis);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
		return crash[0];
	}
}
