/*
 * Releases a resource by testing its type in a fixed order and calling that type's close,
 * shutdown, recycle or release method. An ExecutorService goes to ExecutorShutdown, so the call
 * blocks until termination. A type that matches no branch ends in an IllegalArgumentException.
 */
package com.D.lite.app;

import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;

/** Releases a resource through the close or release method that fits its type. */
public final class ResourceCloser {

    public static void close(Object resource) throws Exception {
        // AutoCloseable is tested first, so a type that would also match a later branch is closed
        // through close().
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        } else if (resource instanceof ExecutorService) {
            ExecutorShutdown.shutdownAndAwait((ExecutorService) resource);
        } else if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
        } else if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
        } else if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
        } else if (resource instanceof DrmManagerClient) {
            ((DrmManagerClient) resource).release();
        } else if (resource instanceof ContentProviderClient) {
            ((ContentProviderClient) resource).release();
        } else {
            // A null resource also reaches this branch, because instanceof is false for null.
            IllegalArgumentThrower.throwIllegalArgument(resource);
        }
    }
}
