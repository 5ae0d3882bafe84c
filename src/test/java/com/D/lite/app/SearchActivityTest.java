/*
 * Tests the search screen while its requests fail. Some tests swap a request listener by
 * reflection so the screen's own listener can be given replies by hand. answer() puts a
 * replacement listener in the field and returns the original. The replacement records the tag of
 * each failed request, and later replies send that tag back. page() builds a JSON array of video
 * rows, and scroll() and scrollToEnd() move the results list and idle the looper.
 * lastVideoRequest() reads the video request's params to check the term and offset of the next
 * page.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	@Test
	public void searchOpensReadyToTypeAndBackCloses() {
		Session.signIn();
		// What the feed's search bar starts: no extras.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		EditText field = search.findViewById(R.id.edittext1);

		// The field already has focus on open, so typing can start at once.
		assertTrue(field.hasFocus());
		assertEquals(1, field.getMaxLines());
		assertEquals(View.GONE, search.findViewById(R.id.linear4).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.progressbar1).getVisibility());

		search.findViewById(R.id.imageview1).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void aKeyStartsItsSearchAndFailedRequestsStopTheSpinner() {
		Session.signIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "cats");
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		EditText field = search.findViewById(R.id.edittext1);
		// Idling lets the search started from the key extra run and fail; after that the results
		// list shows and the spinner must be gone.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cats", field.getText().toString());
		assertEquals(View.VISIBLE, search.findViewById(R.id.recyclerview2).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.recyclerview1).getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.progressbar1).getVisibility());

		// After the failed search, typing asks for suggestions again; their failure stops the spinner too.
		field.setText("dogs");
		// Typing shows the suggestion list at once, before the suggestion request has failed.
		assertEquals(View.VISIBLE, search.findViewById(R.id.recyclerview1).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, search.findViewById(R.id.progressbar1).getVisibility());
	}

	@Test
	public void aUserSuggestionPagesByTheUserAndALaterTextSearchIsItsOwn() throws Exception {
		SearchActivity search = open();
		List<String> tags = new ArrayList<>();
		// The screen's video listener is kept so the test can answer it. The replacement records
		// the tags of the screen's video requests.
		RequestNetwork.RequestListener videos = answer(search, "_Video_net_request_listener", tags);
		EditText field = search.findViewById(R.id.edittext1);
		field.setText("Ko");
		shadowOf(Looper.getMainLooper()).idle();
		// A single user suggestion with id u1 is given to the screen as a suggestion reply.
		listener(search, "_search_net_request_listener").onResponse("", "[{\"display_text\":\"Ko Ko\",\"type\":\"user\",\"id\":\"u1\"}]", new HashMap<>());
		shadowOf(Looper.getMainLooper()).idle();
		((RecyclerView) search.findViewById(R.id.recyclerview1)).getChildAt(0).findViewById(R.id.linear1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Answering with the latest recorded tag gives that user's request five rows, so the next
		// page must ask with term user/u1 at row offset 5.
		videos.onResponse(tags.get(tags.size() - 1), page(5), new HashMap<>());
		scrollToEnd(search);
		assertEquals("user/u1", lastVideoRequest(search).get("search_term"));
		assertEquals(5, lastVideoRequest(search).get("row_offset"));

		field.setText("nothing like it");
		// A search typed after the user suggestion must use its own text; an empty reply to it
		// must show linear4.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
		videos.onResponse(tags.get(tags.size() - 1), "[]", new HashMap<>());
		assertEquals(View.VISIBLE, search.findViewById(R.id.linear4).getVisibility());
	}

	@Test
	public void aNewSearchReplacesTheShownListAndPagesAgain() throws Exception {
		SearchActivity search = open();
		// The replies in this test carry an empty tag.
		RequestNetwork.RequestListener videos = answer(search, "_Video_net_request_listener", new ArrayList<>());
		EditText field = search.findViewById(R.id.edittext1);
		field.setText("cats");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		videos.onResponse("", page(5), new HashMap<>());
		scrollToEnd(search);
		// The second page for cats comes back empty.
		videos.onResponse("", "[]", new HashMap<>());

		// The user scrolls before the new search's reply arrives.
		field.setText("dogs");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Scrolling up happens before the reply arrives. The dogs reply must still replace the
		// list, so its five rows give the next page offset 5 rather than 10.
		scroll(search, -5000);
		videos.onResponse("", page(5), new HashMap<>());
		scrollToEnd(search);
		assertEquals("dogs", lastVideoRequest(search).get("search_term"));
		assertEquals(5, lastVideoRequest(search).get("row_offset"));
	}

	@Test
	public void aFailedNextPageLetsTheEndAskAgain() throws Exception {
		SearchActivity search = open();
		EditText field = search.findViewById(R.id.edittext1);
		field.setText("cats");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		shadowOf(Looper.getMainLooper()).idle();
		// The screen's own listener gets the first page; scrolling to the end then asks for a
		// second page, and that request fails.
		listener(search, "_Video_net_request_listener").onResponse("", page(5), new HashMap<>());
		scrollToEnd(search);
		// That page failed; scrolling up and back down to the end asks again.
		RecyclerView list = search.findViewById(R.id.recyclerview2);
		// Moving 5000 px up and back reaches the end again, and a visible spinner shows that a new
		// page request started.
		list.scrollBy(0, -5000);
		list.scrollBy(0, 5000);
		assertEquals(View.VISIBLE, search.findViewById(R.id.progressbar1).getVisibility());
	}

	@Test
	public void aFailedLookupOfAUserWithoutVideosStopsTheSpinner() throws Exception {
		SearchActivity search = open();
		// An empty reply for the tag user/u1 leaves the spinner showing; once the looper idles,
		// the request that follows fails and the spinner must hide.
		answer(search, "_Video_net_request_listener", new ArrayList<>()).onResponse("user/u1", "[]", new HashMap<>());
		assertEquals(View.VISIBLE, search.findViewById(R.id.progressbar1).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, search.findViewById(R.id.progressbar1).getVisibility());
	}

	@Test
	public void eachAdRowGetsTheAdItAskedFor() throws Exception {
		// The premium level is stored before open(), so the screen is built with it; the ad rows
		// checked below depend on that.
		RuntimeEnvironment.getApplication().getSharedPreferences("Premium share", 0).edit().putString("level", "1").commit();
		SearchActivity search = open();
		RequestNetwork.RequestListener videos = answer(search, "_Video_net_request_listener", new ArrayList<>());
		List<String> asked = new ArrayList<>();
		RequestNetwork.RequestListener ads = answer(search, "_ads_net_request_listener", asked);
		EditText field = search.findViewById(R.id.edittext1);
		field.setText("cats");
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		videos.onResponse("", page(5), new HashMap<>());
		scrollToEnd(search);
		videos.onResponse("", page(5), new HashMap<>());
		scrollToEnd(search);

		// Rows 3, 6 and 9 asked before any reply came.
		for (String tag : new ArrayList<>(asked)) {
			// Each recorded ad tag gets an error reply; looping over a copy keeps any tags added
			// during the replies from disturbing the loop.
			ads.onResponse(tag, "{\"error\":\"no ad\"}", new HashMap<>());
		}
		SearchActivity.Recyclerview2Adapter rows = (SearchActivity.Recyclerview2Adapter) ((RecyclerView) search.findViewById(R.id.recyclerview2)).getAdapter();
		// Rows 3 and 6 must each carry an ads_type key after their own replies, showing that each
		// reply reached the row that asked for it.
		assertTrue(rows._data.get(3).containsKey("ads_type"));
		assertTrue(rows._data.get(6).containsKey("ads_type"));
	}

	private static SearchActivity open() {
		Session.signIn();
		return Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	/** One page of videos, as the search endpoint sends them. */
	private static String page(int rows) {
		StringBuilder page = new StringBuilder("[");
		for (int i = 0; i < rows; i++) {
			// Each row gets id v<i>, a caption, a name and the current time in milliseconds as its
			// date, with commas between rows, so page(2) gives two objects in one array.
			page.append(i == 0 ? "" : ",").append("{\"id\":\"v").append(i).append("\",\"caption\":\"Video ").append(i).append("\",\"Name\":\"Ko Ko\",\"date\":").append(System.currentTimeMillis()).append("}");
		}
		return page.append("]").toString();
	}

	private static void scrollToEnd(SearchActivity search) {
		// 5000 px is taken to be more than the loaded rows' height, so the list reaches its end.
		scroll(search, 5000);
	}

	private static void scroll(SearchActivity search, int dy) {
		((RecyclerView) search.findViewById(R.id.recyclerview2)).scrollBy(0, dy);
		// Idling runs whatever the scroll listener posted, such as a next-page request.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RequestNetwork.RequestListener listener(SearchActivity search, String name) throws Exception {
		// The private listener field is read by name, so renaming that field in SearchActivity
		// breaks these tests.
		Field field = SearchActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return (RequestNetwork.RequestListener) field.get(search);
	}

	/**
	 * The listener's requests are answered by the test: the screen's listener is returned, and what
	 * reaches it from the network here (always a failure, the URL being hidden) only notes the tag.
	 */
	private static RequestNetwork.RequestListener answer(SearchActivity search, String name, List<String> tags) throws Exception {
		RequestNetwork.RequestListener screen = listener(search, name);
		Field field = SearchActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		// The replacement takes the field's place, so network results go to it, while the original
		// returned below is driven by the test.
		field.set(search, new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String tag, String response, HashMap<String, Object> headers) {
			}

			@Override
			public void onErrorResponse(String tag, String message) {
				tags.add(tag);
			}
		});
		return screen;
	}

	private static HashMap<String, Object> lastVideoRequest(SearchActivity search) throws Exception {
		Field field = SearchActivity.class.getDeclaredField("Video_net");
		field.setAccessible(true);
		// getParams gives the params last set on Video_net, so it shows the term and row offset of
		// the latest page request.
		return ((RequestNetwork) field.get(search)).getParams();
	}
}
