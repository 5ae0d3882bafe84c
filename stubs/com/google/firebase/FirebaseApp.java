// Stand-in for Firebase's FirebaseApp: Firebase is a Google service that can't be had here, so
// initializeApp only hands back an app object with no project behind it.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	private static FirebaseApp instance;

	public static synchronized FirebaseApp initializeApp(Context context) {
		if (instance == null) {
			instance = new FirebaseApp();
		}
		return instance;
	}
}
