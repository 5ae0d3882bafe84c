/*
 * Robolectric tests for the assistant chat, opened with a signed-in session. It is opened either
 * bare, as from Home, or with ask and text extras, as from the chat history. Looper time is
 * advanced by two seconds so the typed reply has finished before textview2 is read.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiAssistantActivityTest {

	@Test
	public void newChatFromHomeTypesTheGreetingWithSendOffAndOpensHistoryOrCloses() {
		AiAssistantActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), AiAssistantActivity.class));
		// A new chat hides the question bubble ask and keeps imageview3 disabled while the
		// greeting is typed.
		assertEquals(View.GONE, chat.findViewById(R.id.ask).getVisibility());
		assertFalse(chat.findViewById(R.id.imageview3).isEnabled());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("Hi! I'm your D Lite Assistant.", text(chat, R.id.textview2));

		// imageview1 opens ChatHistoryActivity and imageview2 finishes the chat.
		chat.findViewById(R.id.imageview1).performClick();
		assertEquals(ChatHistoryActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
		chat.findViewById(R.id.imageview2).performClick();
		assertTrue(chat.isFinishing());
	}

	@Test
	public void chatReopenedFromHistoryShowsItsQuestionAndAnswer() {
		AiAssistantActivity chat = open(new Intent(RuntimeEnvironment.getApplication(), AiAssistantActivity.class)
				.putExtra("ask", "How do I earn tickets?").putExtra("text", "Watch a video on the tickets screen."));
		// With extras, the question bubble shows the ask text and textview2 ends with the saved
		// answer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.ask).getVisibility());
		assertEquals("How do I earn tickets?", text(chat, R.id.ask_text));
		assertEquals("Watch a video on the tickets screen.", text(chat, R.id.textview2));
	}

	private static AiAssistantActivity open(Intent intent) {
		Session.signIn();
		return Robolectric.buildActivity(AiAssistantActivity.class, intent).setup().get();
	}

	private static String text(AiAssistantActivity chat, int id) {
		return ((TextView) chat.findViewById(id)).getText().toString();
	}
}
