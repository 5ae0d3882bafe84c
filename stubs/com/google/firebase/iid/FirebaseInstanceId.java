// Stand-in for Firebase's FirebaseInstanceId: push tokens come from a Google service that can't be
// had here, so each request completes its (real) task with a failure.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
	private static final FirebaseInstanceId instance = new FirebaseInstanceId();

	public static FirebaseInstanceId getInstance() {
		return instance;
	}

	public Task<InstanceIdResult> getInstanceId() {
		return Tasks.forException(new IllegalStateException("No Firebase project: no instance id"));
	}
}
