/*
 * Checks that IllegalArgumentThrower.throwIllegalArgument throws IllegalArgumentException both for
 * a plain object and for null.
 */
package com.D.lite.app;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class IllegalArgumentThrowerTest {

	@Test
	public void throwsForAnyArgument() {
		assertThrows(IllegalArgumentException.class, () -> IllegalArgumentThrower.throwIllegalArgument(new Object()));
		assertThrows(IllegalArgumentException.class, () -> IllegalArgumentThrower.throwIllegalArgument(null));
	}
}
