/*
 * Shared setup for the screen tests. signIn() commits a user id, tokens and an email to the "User
 * token" preferences. allowPermissions() grants the storage and notification permissions on the
 * Robolectric application, so screens that check either one act as they would for a signed-in
 * user.
 */
package com.D.lite.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.robolectric.RuntimeEnvironment;

/** What a signed-in user's phone holds: the saved session, and the permissions the user allowed. */
final class Session {
	static final String USER_ID = "5f2b8c1e-7d40-4a8e-9c1b-2e6f0a9d3b71";

	static void signIn() {
		// commit() finishes the write before it returns, so the values are in place for the
		// activity built next.
		RuntimeEnvironment.getApplication().getSharedPreferences("User token", 0).edit()
				.putString("token", USER_ID)
				.putString("access_token", "access-token")
				.putString("refresh_token", "refresh-token")
				.putString("email", "user@example.com")
				.commit();
	}

	static void allowPermissions() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
	}
}
