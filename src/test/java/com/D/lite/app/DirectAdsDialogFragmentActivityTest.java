/*
 * Drives the reward-ad dialog fragment under Robolectric, either opened from the tickets screen by
 * tapping its button or shown directly on a bare AppCompatActivity. The direct path replaces the
 * static instance of RequestNetworkController with one that only records request tags into sent. A
 * test can then hand the dialog's own listener a canned JSON reply through reply. The main looper
 * is advanced by hand for the animations, while background work is awaited with Wait.until or
 * latches.
 */
package com.D.lite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DirectAdsDialogFragmentActivityTest {

	/** Tags of the requests the dialog made, when they are held here (see showHoldingRequests). */
	private final List<String> sent = new ArrayList<>();

	@After
	public void sendRequestsAgain() {
		// Clears the static field that showHoldingRequests replaced, so tests that run after this
		// one do not keep recording requests instead of sending them.
		ReflectionHelpers.setStaticField(RequestNetworkController.class, "instance", null);
	}

	@Test
	public void rewardAdDialogOpensFullScreenOverTheTicketsScreenWithoutItsCloseButton() {
		Session.signIn();
		AdsRewardTickActivity tickets = Robolectric.buildActivity(AdsRewardTickActivity.class).setup().get();
		tickets.findViewById(R.id.linear15).performClick();
		// The tap only commits the dialog transaction; forcing it here lets findFragmentByTag see
		// the fragment at once.
		tickets.getSupportFragmentManager().executePendingTransactions();

		DirectAdsDialogFragmentActivity ad = (DirectAdsDialogFragmentActivity) tickets.getSupportFragmentManager().findFragmentByTag("1");
		assertTrue(ad.getDialog().isShowing());
		assertFalse(ad.isCancelable());
		WindowManager.LayoutParams window = ad.getDialog().getWindow().getAttributes();
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, window.height);
		View view = ad.getView();
		// Right after showing, cardview1 is gone, textview2 is fully transparent and cardview2 is
		// pushed 500 pixels down, which are the starting values of the entry animations.
		assertEquals(View.GONE, view.findViewById(R.id.cardview1).getVisibility());
		assertEquals(0f, view.findViewById(R.id.textview2).getAlpha(), 0);
		assertEquals(500f, view.findViewById(R.id.cardview2).getTranslationY(), 0);

		// Advancing the paused main looper by 1800 ms runs the animations to their end values, so
		// they are expected to finish within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
		assertEquals(1f, view.findViewById(R.id.textview2).getAlpha(), 0);
		assertEquals(1f, view.findViewById(R.id.cardview6).getAlpha(), 0);
		assertEquals(0f, view.findViewById(R.id.cardview2).getTranslationY(), 0);
	}

	@Test
	public void aFailedAdRequestClosesTheAdAndReleasesTheTicketsScreen() throws Exception {
		Session.signIn();
		// With checkActivities(true), starting an intent that no activity resolves throws, so the
		// link card must start nothing at all.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		AdsRewardTickActivity tickets = Robolectric.buildActivity(AdsRewardTickActivity.class).setup().get();
		tickets.findViewById(R.id.linear15).performClick();
		tickets.getSupportFragmentManager().executePendingTransactions();
		DirectAdsDialogFragmentActivity ad = (DirectAdsDialogFragmentActivity) tickets.getSupportFragmentManager().findFragmentByTag("1");
		// Its link card, tapped before any ad has come, has nothing to open.
		ad.getView().findViewById(R.id.textview3).performClick();

		// No recording controller is installed here, so the ad request really goes out; the test
		// waits for it to fail and for the dialog to remove itself.
		Wait.until(() -> tickets.getSupportFragmentManager().findFragmentByTag("1") == null);
		// waiting_dialog is read from the tickets screen by reflection; it must be dismissed once
		// the ad closes.
		AlertDialog waiting = ReflectionHelpers.getField(tickets, "waiting_dialog");
		Wait.until(() -> !waiting.isShowing());
	}

	@Test
	public void comingBackFromTheAdsLinkKeepsTheAdInsteadOfFetchingAnother() {
		ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
		DirectAdsDialogFragmentActivity ad = showHoldingRequests(host.get());
		reply(ad, "https://video.example/42.mp4");
		VideoView video = ad.getView().findViewById(R.id.videoview1);
		// Calls the completion listener directly, as if playback had ended, because no real video
		// plays in this test.
		shadowOf(video).getOnCompletionListener().onCompletion(null);

		// Pausing, stopping, restarting and resuming the host mimics leaving for the ad's link and
		// coming back.
		host.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// One ad request and one view report, none again.
		assertEquals(Arrays.asList("reward", ""), sent);
		// cardview1 was hidden when the dialog opened; after the video ends it must show and stay
		// shown across the return.
		assertEquals(View.VISIBLE, ad.getView().findViewById(R.id.cardview1).getVisibility());
	}

	@Test
	public void aVideoStillDownloadingIsNotTakenForTheCachedCopy() throws Exception {
		CountDownLatch halfSent = new CountDownLatch(1);
		// halfSent opens once the server has sent the first 4 of 8 bytes; rest holds back the last
		// 4 until the cache has been checked.
		CountDownLatch rest = new CountDownLatch(1);
		// Port 0 lets the system pick a free port, which is read back through getAddress when
		// building the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/42.mp4", exchange -> {
			// Declaring a length of 8 keeps the client reading until the second write, so the body
			// stays incomplete in between.
			exchange.sendResponseHeaders(200, 8);
			exchange.getResponseBody().write(new byte[] {1, 2, 3, 4});
			exchange.getResponseBody().flush();
			halfSent.countDown();
			try {
				// The wait is capped at 10 seconds so a failed test does not hang the server
				// thread; the rest of the body is sent after an interrupt too.
				rest.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.getResponseBody().write(new byte[] {5, 6, 7, 8});
			exchange.close();
		});
		server.start();
		try {
			DirectAdsDialogFragmentActivity ad = showHoldingRequests(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
			reply(ad, "http://127.0.0.1:" + server.getAddress().getPort() + "/42.mp4");
			File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "42.mp4.mp4");
			assertTrue(halfSent.await(10, TimeUnit.SECONDS));
			// 300 ms gives the download time to write a partial file, if it would, before checking
			// that none exists.
			Thread.sleep(300);
			// With only 4 of 8 bytes received, nothing may exist under the cache name yet.
			assertFalse(cached.exists());
			rest.countDown();
			// Once the rest is sent, the file must appear holding all 8 bytes.
			Wait.until(() -> cached.length() == 8);
		} finally {
			// Runs even when an assertion throws; stop(0) closes the server without waiting for
			// open exchanges.
			server.stop(0);
		}
	}

	/** Shows the ad from a plain activity; its requests are noted in sent and not made, so the test gives the reply. */
	private DirectAdsDialogFragmentActivity showHoldingRequests(AppCompatActivity host) {
		// The replacement overrides only execute: it records the tag and never calls the listener,
		// so no reply arrives unless the test sends one.
		ReflectionHelpers.setStaticField(RequestNetworkController.class, "instance", new RequestNetworkController() {
			@Override
			public void execute(RequestNetwork network, String method, String url, String tag, RequestNetwork.RequestListener listener) {
				sent.add(tag);
			}
		});
		DirectAdsDialogFragmentActivity ad = new DirectAdsDialogFragmentActivity();
		// Uses the same tag "1" under which the tickets screen shows the dialog.
		ad.show(host.getSupportFragmentManager(), "1");
		// Idling runs the show transaction and any work it posts, so the view exists when the
		// dialog is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return ad;
	}

	private static void reply(DirectAdsDialogFragmentActivity ad, String videoUrl) {
		// The dialog's own listener, read by reflection; the field name must match the one in the
		// fragment.
		RequestNetwork.RequestListener listener = ReflectionHelpers.getField(ad, "_network_request_listener");
		// The tag must be "reward", the tag the recorded ad request was sent with, and the JSON
		// carries the ad's id, video URL, link, description, icon and distribution id.
		listener.onResponse("reward", "{\"id\":\"42\",\"url\":\"" + videoUrl + "\",\"direct_link\":\"https://sponsor.example/offer\","
				+ "\"description\":\"A sponsor\",\"brand_icon\":\"https://video.example/icon.png\",\"dist_id\":\"7\"}", new HashMap<>());
	}
}
