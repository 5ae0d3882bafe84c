/*
 * Shuts an executor down and blocks until all its tasks have finished. It returns at once for an
 * executor that has already terminated, and for the shared common pool on SDK levels above M. An
 * interruption during the wait forces shutdownNow once, the wait then goes on, and the thread's
 * interrupt flag is restored at the end.
 */
package com.D.lite.app;

import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/** Shuts an ExecutorService down and waits for full termination (shutdown alone returns early). */
public final class ExecutorShutdown {

    public static void shutdownAndAwait(ExecutorService executor) {
        // On SDK levels above M the shared common pool is skipped, not shut down.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && executor == ForkJoinPool.commonPool()) {
            return;
        }
        boolean terminated = executor.isTerminated();
        if (terminated) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!terminated) {
            try {
                // Waits in one-day slices, and the loop repeats until termination is confirmed, so
                // a task that never ends keeps this thread blocked.
                terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException interruption) {
                // Only the first interruption escalates to shutdownNow; later ones are absorbed
                // and the wait resumes.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        // Catching InterruptedException cleared the flag, so it is set again here for callers to
        // see.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
