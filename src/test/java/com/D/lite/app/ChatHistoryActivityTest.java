/*
 * Robolectric tests for the chat history list, reached the way a user reaches it. The history is
 * stored as a JSON array under key in the Ai_chat_history preferences, Home is created, its
 * assistant icon is clicked, and the intent Home started is used to build the screen. The tests
 * then check the rows and the intents the list starts.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

	/** Opened from Home's assistant icon once AiAssistantActivity has saved a chat. */
	private ChatHistoryActivity openFromHome() {
		Session.signIn();
		Session.allowPermissions();
		// There are two saved chats. The second row must show its question and pass both its ask
		// and its text on when tapped.
		RuntimeEnvironment.getApplication().getSharedPreferences("Ai_chat_history", 0).edit()
				.putString("key", "[{\"ask\":\"How do I earn stars?\",\"text\":\"Watch videos to earn stars.\",\"id\":\"512\"},"
						+ "{\"ask\":\"What is an X-Card?\",\"text\":\"A card for premium creators.\",\"id\":\"733\"}]")
				.commit();
		// Home is only created: a started Home crashes in ProfileFragmentActivity (see HomeActivityTest).
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent()).create().get();
		// Idling runs whatever Home posted while it was created, before its icon is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.imageview1).performClick();
		return Robolectric.buildActivity(ChatHistoryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
	}

	@Test
	public void listsSavedQuestionsAndReopensOne() {
		ChatHistoryActivity history = openFromHome();
		ListView list = history.findViewById(R.id.listview1);
		// getChildCount counts laid-out rows, so two saved chats give two children.
		assertEquals(2, list.getChildCount());
		assertEquals("What is an X-Card?", ((TextView) list.getChildAt(1).findViewById(R.id.textview1)).getText().toString());

		shadowOf(list).performItemClick(1);
		Intent chat = shadowOf(history).getNextStartedActivity();
		assertEquals(AiAssistantActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("What is an X-Card?", chat.getStringExtra("ask"));
		assertEquals("A card for premium creators.", chat.getStringExtra("text"));
	}

	@Test
	public void newChatAndClose() {
		ChatHistoryActivity history = openFromHome();
		// textview1 starts a new chat with no ask extra, and imageview1 finishes the list.
		history.findViewById(R.id.textview1).performClick();
		Intent chat = shadowOf(history).getNextStartedActivity();
		assertEquals(AiAssistantActivity.class.getName(), chat.getComponent().getClassName());
		assertFalse(chat.hasExtra("ask"));
		history.findViewById(R.id.imageview1).performClick();
		assertTrue(history.isFinishing());
	}
}
