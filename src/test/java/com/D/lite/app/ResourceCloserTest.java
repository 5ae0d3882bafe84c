/*
 * Checks that ResourceCloser.close accepts several unrelated resource types and releases each one.
 * A FileChannel must end closed, and an ExecutorService must end terminated with its running task
 * done. A TypedArray must be recycled, so that later use of it throws. null and a plain String
 * must be refused with IllegalArgumentException.
 */
package com.D.lite.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.TypedArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class ResourceCloserTest {

	@Test
	public void closesEachKindOfResourceItsOwnWay() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "resource.bin");
		FileChannel channel = FileChannel.open(file.toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
		ResourceCloser.close(channel);
		assertFalse(channel.isOpen());

		ExecutorService executor = Executors.newSingleThreadExecutor();
		Future<?> work = executor.submit(() -> {
			// The task sleeps 200 ms, so it is still running when close is called; isTerminated
			// right after close shows that close waited until the executor had stopped.
			Thread.sleep(200);
			return null;
		});
		ResourceCloser.close(executor);
		assertTrue(executor.isTerminated());
		assertTrue(work.isDone());

		TypedArray attributes = RuntimeEnvironment.getApplication().obtainStyledAttributes(new int[] {android.R.attr.textSize});
		ResourceCloser.close(attributes);
		// A recycled TypedArray throws a RuntimeException when used, which is how the test sees
		// that close recycled it.
		assertThrows(RuntimeException.class, attributes::length);
	}

	@Test
	public void refusesWhatItCannotRelease() {
		assertThrows(IllegalArgumentException.class, () -> ResourceCloser.close(null));
		assertThrows(IllegalArgumentException.class, () -> ResourceCloser.close("not a resource"));
	}
}
