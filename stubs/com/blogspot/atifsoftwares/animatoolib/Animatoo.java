// Replacement for the Animatoo library, which no registry here serves: the two transitions that the
// app calls, done on the activity. The fade uses the platform's animations; the slide uses the two
// animations that ship with the app (res/anim/animate_slide_left_*.xml), as the library ships its own.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;

public class Animatoo {

	public static void animateFade(Context context) {
		((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public static void animateSlideLeft(Context context) {
		((Activity) context).overridePendingTransition(anim(context, "animate_slide_left_enter"), anim(context, "animate_slide_left_exit"));
	}

	private static int anim(Context context, String name) {
		return context.getResources().getIdentifier(name, "anim", context.getPackageName());
	}
}
