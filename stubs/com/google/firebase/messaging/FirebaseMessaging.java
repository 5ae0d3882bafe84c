// Stand-in for Firebase's FirebaseMessaging: topic subscriptions live in a Google service that can't
// be had here, so each call completes its (real) task with a failure.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
	private static final FirebaseMessaging instance = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	public Task<Void> subscribeToTopic(String topic) {
		return Tasks.forException(new IllegalStateException("No Firebase project: not subscribed to " + topic));
	}

	public Task<Void> unsubscribeFromTopic(String topic) {
		return Tasks.forException(new IllegalStateException("No Firebase project: not unsubscribed from " + topic));
	}
}
