package com.D.lite.app;

/** Throws for a resource that has no known way to be released. */
public final class IllegalArgumentThrower {

    /**
     * The argument is unused. This method never returns normally.
     */
    public static void throwIllegalArgument(Object ignored) {
        throw new IllegalArgumentException();
    }
}
