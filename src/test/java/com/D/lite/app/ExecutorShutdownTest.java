/*
 * Checks ExecutorShutdown.shutdownAndAwait on three kinds of executor: a pool with running work,
 * the shared ForkJoinPool common pool, and a single-thread executor whose caller is already
 * interrupted. Each test asserts on the executor's state and the caller's interrupt flag right
 * after the call returns, so the call has to block until the executor ends or else stop its work.
 */
package com.D.lite.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class ExecutorShutdownTest {

	@Test
	public void waitsUntilRunningWorkHasFinished() {
		ExecutorService executor = Executors.newFixedThreadPool(2);
		Future<?> work = executor.submit(() -> {
			// The work still sleeps when shutdown is called, so termination proves the call
			// waited; the Callable form lets sleep throw.
			Thread.sleep(300);
			return null;
		});
		ExecutorShutdown.shutdownAndAwait(executor);
		assertTrue(executor.isTerminated());
		assertTrue(work.isDone());
		// A second call on an executor that has already terminated must return without error.
		ExecutorShutdown.shutdownAndAwait(executor);
		assertTrue(executor.isTerminated());
	}

	@Test
	public void leavesTheCommonPoolRunning() {
		// The common pool ignores shutdown requests, and the call must leave it running.
		ExecutorShutdown.shutdownAndAwait(ForkJoinPool.commonPool());
		assertFalse(ForkJoinPool.commonPool().isShutdown());
	}

	@Test
	public void interruptedCallerStopsTheWorkAndKeepsItsInterrupt() throws Exception {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		CountDownLatch started = new CountDownLatch(1);
		AtomicBoolean stopped = new AtomicBoolean();
		executor.submit(() -> {
			started.countDown();
			try {
				Thread.sleep(60_000);
			} catch (InterruptedException e) {
				stopped.set(true);
			}
		});
		started.await();
		// The caller is interrupted before the call, so the work has to be interrupted and the
		// executor still end, while the flag survives the call.
		Thread.currentThread().interrupt();
		ExecutorShutdown.shutdownAndAwait(executor);
		// Thread.interrupted both checks the flag and clears it, so the test thread does not carry
		// it on.
		assertTrue(Thread.interrupted());
		assertTrue(stopped.get());
		assertTrue(executor.isTerminated());
	}
}
